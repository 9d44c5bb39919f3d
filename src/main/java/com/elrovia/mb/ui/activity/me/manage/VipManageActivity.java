/*
 * Shows the user's own invitation list with keyword search, paging, and a recall action on each
 * row. initData sets up the adapter and fetches the first page. Search, clear and load-more all
 * call getData, whose response replaces or appends adapter rows and moves the maxId cursor. Every
 * list response is applied as it arrives. A row's recall button asks for confirmation, and reCall
 * then updates that row in place.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbcInviteRecallPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbcMemberInviteListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbcInviteRecallVO;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.VipManageListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed by path; receives action-bar clicks and adapter load-more requests.
 */
@Route(path = "/app/page/invite_record")
public class VipManageActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.recy_vip)
    RecyclerView recyVip;

    private VipManageListAdapter vipManageListAdapter;
    /**
     * Holds only the last page received; the adapter accumulates the rows shown.
     */
    private List<MemberInviteVO> mbInviteVOList = new ArrayList<>();

    /**
     * Paging cursor: "0" loads the first page, otherwise it is the id of the last row received.
     */
    private String maxId = "0";
    private SimpleDialog simpleDialog;


    @Override
    public void initTitle() {
        // The right-icon argument is 0 here, and onRightClick has an empty body.
        actionbar.setData("我的邀请", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        initEditText();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vip_manage;
    }

    @Override
    protected void initData() {
        initRecy();
        // The first request goes out with maxId "0", so its response replaces the adapter rows.
        getData(maxId, null);

    }


    private void initRecy() {
        recyVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vipManageListAdapter = new VipManageListAdapter(R.layout.vip_manage_list_layout);
        vipManageListAdapter.setOnLoadMoreListener(this);
        vipManageListAdapter.addData(mbInviteVOList);
        vipManageListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        vipManageListAdapter.bindToRecyclerView(recyVip);
        // The loading view stays until the first response brings rows or switches to the empty
        // layout.
        vipManageListAdapter.setEmptyView(R.layout.loading_layout);
        vipManageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come from the adapter, which holds everything loaded so far.
                MemberInviteVO memberInviteVO = (MemberInviteVO) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_recall:
                        //点击申请召回
                        MbcInviteRecallVO mbcInviteRecallVO = memberInviteVO.getMbcInviteRecallVO();
                        // A confirm dialog opens only for a row with no recall record, or with an
                        // empty or "0" status; after a successful recall the status is "2" and
                        // taps are ignored.
                        if ((mbcInviteRecallVO == null) || !EmptyUtils.isNotEmpty(mbcInviteRecallVO.getStatus()) || mbcInviteRecallVO.getStatus().equals("0")) {
                            simpleDialog = new SimpleDialog(VipManageActivity.this, "是否要申请召回该下级", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onNegBtnClick() {

                                }

                                @Override
                                public void onPosBtnClick() {
                                    reCall(memberInviteVO);
                                }
                            });
                            simpleDialog.show();
                        }
                        break;
                    case R.id.tv_details:
                        // Shows the row's reject remark with a single confirm button.
                        simpleDialog = new SimpleDialog(VipManageActivity.this, memberInviteVO.getMbcInviteRecallVO().getRejectRemark(), "提示", null, "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onNegBtnClick() {

                            }

                            @Override
                            public void onPosBtnClick() {

                            }
                        });
                        simpleDialog.show();

                        break;
                }


                return true;
            }
        });
    }

    private void reCall(MemberInviteVO memberInviteVO) {
        // The progress text is closed by dismiss() in both callbacks below.
        showText(this, "申请中...");
        MbcInviteRecallPostCmd cmd = new MbcInviteRecallPostCmd(null, memberInviteVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On success the row's recall status is set to "2", creating the record if it is
                // absent, and the list is redrawn instead of reloaded.
                dismiss();
                //申请成功，刷新界面
                if (memberInviteVO.getMbcInviteRecallVO() == null) {
                    MbcInviteRecallVO mbcInviteRecallVO = new MbcInviteRecallVO();
                    mbcInviteRecallVO.setStatus("2");
                    memberInviteVO.setMbcInviteRecallVO(mbcInviteRecallVO);
                } else {
                    memberInviteVO.getMbcInviteRecallVO().setStatus("2");
                }
                if (vipManageListAdapter != null) {
                    vipManageListAdapter.notifyDataSetChanged();
                }
                ToastUtils.show(VipManageActivity.this, "申请成功");
            }
        });

        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtils.show(VipManageActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);

    }


    private void initEditText() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWords = etSearch.getText().toString();
                // Empty input shakes the field and shows a toast; true marks the search action as
                // handled.
                if (TextUtils.isEmpty(keyWords)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(this, "请输入搜索内容");
                    return true;
                }
                //开始搜索
                //1.刷新适配器
                if (vipManageListAdapter != null) {
                    // Old rows are removed and the loading view is shown before the new query
                    // runs.
                    vipManageListAdapter.getData().clear();
                    vipManageListAdapter.setEmptyView(R.layout.loading_layout);
                    vipManageListAdapter.notifyDataSetChanged();
                }
                //2.重置maxId
                maxId = "0";
                // The keyword is passed explicitly here; later pages reread it from the field in
                // onLoadMoreRequested.
                getData(maxId, keyWords);
                //3.隐藏键盘
                closeKeyboard();

                return true;
            }
            // Other IME actions are left to default handling.
            return false;
        });

        // Clearing the field reloads the unfiltered first page, with the same reset steps as a
        // search.
        etSearch.setOnTextClearClickListener(() -> {
            //隐藏键盘
            this.closeKeyboard();
            //重置列表
            if (vipManageListAdapter != null) {
                vipManageListAdapter.getData().clear();
                vipManageListAdapter.setEmptyView(R.layout.loading_layout);
                vipManageListAdapter.notifyDataSetChanged();
            }
            //刷新列表
            maxId = "0";
            getData(maxId, null);
        });
    }

    /**
     * lastId only chooses between replacing and appending; the request sends the current maxId
     * field, which is what every caller passes.
     */
    private void getData(final String lastId, final String keyWords) {
        MemberInviteVO memberInviteVO = new MemberInviteVO();
        memberInviteVO.setMaxId(maxId);
        if (!TextUtils.isEmpty(keyWords)) {
            memberInviteVO.setKeyWords(keyWords);
        }
        MbcMemberInviteListCmd memberInviteListCmd = new MbcMemberInviteListCmd(memberInviteVO);
        memberInviteListCmd.setRespAfterDo(sign -> {
            // The response payload is the list of rows for this page.
            mbInviteVOList = (List<MemberInviteVO>) sign.getData();
            // A first-page response clears existing rows, so a search or a clear replaces the
            // list.
            if (lastId.equals("0")) {
                //如果是刷新，清空之前的数据
                vipManageListAdapter.getData().clear();
            }
            vipManageListAdapter.addData(mbInviteVOList);
            //判断数据列表是否大于0
            if (lastId.equals("0") && mbInviteVOList.size() == 0) {
                //加载为空时的界面
                vipManageListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                // With 15 rows, load-more stays open and maxId becomes the 15th row's id; a
                // shorter page such as 9 rows ends load-more. An empty later page leaves maxId
                // unchanged.
                vipManageListAdapter.loadMoreComplete();
                if (mbInviteVOList.size() < 15) {
                    vipManageListAdapter.loadMoreEnd();
                }
                if (!mbInviteVOList.isEmpty()) {
                    maxId = mbInviteVOList.get(mbInviteVOList.size() - 1).getId();
                }
            }
        });
        memberInviteListCmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("-获取我的邀请错误原因--- 》 " + sign.getMsg());
            // A failed first page shows the empty layout; a failed later page only completes the
            // load-more state.
            if (lastId.equals("0")) {
                vipManageListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                vipManageListAdapter.loadMoreComplete();
            }
        });
        Scheduler.schedule(memberInviteListCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        recyVip.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyword is read when the delayed call runs, one second after the request, so
                // the page follows the text in the field at that moment.
                if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    getData(maxId, etSearch.getText().toString());
                } else {
                    getData(maxId, null);

                }
            }
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last dialog opened is held, and it is cancelled so it does not outlive the
        // activity.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
    }
}
