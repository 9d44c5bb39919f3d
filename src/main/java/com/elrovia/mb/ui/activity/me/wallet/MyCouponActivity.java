/*
 * Shows the member's coupon records in two tabs, usable and expired, and lets the user redeem a
 * code for a new coupon. Records are fetched page by page through a scheduled command and appended
 * to a recycler adapter. couponType selects which tab's records are queried, and id holds the last
 * loaded record's id as the paging cursor, where an empty id means a fresh first page. The initial
 * load, a tab switch and a successful redemption each reset the cursor before calling
 * getCouponList; the adapter's load-more callback calls it with the cursor instead. Replies for a
 * tab that is no longer selected are dropped.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.AppMbpCouponIssueRecordPatchCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbCouponRecordListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponPreRecoredVO;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseCouponAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.home.SearchActivity;
import com.elrovia.mb.ui.activity.me.setting.FansCouponActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/coupon_record")
public class MyCouponActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_postList)
    LinearLayout llPostList;
    @BindView(R.id.tv_post_list)
    TextView tvPostList;
    /**
     * Holds only the records from the latest reply; the adapter keeps the accumulated list.
     */
    private List<MbCouponRecoredVO> mbpCouponVOList = new ArrayList<>();
    /**
     * 1 queries usable coupons and 0 expired ones; the adapter is given the same value through its
     * constructor and setType.
     */
    private int couponType = 1;
    /**
     * Paging cursor: the id of the last loaded record, or null or empty for a first-page load,
     * which getCouponList tells apart with TextUtils.isEmpty.
     */
    private String id;
    /**
     * Kept so onDestroy can cancel an explanation dialog that is still open.
     */
    private ShowExplainDialog showExplainDialog;

    @Override
    public void initTitle() {
        actionbar.setData("我的优惠券", R.drawable.mb_left_back_wihte, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setLineVisiable(View.GONE);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setbgColor(R.color.color_F1BD8B);
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    private ChooseCouponAdapter couponAdapter;

    @Override
    protected void initData() {
        // The reduced member level wins when it is set, otherwise the plain level is used; level
        // "F" hides the post-list row at first, though a first-page reply may show it again.
        String memberLevel = "";
        if (Prefer.getInstance().getReduceMemberLevel().isEmpty()) {
            memberLevel = Prefer.getInstance().getMemberLevel();
        } else {
            memberLevel = Prefer.getInstance().getReduceMemberLevel();
        }
        llPostList.setVisibility(memberLevel.equals("F") ? View.GONE : View.VISIBLE);
        initTab();
        initRecy();
        getCouponList(id, couponType);
    }

    private void initRecy() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created once with the starting type and later switched through setType
        // rather than recreated.
        couponAdapter = new ChooseCouponAdapter(R.layout.item_choose_coupon, couponType);
        couponAdapter.setOnLoadMoreListener(this);
        couponAdapter.addData(mbpCouponVOList);
        couponAdapter.bindToRecyclerView(ryCoupon);
        // The loading layout serves as the empty view until a reply with no records swaps in the
        // no-results layout.
        couponAdapter.setEmptyView(R.layout.loading_layout);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click reported for a position beyond the adapter data, for example
                // after a tab switch emptied the list.
                if (position <= couponAdapter.getData().size() - 1) {
                    MbCouponRecoredVO vo = couponAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_coupon_explain:
                            if (view.getId() == R.id.tv_coupon_explain) {
                                // The explanation combines the template's condition remark, usable
                                // dates, the record's receive date, and the minimum order amount
                                // with the template's detail text.
                                String explain = "优惠条件：" + vo.getMbCouponTemplateVO().getRemark() + "\n" +
                                        "可使用时间：" + vo.getMbCouponTemplateVO().getUserDateStr() + "\n" +
                                        "领取时间：" + vo.getGetDate() + "\n" +
                                        "使用说明：" + "满" + vo.getMbCouponTemplateVO().getLimitOrderAmount() + "元可用、" + vo.getMbCouponTemplateVO().getDetail();
                                showCoupon("优惠券说明", explain);
                            }
                            break;
                        case R.id.tv_use:
                            // Opens the search screen with a request code and this record's id as
                            // extras.
                            startActivity(new Intent(MyCouponActivity.this, SearchActivity.class)
                                    .putExtra("reqCode", "LOAD_GOODS_BY_COUPON_ID")
                                    .putExtra("couponId", vo.getId())
                            );
                            break;
                    }
                }
                // Returns true for every child click, handled or not.
                return true;
            }
        });
    }


    /**
     * Parallel arrays: index i gives tab i's title and its icon ids, which are zero for both tabs.
     */
    private String[] mTitles = {"可使用", "已失效"};
    private int[] mIconUnSelectIds = {0, 0};
    private int[] mIconSelectIds = {0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        tableLayout.setTabData(mTabEntities);

        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // First tab queries usable coupons (type 1), second tab expired ones (type 0)
                if (position == 0) {
                    couponType = 1;
                } else {
                    couponType = 0;
                }
                // initData runs initTab before initRecy, so the adapter may not exist yet when a
                // tab event arrives.
                if (couponAdapter != null) {
                    couponAdapter.setType(couponType);
                    // Clearing the rows and showing the loading view at once stops the old tab's
                    // records from showing while the new query runs.
                    couponAdapter.getData().clear();
                    couponAdapter.setEmptyView(R.layout.loading_layout);
                    couponAdapter.notifyDataSetChanged();
                }
                // Resetting the cursor makes the request a first-page load with a progress dialog.
                id = "";
                getCouponList(id, couponType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void getCouponList(String recordId, int queryType) {
        // Only first-page loads show the blocking progress dialog; load-more requests show none.
        if (TextUtils.isEmpty(recordId)) {
            show(this);
        }
        MbCouponRecoredVO vo = new MbCouponRecoredVO();
        // The cursor is sent only when set, so a first-page request carries just the query type.
        if (!TextUtils.isEmpty(recordId)) {
            vo.setId(recordId);
        }
        vo.setQueryType(queryType);

        RcMbCouponRecordListCmd cmd = new RcMbCouponRecordListCmd("MB_COUPON_RECORED_ALL", vo);
        cmd.setRespAfterDo(sign -> {
            // Dismissed before the stale check, so a dropped reply still closes the dialog.
            dismiss();
            // Drops a reply whose tab is no longer selected: for example, a usable-coupon reply
            // (1) that arrives after the user switched to expired (0) must not mix into that tab's
            // list.
            if (queryType != couponType) {
                return;
            }
            MbCouponPreRecoredVO data = (MbCouponPreRecoredVO) sign.getData();
            mbpCouponVOList = data.getRecordList();
            // Header text, the post-list button and their row are refreshed only on first-page
            // replies; the row shows when there is text or the button is enabled.
            if (TextUtils.isEmpty(recordId)) {
                tvTitle.setText(data.getText());
                tvTitle.setVisibility(EmptyUtils.isEmpty(data.getText()) ? View.INVISIBLE : View.VISIBLE);
                tvPostList.setVisibility(data.isShowPutInBtn() ? View.VISIBLE : View.GONE);
                if (!EmptyUtils.isEmpty(data.getText()) || data.isShowPutInBtn()) {
                    llPostList.setVisibility(View.VISIBLE);
                } else {
                    llPostList.setVisibility(View.GONE);
                }
                // Cleared after the reply rather than before the request, so a refresh keeps the
                // old rows visible until the new ones arrive.
                couponAdapter.getData().clear();
            }
            couponAdapter.addData(mbpCouponVOList);
            couponAdapter.loadMoreComplete();
            // A page shorter than 15 records ends paging; for example, a reply of 7 stops further
            // loads, while exactly 15 allows another request that may return 0.
            if (mbpCouponVOList.size() < 15) {
                couponAdapter.loadMoreEnd();
                // Only an empty first page swaps in the no-results layout; an empty later page
                // just ends paging.
                if (TextUtils.isEmpty(recordId) && mbpCouponVOList.size() == 0) {
                    couponAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            // The error toast is shown even for a stale reply, because it comes before the tab
            // check.
            ToastUtil.showToast(this, sign.getMsg());
            if (queryType != couponType) {
                return;
            }
            couponAdapter.loadMoreComplete();
            // A failed first page shows the no-results layout only when no rows are displayed.
            if (TextUtils.isEmpty(recordId) && couponAdapter.getData().size() == 0) {
                couponAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    private void showCoupon(String title, String content) {
        // A new dialog is created on each click, replacing the reference that onDestroy cancels.
        showExplainDialog = new ShowExplainDialog(this, title, content);
        showExplainDialog.show();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_coupon;
    }

    @OnClick(R.id.tv_post_list)
    public void postList() {
        launch(FansCouponActivity.class);
    }

    @OnClick(R.id.tv_exchange)
    public void exchange() {
        // A blank code stops here before any request is made.
        if (EmptyUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showToast(this, "请输入兑换码");
            return;
        }
        showText(this, "兑换中...");
        MbpCouponIssueVO vo = new MbpCouponIssueVO();
        vo.setReceiveCode(etCode.getText().toString());
        AppMbpCouponIssueRecordPatchCmd cmd = new AppMbpCouponIssueRecordPatchCmd("MBP_COUPON_ISSUE_RECORD_EXCHANGE", vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(MyCouponActivity.this, "兑换成功");
                // On success the field is cleared and the current tab is reloaded from its first
                // page, so the new coupon can appear in the list.
                etCode.setText("");
                id = "";
                getCouponList(id, couponType);
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(MyCouponActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLoadMoreRequested() {
        List<MbCouponRecoredVO> data = couponAdapter.getData();
        // With no rows there is no cursor, so nothing is requested.
        if (data.size() > 0) {
            // The index is captured now, but the record is read only after the delay.
            int i = data.size() - 1;
            // The id of the last loaded record is the cursor for the next page
            ryCoupon.postDelayed(() -> {
                // The index is checked again after the one-second delay because the list may have
                // changed meanwhile: with 15 rows i is 14, and if a tab switch has emptied the
                // data, 14 < 0 fails and nothing loads.
                if (i < data.size()) {
                    id = data.get(i).getId();
                    getCouponList(id, couponType);
                }
            }, 1000);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a still-open explanation dialog before the activity is destroyed.
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
