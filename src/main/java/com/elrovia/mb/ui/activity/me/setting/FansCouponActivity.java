/*
 * Lists coupon issue records grouped by coupon template, filtered by one of three request codes
 * chosen on a tab bar. Per group, it can page in more codes, copy codes, edit remarks, give a code
 * to a user found by mobile number, and show details. Each network action builds a command,
 * attaches success and error callbacks and passes it to Scheduler. The callbacks change the
 * adapter's data, or the item objects the adapter shows, and then call notifyDataSetChanged. The
 * reqCode field is the shared filter: the tab listener changes it, hands it to the adapter and
 * reloads through getCouponList, which the FANS_COUPON bus event also calls.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppMbpCouponIssueRecordCopyCmd;
import com.elrovia.mb.core.cmd.rc.bs.MbpCouponIssueRecordListCmd;
import com.elrovia.mb.core.cmd.rc.bs.MbpCouponIssueRecordMoreListCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppMbpCouponIssueRecordPatchCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserConfirmCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.core.vo.MbpCouponIssueRecordVO;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.PostFansCouponDialog;
import com.elrovia.mb.dialog.RemarkDialog;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.FansCouponAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝优惠券
 */
@Route(path = "/app/page/fans_coupon_list")
public class FansCouponActivity extends BaseActivity implements ActionBarClickListener, FansCouponAdapter.OnMoreClickListener {


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;

