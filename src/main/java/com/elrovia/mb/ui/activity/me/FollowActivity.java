/*
 * Shows followed goods in a list that can be filtered through a spinner and switched into an edit
 * mode for bulk unfollowing. Scheduler-run commands return the server rows, which are copied into
 * mbpPrivateFollowGoodsVOList with an added checked flag. The adapter displays those rows, and row
 * taps, the header checkbox and the delete button all read and write that flag. reqCode and mbmId
 * are state shared between the spinner and each reload through attentionCancle. isEdit decides
 * whether a row tap opens the goods detail screen or toggles the row's check.
 */
package com.elrovia.mb.ui.activity.me;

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
 * 关注商品列表
 */
@Route(path = "/app/page/goods_attention_list")
public class FollowActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.follow_recy)
    RecyclerView followRecy;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.all_selected)
    LinearLayout allSelected;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;

    /**
     * Created in initlistData with the isEdit value of that moment; later mode changes reach it
     * through setIsEdit.
     */
    private FollowListAdapter followListAdapter;
    private boolean isEdit = false;
    /**
     * Holds the last list response and is later reused as the batch of rows sent for unfollowing,
     * so its contents are replaced on each delete attempt.
     */
    private List<MbpFollowGoodsVO> mbpFollowGoodsVOList;//用于支持删除集合
    /**
     * The rows on screen, each carrying a checked flag that the server rows lack; the list is
     * emptied and rebuilt on every successful load.
     */
    private List<MbpPrivateFollowGoodsVO> mbpPrivateFollowGoodsVOList = new ArrayList<>();//本地数据源
    /**
     * Request code and filter id used by every list load; they start as the unfiltered request
     * with "-1", and the spinner always changes them together.
     */
    private String reqCode = "LOAD_FOLLOW_BY_USERID";
    private String mbmId= "-1";

    @Override
    protected int setLayout() {
        return R.layout.activity_follow;
    }

    @Override
    public void initTitle() {
        actionbar.setData("关注商品", R.drawable.ic_left_back2x, null, 0, "管理", this);
        // The status bar height is applied only on KitKat (API 19) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置头状态栏的有效高度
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
        getStar();//获取星球列表
        // initlistData has to run before the list request, because the request's response handler
        // clears and refills followListAdapter.
        initlistData();
        getFollowListData(reqCode, mbmId);
    }

    /**
     * 获取星球列表
     */
    private void getStar(){
        RcMbmUserListCmd mbmUserListCmd = new RcMbmUserListCmd(null);
        // The response data is cast to a list of MbmUserVO and handed to setSpinner; a failure is
        // only logged.
        mbmUserListCmd.setRespAfterDo(sign -> setSpinner((List<MbmUserVO>) sign.getData()));
        mbmUserListCmd.setErrorAfterDo(sign -> LogUtils.e("---获取星球列表错误---" + sign.getMsg()));
        Scheduler.schedule(mbmUserListCmd);
    }

    /**
     * Inserts an extra "all" entry with id "-1" at index 0 of the received list itself, so spinner
     * position n maps directly to finalMbpUserList.get(n); e.g. a response of two entries gives
     * position 0 = all, and positions 1 and 2 = those entries.
     */
    private void setSpinner(List<MbmUserVO> mbmUserVOList) {
             MbmUserVO firstVO = new MbmUserVO();
            firstVO.setId("-1");
            firstVO.setName("全部");
            final List<MbmUserVO> finalMbpUserList = mbmUserVOList;
            finalMbpUserList.add(0, firstVO);
            // One formatter renders both the dropdown rows and the selected text, each showing
            // only the entry's name.
            SimpleSpinnerTextFormatter simpleSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {
                @Override
                public Spannable format(Object item) {
                    MbmUserVO mbmUserVO = (MbmUserVO) item;
                    return new SpannableString(mbmUserVO.getName());
                }
            };
            niceSpinner.setSpinnerTextFormatter(simpleSpinnerTextFormatter);
            niceSpinner.setSelectedTextFormatter(simpleSpinnerTextFormatter);
            niceSpinner.attachDataSource(finalMbpUserList);
            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Index 0 yields "-1" and the user-wide request code; any other entry filters
                    // by its own id. The new pair is only stored here, and the reload happens
                    // through the post below.
                    mbmId = finalMbpUserList.get(position).getId();
                    if(mbmId.equals("-1")){
                        reqCode = "LOAD_FOLLOW_BY_USERID";
                    }else {
                        reqCode = "LOAD_FOLLOW_BY_MBMID";
                    }
                    // attentionCancle subscribes to this tag; it clears the list and loads it
                    // again with the reqCode and mbmId just set.
                    RxBus.get().post("ATTENTION_CANCLE","");
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    //拉取后台的关注商品列表信息
    private void getFollowListData(String reqCode,String userMbmId) {
        // The filter id travels in a VO with only mbmId set, alongside the chosen reqCode.
        MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
        mbpFollowGoodsVO.setMbmId(userMbmId);
        RcMbpFollowGoodsListCmd followGoodsListCmd = new RcMbpFollowGoodsListCmd(reqCode,mbpFollowGoodsVO);
        followGoodsListCmd.setRespAfterDo(sign -> {
            mbpFollowGoodsVOList = (List<MbpFollowGoodsVO>) sign.getData();
            // Both the adapter's data and the local rows are emptied before refilling, so a reload
            // replaces the list instead of appending to it.
            followListAdapter.getData().clear();
            mbpPrivateFollowGoodsVOList.clear();
            if (mbpFollowGoodsVOList != null && mbpFollowGoodsVOList.size() != 0) {
                //逻辑解释，添加checked字段到接口中没有的，将其他字段赋予即可
                for (MbpFollowGoodsVO mbpFollowGoodsVO1 : mbpFollowGoodsVOList) {
                    // Each server row is copied with checked false, so any selection made before a
                    // reload is lost.
                    MbpPrivateFollowGoodsVO vo = new MbpPrivateFollowGoodsVO();
                    vo.setId(mbpFollowGoodsVO1.getId());
                    vo.setBsGoodsVO(mbpFollowGoodsVO1.getBsGoodsVO());
                    vo.setChecked(false);
                    vo.setGoodsId(mbpFollowGoodsVO1.getGoodsId());
                    vo.setUserId(mbpFollowGoodsVO1.getUserId());
                    mbpPrivateFollowGoodsVOList.add(vo);
                }
            }
            followListAdapter.addData(mbpPrivateFollowGoodsVOList);
            // A null or empty response replaces the loading placeholder set in initlistData with
            // the empty-search layout.
            if (mbpFollowGoodsVOList == null || mbpFollowGoodsVOList.size() == 0) {
                followListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        // On failure only a toast shows; the list keeps what it held, which on the first load is
        // the loading placeholder.
        followGoodsListCmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(followGoodsListCmd);
    }

    private void initlistData() {
        // mbpPrivateFollowGoodsVOList is still empty at this point, so the list starts with no
        // rows and shows the loading layout until the first response.
        followListAdapter = new FollowListAdapter(R.layout.follow_item_list_layout, isEdit);
        followListAdapter.addData(mbpPrivateFollowGoodsVOList);
        followListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        followListAdapter.bindToRecyclerView(followRecy);
        followListAdapter.setEmptyView(R.layout.loading_layout);//初始化EmputyView是loading
        followListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MbpPrivateFollowGoodsVO mbpFollowGoodsVO = followListAdapter.getData().get(position);
            switch (view.getId()) {
                //查看商品详情
                case R.id.ll_follow_goods:

                    if (!isEdit) {
                        // Only goods with status 1 open the detail screen; any other status shows
                        // a toast and breaks out before navigating.
                        if (mbpFollowGoodsVO.getBsGoodsVO().getStatus() != 1) {
                            ToastUtil.showToast(this, "该商品已下架");
                            break;
                        }
                        startActivity(new Intent(this, GoodsInfoActivity.class).putExtra(Constant.GOODSID, mbpFollowGoodsVO.getBsGoodsVO().getId()));
                    } else {
                        // The loop acts only where i equals position and flips that row's checked
                        // flag; e.g. tapping position 2 while it is checked unchecks it and leaves
                        // every other row as it was. The position comes from the adapter's data,
                        // so this relies on both lists keeping the same order.
                        for (int i = 0; i < mbpPrivateFollowGoodsVOList.size(); i++) {
                            if (position == i && mbpPrivateFollowGoodsVOList.get(position).isChecked()) {
                                mbpPrivateFollowGoodsVOList.get(i).setChecked(false);
                            } else if (position == i && !mbpPrivateFollowGoodsVOList.get(position).isChecked()) {
                                mbpPrivateFollowGoodsVOList.get(i).setChecked(true);
                            }
                        }
                        followListAdapter.notifyDataSetChanged();
                        // The header checkbox is recomputed after each toggle, so checking the
                        // last unchecked row turns it on and unchecking any row turns it off.
                        allCheck.setChecked(isAllCheck());
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全选或者全不选操作
            case R.id.all_selected:
                // Outside edit mode the select-all area does nothing.
                if (isEdit) {
                    doCheckAll();
                }
                break;
            //删除关注商品
            case R.id.tv_delete:
                // With rows present but none checked, no request is sent.
                if (mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
                    ToastUtil.showToast(this, "还未关注任何商品");
                    return;
                }
                // Every later exit from this case calls dismiss(): an empty batch, a successful
                // delete or a failed one.
                showText(this, "取消中...");
                //将要删除的集合list发给后台
                mbpFollowGoodsVOList.clear();
                for (int i = 0; i < mbpPrivateFollowGoodsVOList.size(); i++) {
                    if (mbpPrivateFollowGoodsVOList.get(i).isChecked()) {
                        MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
                        mbpFollowGoodsVO.setId(mbpPrivateFollowGoodsVOList.get(i).getId());
                        mbpFollowGoodsVO.setUserId(mbpPrivateFollowGoodsVOList.get(i).getUserId());
                        mbpFollowGoodsVO.setGoodsId(mbpPrivateFollowGoodsVOList.get(i).getGoodsId());
                        mbpFollowGoodsVO.setBsGoodsVO(mbpPrivateFollowGoodsVOList.get(i).getBsGoodsVO());
                        mbpFollowGoodsVOList.add(mbpFollowGoodsVO);
                    }
                }
                LogUtils.e("===需删除的集合长度===" + " 》 " + mbpFollowGoodsVOList.size());
                if (mbpFollowGoodsVOList.size() == 0) {
                    // dismiss() runs before returning because showText was already called above.
                    dismiss();
                    ToastUtil.showToast(this, "请选择要取消关注的商品");
                    return;
                }

                // The wrapper sends the batch with the id from Prefer.getInstance().getUserId()
                // and the request code "FOLLOW_FROM_FOLLOW_LIST".
                MbpFollowGoodsVO mbpFollowGoodsListDeleteVO = new MbpFollowGoodsVO();//商品关注列表集合实体类
                mbpFollowGoodsListDeleteVO.setUserId(Prefer.getInstance().getUserId());
                mbpFollowGoodsListDeleteVO.setGoodsFollowList(mbpFollowGoodsVOList);
                RcMbpFollowGoodsDelCmd cmd = new RcMbpFollowGoodsDelCmd("FOLLOW_FROM_FOLLOW_LIST", null, mbpFollowGoodsListDeleteVO);
                cmd.setRespAfterDo(sign -> {
                    // Rows are removed only after the server confirms, walking from the end so
                    // that removing index j never shifts indexes still to be checked. The same
                    // index is removed from the adapter's data, which relies on both lists holding
                    // the rows in the same order.
                    for (int j = mbpPrivateFollowGoodsVOList.size() - 1; j >= 0; j--) {
                        if (mbpPrivateFollowGoodsVOList.get(j).isChecked()) {
                            mbpPrivateFollowGoodsVOList.remove(j);
                            followListAdapter.getData().remove(j);
                        }
                    }
                    followListAdapter.notifyDataSetChanged();
                    // Once no rows remain, the header checkbox is cleared and the empty-search
                    // layout takes the list's place.
                    if (followListAdapter.getData().size() == 0) {
                        allCheck.setChecked(false);
                        followListAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                    // The batch is emptied after success so the field no longer holds the deleted
                    // rows.
                    mbpFollowGoodsVOList.clear();
                    dismiss();
                    ToastUtil.showToast(this, "取消关注成功");
                });
                // On failure no row is removed and the checked flags stay set, so the same
                // selection can be sent again.
                cmd.setErrorAfterDo(sign -> {
                    dismiss();
                    ToastUtil.showToast(this, sign.getMsg());
                });
                Scheduler.schedule(cmd);
                break;
            default:
                break;
        }
    }

    //判断是否全部选中，如果全部选中，则改变CheckBox的状态
    private boolean isAllCheck() {
        // No rows counts as not all checked, so the header checkbox stays off for an empty list.
        if (mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
            return false;
        }
        for (MbpPrivateFollowGoodsVO vo : mbpPrivateFollowGoodsVOList) {
            if (!vo.isChecked()) {
                return false;
            }
        }
        return true;
    }

    //全选
    private void doCheckAll() {
        if (followListAdapter == null || mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
            return;
        }
        // Every row takes the opposite of the header checkbox's current state before the header
        // flips. A header that is off turns all rows on, even when some were already checked, and
        // a header that is on turns them all off.
        for (MbpPrivateFollowGoodsVO goodsVO : mbpPrivateFollowGoodsVOList) {
            goodsVO.setChecked(!allCheck.isChecked());
        }
        followListAdapter.notifyDataSetChanged();
        allCheck.setChecked(!allCheck.isChecked());

    }

    @Subscribe(
            tags = {
                    @Tag("ATTENTION_CANCLE"),
                    @Tag("NOTIFY_ME_DATA")
            }
    )
    public void attentionCancle(String msg) {
        // When the adapter exists, its rows are dropped and the loading layout shown, so rows from
        // the previous filter do not stay visible while the new request runs.
        if(followListAdapter != null){
            followListAdapter.getData().clear();
            mbpPrivateFollowGoodsVOList.clear();
            followListAdapter.setEmptyView(R.layout.loading_layout);
            followListAdapter.notifyDataSetChanged();
        }
        // The reload uses the current reqCode and mbmId, which is how a spinner change takes
        // effect.
        getFollowListData(reqCode,mbmId);
    }

    @Override
    public void onLeftClick() {
        finish();

    }

    @Override
    public void onRightClick() {
        // With no rows, the edit controls toggle and the adapter is told the new mode. The header
        // checkbox ends unchecked in both branches.
        if (mbpPrivateFollowGoodsVOList == null || mbpPrivateFollowGoodsVOList.size() == 0) {
            if (isEdit) {
                isEdit = false;
                followListAdapter.setIsEdit(isEdit);
                allCheck.setChecked(isEdit);
                actionbar.tvRight.setText("管理");
                rlAll.setVisibility(View.GONE);
            } else {
                isEdit = true;
                followListAdapter.setIsEdit(isEdit);
                allCheck.setChecked(!isEdit);
                actionbar.tvRight.setText("完成");
                rlAll.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Leaving edit mode unchecks every row and clears the header, then refills the adapter
        // from the local rows so they redraw in view mode.
        if (isEdit) {
            for (MbpPrivateFollowGoodsVO vo : mbpPrivateFollowGoodsVOList) {
                vo.setChecked(false);
            }
            isEdit = false;
            allCheck.setChecked(isEdit);
            followListAdapter.getData().clear();
            followListAdapter.setIsEdit(isEdit);
            followListAdapter.addData(mbpPrivateFollowGoodsVOList);
            actionbar.tvRight.setText("管理");
            rlAll.setVisibility(View.GONE);
        } else {
            // Entering edit mode keeps the rows' flags, which are all false here because leaving
            // edit mode and each reload reset them, and refills the adapter so the rows redraw in
            // edit mode.
            isEdit = true;
            followListAdapter.setIsEdit(isEdit);
            followListAdapter.getData().clear();
            followListAdapter.addData(mbpPrivateFollowGoodsVOList);
            actionbar.tvRight.setText("完成");
            rlAll.setVisibility(View.VISIBLE);
        }

    }
}
