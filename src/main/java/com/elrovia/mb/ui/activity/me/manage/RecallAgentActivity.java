/*
 * Shows a searchable, paged list of former downline members and lets the user request a recall for
 * one of them. initData builds the adapter and loads the first page. Load-more, the search key and
 * the clear button all go through getData, which schedules a list command; its response replaces
 * or appends adapter rows and moves the maxId cursor. requestGeneration is shared by every list
 * path: each reset bumps it, and each callback compares it with the value it captured, so replies
 * to an earlier query are dropped. A row's recall button asks for confirmation and then reCall
 * updates that row in place.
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
import com.elrovia.mb.core.cmd.rc.mb.MbpUserOldRelationListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbcInviteRecallVO;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.core.vo.MemberOldInviteVO;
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
 * Reached through the router path below; action-bar left and right clicks and the adapter's
 * load-more requests are delivered to this activity.
 */
@Route(path = "/app/page/invite_recall")
public class RecallAgentActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.recy_vip)
    RecyclerView recyVip;

    private VipManageListAdapter vipManageListAdapter;
    /**
     * Holds only the most recent page, because each successful list response reassigns it; the
     * adapter keeps the accumulated rows that are on screen.
     */
    private List<MemberInviteVO> mbInviteVOList = new ArrayList<>();

    /**
     * Remark text from the latest list response, shown when the right action-bar icon is tapped.
     */
    private String remark;

    /**
     * Paging cursor sent as the request's maxId: "0" starts from the first page, otherwise it is
     * the id of the last row received.
     */
    private String maxId = "0";
    private SimpleDialog simpleDialog;

    /**
     * Bumped whenever the list restarts from the first page; responses from older requests are
     * ignored.
     */
    private int requestGeneration;


    @Override
    public void initTitle() {
        // The right icon is routed to onRightClick, which shows the remark dialog.
        actionbar.setData("老下级召回", R.drawable.ic_left_back2x, null, R.drawable.mb_question2x, null, this);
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
        // maxId is still "0" here, so this first response replaces the adapter contents.
        getData(maxId, null);

    }


    private void initRecy() {
        recyVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vipManageListAdapter = new VipManageListAdapter(R.layout.vip_manage_list_layout);
        vipManageListAdapter.setOnLoadMoreListener(this);
        // The list is empty at this point; rows arrive later through getData.
        vipManageListAdapter.addData(mbInviteVOList);
        vipManageListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        vipManageListAdapter.bindToRecyclerView(recyVip);
        // The loading view stays until the first response brings rows or switches to the empty
        // layout.
        vipManageListAdapter.setEmptyView(R.layout.loading_layout);
        vipManageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, so position indexes the rows currently
                // shown.
                MemberInviteVO memberInviteVO = (MemberInviteVO) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_recall:
                        //点击申请召回
                        MbcInviteRecallVO mbcInviteRecallVO = memberInviteVO.getMbcInviteRecallVO();
                        // A recall dialog opens only when the row has no recall record, or its
                        // status is empty or "0". Any other status, such as the "2" set after a
                        // successful request, makes the tap do nothing.
                        if ((mbcInviteRecallVO == null) || !EmptyUtils.isNotEmpty(mbcInviteRecallVO.getStatus()) || mbcInviteRecallVO.getStatus().equals("0")) {
                            simpleDialog = new SimpleDialog(RecallAgentActivity.this, "是否要申请召回该下级", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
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
                        // Shows the reject remark from the row's recall record in a dialog with a
                        // single confirm button.
                        simpleDialog = new SimpleDialog(RecallAgentActivity.this, memberInviteVO.getMbcInviteRecallVO().getRejectRemark(), "提示", null, "确定", new SimpleDialog.OnButtonClick() {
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
        // The progress text opened here is closed by dismiss() in both the success and the error
        // callback.
        showText(this, "申请中...");
        MbcInviteRecallPostCmd cmd = new MbcInviteRecallPostCmd("MBC_INVITE_RECALL_BY_OLD_USER", memberInviteVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On success the row is updated locally instead of being reloaded. Its recall
                // status becomes "2", and a record is created if missing. The redraw then stops
                // the recall button from opening another dialog.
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
                ToastUtils.show(RecallAgentActivity.this, "申请成功");
            }
        });

        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                // The server message from the failed command is shown as-is.
                ToastUtils.show(RecallAgentActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);

    }


    private void initEditText() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWords = etSearch.getText().toString();
                // Empty input does not search: the field shakes, a toast asks for text, and true
                // marks the IME action as handled.
                if (TextUtils.isEmpty(keyWords)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(this, "请输入搜索内容");
                    return true;
                }
                //开始搜索
                //1.刷新适配器
                if (vipManageListAdapter != null) {
                    // Rows are cleared and the loading view is shown before the request, so old
                    // results are not on screen during the search.
                    vipManageListAdapter.getData().clear();
                    vipManageListAdapter.setEmptyView(R.layout.loading_layout);
                    vipManageListAdapter.notifyDataSetChanged();
                }
                //2.重置maxId
                maxId = "0";
                // Bumping the generation before getData makes a pending page or a delayed
                // load-more from the previous query discard its result. For example, a load-more
                // captured under 3 sees 4 here and returns.
                requestGeneration++;
                getData(maxId, keyWords);
                //3.隐藏键盘
                closeKeyboard();

                return true;
            }
            // Other IME actions fall through to default handling.
            return false;
        });

        // Clearing the text returns to the unfiltered list: the same clear, cursor reset and
        // generation bump as a search, but with no keyword.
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
            requestGeneration++;
            getData(maxId, null);
        });
    }

    /**
     * lastId only decides whether the response replaces the rows ("0") or appends them. The
     * request itself sends the current maxId field; every caller passes maxId, so the two agree.
     */
    private void getData(final String lastId, final String keyWords) {
        MemberInviteVO memberInviteVO = new MemberInviteVO();
        memberInviteVO.setMaxId(maxId);
        // A null or empty keyword leaves the filter unset on the request.
        if (!TextUtils.isEmpty(keyWords)) {
            memberInviteVO.setKeyWords(keyWords);
        }
        MbpUserOldRelationListCmd memberInviteListCmd = new MbpUserOldRelationListCmd(memberInviteVO);
        // Captured so each callback can tell whether a reset has happened since this request was
        // made.
        final int generation = requestGeneration;
        memberInviteListCmd.setRespAfterDo(sign -> {
            if (generation != requestGeneration) {
                return;
            }
            MemberOldInviteVO vo = (MemberOldInviteVO) sign.getData();
            mbInviteVOList = vo.getDataList();
            remark = vo.getRemark();
            // A first-page response clears the rows before adding, so a refresh or a new search
            // replaces the list.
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
                // Later pages keep paging open. With 15 rows, load-more stays open and maxId moves
                // to the 15th row's id. With 9 rows, load-more also ends. An empty later page ends
                // load-more without moving maxId.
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
            // The toast and log happen even for a stale request; only the adapter update below is
            // skipped.
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("-获取原下级列表错误原因--- 》 " + sign.getMsg());
            if (generation != requestGeneration) {
                return;
            }
            // A failed first page shows the empty layout; a failed later page marks load-more as
            // failed.
            if (lastId.equals("0")) {
                vipManageListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                vipManageListAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(memberInviteListCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        final int generation = requestGeneration;
        recyVip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation != requestGeneration) {
                    return;
                }
                // Reusing the current search text keeps the active filter on later pages; an empty
                // field loads unfiltered pages.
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
        // Shows the remark from the latest list response in a dialog with a single confirm button.
        simpleDialog = new SimpleDialog(RecallAgentActivity.this, remark, "提示", null, "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onNegBtnClick() {

            }

            @Override
            public void onPosBtnClick() {

            }
        });
        simpleDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last dialog opened is held here, and it is cancelled so it does not outlive the
        // activity.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
    }
}