    /**
     * Created in initRecy; every response callback below uses it, so initRecy must run before the
     * first request is sent.
     */
    private FansCouponAdapter mFansCouponAdapter;
    /**
     * Starts empty and is replaced, not merged, by each list response in getCouponList.
     */
    private List<MbpCouponIssueRecordVO> groupItemList = new ArrayList<>();
    private String[] mTitles = {"全部", "未兑换", "已兑换"};
    /**
     * Holds one zero per title so that initTab can read all three arrays with the same index.
     */
    private int[] mIconUnSelectIds = {
            0, 0,
            0};
    private int[] mIconSelectIds = {
            0, 0,
            0};
    /**
     * The current filter code. It is read by initRecy, the tab listener and getCouponList. Its
     * start value matches tab 0.
     */
    private String reqCode = "MBP_COUPON_ISSUE_RECORD_ALL";

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both dialogs are kept in fields so that patchCoupon can dismiss them after a successful
     * patch and onDestroy can cancel them.
     */
    RemarkDialog remarkDialog = null;
    PostFansCouponDialog mPostFansCouponDialog;
    private ShowExplainDialog showExplainDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_fans_coupon;
    }

    @Override
    public void initTitle() {
        actionbar.setData("粉丝优惠券", R.drawable.mb_left_back_wihte, null, 0, null, this);
        // The status bar height is passed to the action bar only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setLineVisiable(View.GONE);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setbgColor(R.color.color_F1BD8B);
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    @Override
    protected void initData() {
        // The order matters: the adapter must exist before getCouponList's callback runs, and the
        // tabs are set up before the first load.
        initRecy();
        initTab();
        getCouponList();
    }

    private void initRecy() {
        recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFansCouponAdapter = new FansCouponAdapter(R.layout.item_fans_group_coupon, reqCode, this);
        mFansCouponAdapter.addData(groupItemList);
        mFansCouponAdapter.bindToRecyclerView(recy);
        // The loading layout acts as the empty view until the first response replaces it or fills
        // the list.
        mFansCouponAdapter.setEmptyView(R.layout.loading_layout);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position picks the code: 0 gives ALL, 1 gives UN_EXCHANGE and 2 gives
                // HAS_EXCHANGE. Any other position keeps the previous code.
                if (position == 0) {
                    reqCode = "MBP_COUPON_ISSUE_RECORD_ALL";
                } else if (position == 1) {
                    reqCode = "MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE";
                } else if (position == 2) {
                    reqCode = "MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE";
                }
                if (mFansCouponAdapter != null) {
                    mFansCouponAdapter.setType(reqCode);
                    // Clearing the rows and showing the loading view first means the old filter's
                    // rows are not visible while the new request is pending.
                    mFansCouponAdapter.getData().clear();
                    mFansCouponAdapter.setEmptyView(R.layout.loading_layout);
                    mFansCouponAdapter.notifyDataSetChanged();
                }
                getCouponList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shows the progress indicator and requests the groups for the current reqCode. On success it
     * replaces the adapter's rows with the response. On error it logs the message and shows it as
     * a toast.
     */
    private void getCouponList() {
        show(this);
        MbpCouponIssueRecordListCmd cmd = new MbpCouponIssueRecordListCmd(reqCode);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // The response data is cast to the group list type, and the adapter copy is rebuilt
            // from it.
            groupItemList = (List<MbpCouponIssueRecordVO>) sign.getData();
            mFansCouponAdapter.getData().clear();
            mFansCouponAdapter.addData(groupItemList);
            mFansCouponAdapter.loadMoreComplete();
            // An empty result swaps the loading view for the empty-search layout. Otherwise the
            // rows hide the empty view.
            if (groupItemList.size() == 0) {
                mFansCouponAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--粉丝列表--" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    @OnClick(R.id.tv_submit)
    public void submit() {
        launch(ApplyCouponActivity.class);
    }

    /**
     * 更多按钮：展开加载更多兑换码或收起已加载的部分
     */
    @Override
    public void moreDataListener(MbpCouponIssueRecordVO item, int position, int index, String type) {
        LogUtils.e("--moreDataListener---" + index + "---type--" + type + "---" + item.getMbpCouponIssueRecordVOList().size());
        // "open" loads more codes for a group. When index equals the number of codes already held,
        // nothing more is requested and a toast is shown.
        if (type.equals("open")) {
            if (index == item.getMbpCouponIssueRecordVOList().size()) {
                ToastUtil.showToast(this, "加载完成，没有更多数据了");
            } else {
                MbpCouponIssueRecordVO rdVO = new MbpCouponIssueRecordVO();
                rdVO.setTempId(item.getCouponTemplateId());
                // The id of the last code in the group is sent as the paging cursor, together with
                // the group's template id.
                rdVO.setLastId(item.getMbpCouponIssueRecordVOList().get(item.getMbpCouponIssueRecordVOList().size() - 1).getId());
                getCouponMoreList(rdVO, item);
            }
        } else if (type.equals("close")) {
            List<MbpCouponIssueVO> children = item.getMbpCouponIssueRecordVOList();
            // Drops only the codes appended by earlier "more" loads. For example, 3 codes plus 5
            // loaded gives size 8 and moreSize 5, so subList(0, 3) keeps the first 3 and moreSize
            // resets to 0.
            List<MbpCouponIssueVO> subList = children.subList(0, children.size() - item.getMoreSize());
            LogUtils.e("--集合长度--" + subList.size() + "--item.getMoreSize()--" + item.getMoreSize());
            item.setMbpCouponIssueRecordVOList(subList);
            item.setMoreSize(0);
            if (mFansCouponAdapter != null) {
                mFansCouponAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 一键复制当前优惠券模板的兑换码
     */
    @Override
    public void oneKeyCopyListener(MbpCouponIssueRecordVO item) {
        // Only the template id is sent. The server returns one issue whose receive code goes to
        // the clipboard.
        showText(this, "复制中...");
        MbpCouponIssueRecordVO vo = new MbpCouponIssueRecordVO();
        vo.setTempId(item.getCouponTemplateId());
        AppMbpCouponIssueRecordCopyCmd appMbpCouponIssueRecordCopyCmd = new AppMbpCouponIssueRecordCopyCmd(vo);
        appMbpCouponIssueRecordCopyCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                MbpCouponIssueVO issueVO = (MbpCouponIssueVO) sign.getData();
                // An empty receive code puts nothing on the clipboard and shows the retry toast
                // instead.
                if (!EmptyUtils.isEmpty(issueVO.getReceiveCode())) {
                    CopyUtils.copyText(FansCouponActivity.this, "选择文字", issueVO.getReceiveCode());
                    ToastUtil.showToast(FansCouponActivity.this, "一键复制成功");
                } else {
                    ToastUtil.showToast(FansCouponActivity.this, "数据异常，稍后重试！");
                }
            }
        });
        appMbpCouponIssueRecordCopyCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(FansCouponActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(appMbpCouponIssueRecordCopyCmd);
    }


    @Override
    public void copyListener(MbpCouponIssueVO item) {
        // This copies the code already held in the row, so no request is made.
        CopyUtils.copyText(this, "选择文字", item.getReceiveCode());
        ToastUtil.showToast(this, "已复制兑换码");
    }

    /**
     * 修改备注MbpCouponIssue
     */

    @Override
    public void editRemarkListener(MbpCouponIssueVO item) {
        // Prefills the dialog with the existing remark, or with an empty string when there is
        // none.
        String remark = EmptyUtils.isEmpty(item.getRemark()) ? "" : item.getRemark();
        remarkDialog = new RemarkDialog(this, remark, new RemarkDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick(String et_remark) {
                // A blank remark is rejected and the dialog stays open. patchCoupon dismisses it
                // only after a successful patch.
                if (EmptyUtils.isEmpty(et_remark)) {
                    ToastUtil.showToast(FansCouponActivity.this, "请填写备注信息");
                    return;
                }
                MbpCouponIssueVO vo = new MbpCouponIssueVO();
                vo.setId(item.getId());
                vo.setRemark(et_remark);
                // On success the local item's remark is updated, so the list shows the new text
                // without a reload.
                patchCoupon(vo, "编辑成功", "MBP_COUPON_ISSUE_RECORD_PATCH_REMARK", et_remark, item);
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        remarkDialog.show();
    }
    /**
     * 投放MbpCouponIssue
     */

    @Override
    public void postCouponListener(MbpCouponIssueVO item) {
        String remark = EmptyUtils.isEmpty(item.getRemark()) ? "" : item.getRemark();
        mPostFansCouponDialog = new PostFansCouponDialog(this, remark, new PostFansCouponDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick(String et_remark, String mUserId) {
                // A receiver user id is required. It is filled in only after onMobileBtnClick has
                // found a user.
                if (EmptyUtils.isEmpty(mUserId)) {
                    ToastUtil.showToast(FansCouponActivity.this, "被投放用户不存在");
                    return;
                }
                // When a remark was also entered, two separate commands are scheduled. The remark
                // patch passes an empty toast string, so neither success nor error for it is shown
                // to the user.
                if (!EmptyUtils.isEmpty(et_remark)) {
                    MbpCouponIssueVO vo = new MbpCouponIssueVO();
                    vo.setId(item.getId());
                    vo.setRemark(et_remark);
                    patchCoupon(vo, "", "MBP_COUPON_ISSUE_RECORD_PATCH_REMARK", et_remark, item);
                }
                if (!EmptyUtils.isEmpty(mUserId)) {
                    MbpCouponIssueVO vo = new MbpCouponIssueVO();
                    vo.setId(item.getId());
                    vo.setReceiveUserId(mUserId);
                    patchCoupon(vo, "投放成功", "MBP_COUPON_ISSUE_RECORD_PUT_IN", "", item);
                }

            }

            @Override
            public void onMobileBtnClick(String mMobile) {
                // Looks up a user by the entered mobile number. On success the dialog receives
                // that user's info.
                MbpUserVO user = new MbpUserVO();
                user.setMobile(mMobile);
                RcMbpUserConfirmCmd cmd = new RcMbpUserConfirmCmd(user);
                cmd.setRespAfterDo(sign -> {
                    MbpUserVO mbpUserVO = (MbpUserVO) sign.getData();
                    if (mPostFansCouponDialog != null) {
                        mPostFansCouponDialog.setUserInfo(mbpUserVO);
                    }
                });
                cmd.setErrorAfterDo(sign -> {
                    ToastUtil.showToast(FansCouponActivity.this, sign.getMsg());
                    // An unknown number (the server answers FAIL 用户不存在) must not keep the
                    // receiver found before.
                    if (mPostFansCouponDialog != null) {
                        mPostFansCouponDialog.setUserInfo(null);
                    }
                });
                Scheduler.schedule(cmd);
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        mPostFansCouponDialog.show();

    }

    /**
     * 查看优惠券详情
     */
    @Override
    public void detailListener(MbpCouponIssueRecordVO item, int position) {
        // The detail dialog is shown only when the group carries a template. The minimum order
        // amount is put into the usage line.
        if (item.getMbCouponTemplateVO() != null) {
            showConpon("优惠券详情", String.format("名称：%s\n申领时间：%s\n使用说明：满%s元可用、%s", item.getMbCouponTemplateVO().getTitle(), item.getCreatedDate(), item.getMbCouponTemplateVO().getLimitOrderAmount(), item.getMbCouponTemplateVO().getDetail()));
        }
    }

    @Override
    public void codeDetailListener(MbpCouponIssueVO item) {
        // Without a receive date no detail dialog is shown, only a toast.
        if (EmptyUtils.isEmpty(item.getReceiveDate())) {
            ToastUtils.show(this, "详情生成中，请刷新后查看");
            return;
        }
        String method = "";
        // Method "1" maps to 兑换 and "2" maps to 投放. Any other value leaves the word empty. The
        // same word also starts the time label, for example "兑换时间：…".
        if (item.getReceiveMethod().equals("1")) {
            method = "兑换";
        } else if (item.getReceiveMethod().equals("2")) {
            method = "投放";
        }
        showConpon("兑换码详情", String.format("方式：通过%s获得", method)
                + "\n"
                + String.format("备注：%s", EmptyUtils.isEmpty(item.getRemark()) ? "无" : item.getRemark())
                + "\n"
                + String.format("%s时间：%s", method
                , item.getReceiveDate())
        );
    }

    /**
     * 公共修改方法
     */
    final void patchCoupon(MbpCouponIssueVO vo, final String toastString, final String reqCode, final String remark, final MbpCouponIssueVO issueVO) {
        // This is a shared patch for one issue record. The reqCode parameter hides the field and
        // names the server action. On success, only the fields named by that action are changed on
        // issueVO, the list is redrawn and both dialogs are closed.
        AppMbpCouponIssueRecordPatchCmd cmd = new AppMbpCouponIssueRecordPatchCmd(reqCode, vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // An empty toastString silences both the success toast and the error message.
                if (!EmptyUtils.isEmpty(toastString)) {
                    ToastUtil.showToast(FansCouponActivity.this, toastString);
                }
                // The remark is copied onto the shown item only for a remark patch that has a
                // non-empty remark.
                if (!EmptyUtils.isEmpty(remark) && reqCode.equals("MBP_COUPON_ISSUE_RECORD_PATCH_REMARK")) {
                    issueVO.setRemark(remark);
                }
                // After a successful hand-out the item gets status "1" and a coupon record with
                // hasUsed 0. The record is created when it is missing, so the row can read it.
                if (reqCode.equals("MBP_COUPON_ISSUE_RECORD_PUT_IN")) {
                    issueVO.setStatus("1");
                    MbCouponRecoredVO mbCouponRecoredVO;
                    if (issueVO.getMbCouponRecoredVO() == null) {
                        mbCouponRecoredVO = new MbCouponRecoredVO();
                    } else {
                        mbCouponRecoredVO = issueVO.getMbCouponRecoredVO();
                    }
                    mbCouponRecoredVO.setHasUsed(0);
                    issueVO.setMbCouponRecoredVO(mbCouponRecoredVO);
                }
                if (mFansCouponAdapter != null) {
                    mFansCouponAdapter.notifyDataSetChanged();
                }
                // Either successful patch closes both dialogs, including a remark patch started
                // from the hand-out dialog.
                if (mPostFansCouponDialog != null) {
                    mPostFansCouponDialog.dismiss();
                }
                if (remarkDialog != null) {
                    remarkDialog.dismiss();
                }

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                if (!EmptyUtils.isEmpty(toastString)) {
                    ToastUtil.showToast(FansCouponActivity.this, sign.getMsg());
                }
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Appends the next page of codes to the given group and adds their count to moreSize, so that
     * a later "close" can remove exactly those codes. An empty page only shows a toast.
     */
    private void getCouponMoreList(MbpCouponIssueRecordVO vo, MbpCouponIssueRecordVO item) {
        show(this);
        MbpCouponIssueRecordMoreListCmd cmd = new MbpCouponIssueRecordMoreListCmd(vo, "MBP_COUPON_ISSUE_RECORD_BY_TEMP");
        cmd.setRespAfterDo(sign -> {
            dismiss();
            List<MbpCouponIssueVO> groupItemList = (List<MbpCouponIssueVO>) sign.getData();
            if (groupItemList.size() != 0) {
                item.getMbpCouponIssueRecordVOList().addAll(groupItemList);
                item.setMoreSize(item.getMoreSize() + groupItemList.size());
                mFansCouponAdapter.notifyDataSetChanged();
            }
            if (groupItemList.size() == 0) {
                ToastUtil.showToast(this, "没有更多了");
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--更多粉丝列表--" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Each call creates a new dialog and keeps it in the field, so onDestroy cancels the most
     * recent one.
     */
    private void showConpon(String title, String content) {
        showExplainDialog = new ShowExplainDialog(this, title, content);
        showExplainDialog.show();
    }

    /**
     * Reloads the current filter when the FANS_COUPON event arrives. The event's string payload is
     * not used.
     */
    @Subscribe(tags = {
            @Tag("FANS_COUPON")})
    public void fansCoupon(String result) {
        getCouponList();
    }


    @Override
    protected void onDestroy() {
        // The open dialogs are cancelled and their fields cleared before the superclass teardown.
        if (remarkDialog != null) {
            remarkDialog.cancel();
            remarkDialog = null;
        }
        if (mPostFansCouponDialog != null) {
            mPostFansCouponDialog.cancel();
            mPostFansCouponDialog = null;
        }
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
