/*
 * Shows the user's followed goods as a list, filters it by a spinner of planets, and lets the user
 * pick several goods and unfollow them at once. initData wires the views, requests the planet list
 * for the spinner and loads the follow list. Server results are copied into a parallel list whose
 * items carry a checked flag, and the adapter shows that list. Picking a spinner entry changes
 * reqCode and mbmId and posts an ATTENTION_CANCLE event, whose handler clears the list and reloads
 * it. The action bar's right button toggles edit mode; in edit mode taps check items and the
 * bottom bar offers select-all and delete.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbmUserListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFollowGoodsDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFollowGoodsListCmd;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.core.vo.MbpFollowGoodsVO;
import com.elrovia.mb.core.vo.MbpPrivateFollowGoodsVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.FollowListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.spinner.NiceSpinner;
import com.elrovia.mb.widget.spinner.SimpleSpinnerTextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表界面
 */
@Route(path = "/app/page/goods_attention_list")
public class FollowActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.all_selected)
    LinearLayout allSelected;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.follow_recy)
    RecyclerView followRecy;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Created in initlistData before any request is sent. The list and delete response handlers
     * write into its data, so it must exist first.
     */
    private FollowListAdapter followListAdapter;
    /**
     * True while in manage mode. Item taps then toggle the checked flag instead of opening the
     * goods page, and the select-all bar is shown.
     */
    private boolean isEdit = false;
    /**
     * Holds the last server result. onClick reuses this same list as the payload of goods to
     * unfollow: it clears it before filling it and again after a successful delete.
     */
    private List<MbpFollowGoodsVO> mbpFollowGoodsVOList;//返回集合
    /**
     * The items the adapter shows, one per followed goods, in the same order as the adapter's
     * data. Their checked flags drive select-all and delete.
     */
    private List<MbpPrivateFollowGoodsVO> mbpPrivateFollowGoodsVOList = new ArrayList<>();//封装的集合
    /**
     * Paired with mbmId. The id "-1" goes with LOAD_FOLLOW_BY_USERID (all planets), and any other
     * id goes with LOAD_FOLLOW_BY_MBMID; the spinner listener sets both together.
     */
    private String reqCode = "LOAD_FOLLOW_BY_USERID";//请求的code码
    private String mbmId = "-1";//星球ID

    @Override
    protected int setLayout() {
        return R.layout.activity_ollow;
    }

    @Override
    public void initTitle() {
        actionbar.setData("关注商品", R.drawable.ic_left_back2x, null, 0, "管理", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        actionbar.setRightTextColor(R.color.main_btn_selected_color);
        followRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        allCheck.setChecked(false);
        allSelected.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // getStar and getFollowListData are both asynchronous. initlistData runs before the list
        // request so the adapter exists when the response arrives.
        getStar();//星球列表
        initlistData();//关注列表初始化
        getFollowListData(reqCode, mbmId);//拉取关注列表
    }


    /**
     * 星球列表
     */
    private void getStar() {
        // On success the result fills the spinner. On error only a log line is written, and the
        // spinner gets no entries.
        RcMbmUserListCmd rc = new RcMbmUserListCmd(null);
        rc.setRespAfterDo(cmdSign -> {
            List<MbmUserVO> mbpUserList = (List<MbmUserVO>) cmdSign.getData();
            setSpinner(mbpUserList);
        });
        rc.setErrorAfterDo(cmdSign -> LogUtils.e("---获取星球列表错误---" + cmdSign.getMsg()));
        Scheduler.schedule(rc);
    }

    /**
     * 设置spinner
     */
    private void setSpinner(List<MbmUserVO> mbpUserList) {
        // A null result becomes an empty list, so the "全部" entry is still shown.
        if (mbpUserList == null)
            mbpUserList = new ArrayList<>();
        //手动添加全部
        MbmUserVO mbmUserVO = new MbmUserVO();
        mbmUserVO.setId("-1");
        mbmUserVO.setName("全部");
        // Inserting at index 0 makes position 0 the "all" entry with id "-1" and shifts every
        // server entry down by one. The listener's get(position) relies on that shift.
        mbpUserList.add(0, mbmUserVO);
        // Every spinner item is an MbmUserVO, and both the dropdown rows and the selected text
        // show its name.
        SimpleSpinnerTextFormatter simpleSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {
            @Override
            public Spannable format(Object item) {
                MbmUserVO userVO = (MbmUserVO) item;
                return new SpannableString(userVO.getName());
            }
        };
        niceSpinner.setSpinnerTextFormatter(simpleSpinnerTextFormatter);
        niceSpinner.setSelectedTextFormatter(simpleSpinnerTextFormatter);
        niceSpinner.attachDataSource(mbpUserList);
        final List<MbmUserVO> finalMbpUserList = mbpUserList;
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 0 gives mbmId "-1" and reqCode LOAD_FOLLOW_BY_USERID. Position
                // 2 gives the id of the second server entry and LOAD_FOLLOW_BY_MBMID.
                mbmId = finalMbpUserList.get(position).getId();
                // After setting reqCode, the listener posts ATTENTION_CANCLE on RxBus instead of
                // loading directly. getAttentionCancle handles that tag by clearing the list and
                // reloading it with the new values.
                if (mbmId.equals("-1")) {
                    reqCode = "LOAD_FOLLOW_BY_USERID";
                } else {
                    reqCode = "LOAD_FOLLOW_BY_MBMID";
                }
                //手动清空列表
                RxBus.get().post("ATTENTION_CANCLE", "");
                LogUtils.e("--点击选中的星球---position-- " + mbmId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 拉取我的关注列表
     */
    private void getFollowListData(String reqCode, String mbmId) {
        // The request body carries only mbmId; reqCode chooses whether the server filters by user
        // or by planet.
        MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
        mbpFollowGoodsVO.setMbmId(mbmId);
        RcMbpFollowGoodsListCmd rc = new RcMbpFollowGoodsListCmd(reqCode, mbpFollowGoodsVO);
        rc.setRespAfterDo(cmdSign -> {
            // Each response rebuilds both lists from scratch, so every item comes back unchecked,
            // even one that was checked before the reload.
            mbpFollowGoodsVOList = (List<MbpFollowGoodsVO>) cmdSign.getData();
            followListAdapter.getData().clear();
            mbpPrivateFollowGoodsVOList.clear();
            if (mbpFollowGoodsVOList != null && mbpFollowGoodsVOList.size() != 0) {
                for (MbpFollowGoodsVO mbpFollowGoodsVO1 : mbpFollowGoodsVOList) {
                    MbpPrivateFollowGoodsVO mbpPrivateFollowGoodsVO = new MbpPrivateFollowGoodsVO();
                    mbpPrivateFollowGoodsVO.setId(mbpFollowGoodsVO1.getId());
                    mbpPrivateFollowGoodsVO.setBsGoodsVO(mbpFollowGoodsVO1.getBsGoodsVO());
                    mbpPrivateFollowGoodsVO.setChecked(false);
                    mbpPrivateFollowGoodsVO.setGoodsId(mbpFollowGoodsVO1.getGoodsId());
                    mbpPrivateFollowGoodsVO.setUserId(mbpFollowGoodsVO1.getUserId());
                    mbpPrivateFollowGoodsVOList.add(mbpPrivateFollowGoodsVO);
                }
            }
            // addData runs even when the result is empty. In that case the empty layout then
            // replaces the loading layout set in initlistData.
            followListAdapter.addData(mbpPrivateFollowGoodsVOList);
            if (mbpFollowGoodsVOList == null || mbpFollowGoodsVOList.size() == 0) {
                followListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        rc.setErrorAfterDo(cmdSign -> ToastUtil.showToast(this, cmdSign.getMsg()));
        Scheduler.schedule(rc);
    }

    /**
     * 关注列表初始化
     */
    private void initlistData() {
        // The edit flag is given at construction; onRightClick later changes it through setIsEdit.
        followListAdapter = new FollowListAdapter(R.layout.follow_item_list_layout, isEdit);
        followListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        followListAdapter.bindToRecyclerView(followRecy);
        // The loading layout stays until the first response fills the data or sets the empty
        // layout.
        followListAdapter.setEmptyView(R.layout.loading_layout);
        followListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // The index i points into the adapter data, and the same position in
            // mbpPrivateFollowGoodsVOList holds the same goods because both lists share one order.
            MbpPrivateFollowGoodsVO mbpPrivateFollowGoodsVO = followListAdapter.getData().get(i);
            switch (view.getId()) {
                case R.id.ll_follow_goods:
                    if (!isEdit) {
                        // Only status 1 opens the goods page, passing the goods id under
                        // Constant.GOODSID. Any other status shows a toast and opens nothing.
                        if (mbpPrivateFollowGoodsVO.getBsGoodsVO().getStatus() != 1) {
                            ToastUtil.showToast(this, "该商品已下架");
                            return true;
                        }
                        startActivity(new Intent(this, GoodsInfoActivity.class).putExtra(Constant.GOODSID, mbpPrivateFollowGoodsVO.getBsGoodsVO().getId()));
                    } else {
                        // Only the entry where j equals i changes, so the loop flips the checked
                        // flag of the tapped item. Example: tapping a checked item 2 unchecks it.
                        for (int j = 0; j < mbpPrivateFollowGoodsVOList.size(); j++) {
                            if (i == j && mbpPrivateFollowGoodsVOList.get(i).isChecked()) {
                                mbpPrivateFollowGoodsVOList.get(j).setChecked(false);
                            } else if (i == j && !mbpPrivateFollowGoodsVOList.get(i).isChecked()) {
                                mbpPrivateFollowGoodsVOList.get(j).setChecked(true);
                            }
                        }
                        followListAdapter.notifyDataSetChanged();
                        // The select-all checkbox follows the items: it is checked only when every
                        // item is checked.
                        if (isAllCheck()) {
                            allCheck.setChecked(true);
                        } else {
                            allCheck.setChecked(false);
                        }
                    }
                    break;
            }
            return true;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_selected://全选
                // Select-all acts only in edit mode.
                if (isEdit) doCheckAll();
                break;
            case R.id.tv_delete://删除
                // An empty list shows a toast and sends no request.
                if (mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
                    ToastUtil.showToast(this, "还未关注任何商品");
                    return;
                }
                // Rebuilds the payload from the checked items only, copying each item's id, user
                // id, goods id and goods.
                mbpFollowGoodsVOList.clear();
                for (int i = 0; i < mbpPrivateFollowGoodsVOList.size(); i++) {
                    if (mbpPrivateFollowGoodsVOList.get(i).isChecked() == true) {
                        MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
                        mbpFollowGoodsVO.setId(mbpPrivateFollowGoodsVOList.get(i).getId());
                        mbpFollowGoodsVO.setUserId(mbpPrivateFollowGoodsVOList.get(i).getUserId());
                        mbpFollowGoodsVO.setGoodsId(mbpPrivateFollowGoodsVOList.get(i).getGoodsId());
                        mbpFollowGoodsVO.setBsGoodsVO(mbpPrivateFollowGoodsVOList.get(i).getBsGoodsVO());
                        mbpFollowGoodsVOList.add(mbpFollowGoodsVO);
                    }
                }
                LogUtils.e("===需删除的集合长度===" + " 》 " + mbpFollowGoodsVOList.size());
                //取消关注
                MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
                // The request body carries the stored user id and the list of goods to unfollow.
                mbpFollowGoodsVO.setUserId(Prefer.getInstance().getUserId());//参数
                mbpFollowGoodsVO.setGoodsFollowList(mbpFollowGoodsVOList);
                RcMbpFollowGoodsDelCmd rc = new RcMbpFollowGoodsDelCmd("FOLLOW_FROM_FOLLOW_LIST", null, mbpFollowGoodsVO);
                rc.setRespAfterDo(cmdSign -> {
                    // Walking from the end keeps lower indices valid while removing. Example: with
                    // items 1 and 3 checked out of five, index 3 goes first, then index 1. Each
                    // index is removed from both lists, which relies on their shared order.
                    for (int j = mbpPrivateFollowGoodsVOList.size() - 1; j >= 0; j--) {
                        if (mbpPrivateFollowGoodsVOList.get(j).isChecked()) {
                            mbpPrivateFollowGoodsVOList.remove(j);
                            followListAdapter.getData().remove(j);
                        }
                    }
                    followListAdapter.notifyDataSetChanged();
                    // When nothing remains, select-all is cleared and the empty layout is shown.
                    if (followListAdapter.getData().size() == 0) {
                        allCheck.setChecked(false);
                        followListAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                    // The payload is cleared only after success; on error the checked items stay
                    // as they were.
                    mbpFollowGoodsVOList.clear();
                    ToastUtil.showToast(this, "取消关注成功");
                });
                rc.setErrorAfterDo(cmdSign -> ToastUtil.showToast(this, cmdSign.getMsg()));
                Scheduler.schedule(rc);
                break;
        }
    }


    /**
     * 判断是否全选了
     */
    private boolean isAllCheck() {
        // An empty or null list counts as not all checked, so the checkbox stays off when there
        // are no goods.
        if (mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
            return false;
        }
        for (MbpPrivateFollowGoodsVO mbpPrivateFollowGoodsVO : mbpPrivateFollowGoodsVOList) {
            if (!mbpPrivateFollowGoodsVO.isChecked()) {
                return false;
            }
        }
        return true;
    }


    /**
     * 全选活动
     */
    private void doCheckAll() {
        // Does nothing until goods have been loaded.
        if (followListAdapter == null || mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0)
            return;
        for (MbpPrivateFollowGoodsVO mbpPrivateFollowGoodsVO : mbpPrivateFollowGoodsVOList) {
            // The new state is the opposite of the checkbox value read before it flips. Example:
            // with the box off, every item becomes checked and then the box turns on; a second
            // press reverses both.
            mbpPrivateFollowGoodsVO.setChecked(!allCheck.isChecked());
        }
        followListAdapter.notifyDataSetChanged();
        allCheck.setChecked(!allCheck.isChecked());
    }


    /**
     * 重新刷新列表
     */
    @Subscribe(tags = {@Tag("ATTENTION_CANCLE")})
    public void getAttentionCancle(String data) {
        // Clears both lists and select-all, and shows the loading layout. It then requests the
        // list with the current reqCode and mbmId.
        followListAdapter.getData().clear();
        mbpPrivateFollowGoodsVOList.clear();
        allCheck.setChecked(false);
        followListAdapter.setEmptyView(R.layout.loading_layout);
        followListAdapter.notifyDataSetChanged();
        getFollowListData(reqCode, mbmId);
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {
        // When there are items, this toggles edit mode and re-adds the list after setIsEdit so the
        // rows redraw. Leaving edit mode unchecks every item first, so a selection is not carried
        // into browse mode.
        if (mbpPrivateFollowGoodsVOList != null && mbpPrivateFollowGoodsVOList.size() != 0) {
            if (isEdit) {//判断当前编辑状态
                for (MbpPrivateFollowGoodsVO mbpPrivateFollowGoodsVO : mbpPrivateFollowGoodsVOList) {
                    mbpPrivateFollowGoodsVO.setChecked(false);
                }
                isEdit = false;
                allCheck.setChecked(false);
                followListAdapter.getData().clear();
                followListAdapter.setIsEdit(isEdit);
                followListAdapter.addData(mbpPrivateFollowGoodsVOList);
                actionbar.tvRight.setText("管理");
                rlAll.setVisibility(View.GONE);
            } else {
                isEdit = true;
                followListAdapter.setIsEdit(isEdit);
                followListAdapter.getData().clear();
                followListAdapter.addData(mbpPrivateFollowGoodsVOList);
                actionbar.tvRight.setText("完成");
                rlAll.setVisibility(View.VISIBLE);
            }
        } else {
            // With no items, only the mode flag, button text, checkbox and bottom bar change.
            if (isEdit) {
                isEdit = false;
                allCheck.setChecked(false);
                actionbar.tvRight.setText("管理");
                rlAll.setVisibility(View.GONE);
            } else {
                isEdit = true;
                allCheck.setChecked(false);
                actionbar.tvRight.setText("完成");
                rlAll.setVisibility(View.VISIBLE);
            }
        }
    }
}
