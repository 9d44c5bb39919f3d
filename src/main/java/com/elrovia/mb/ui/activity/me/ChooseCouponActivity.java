/*
 * Lets the user pick a coupon for the order currently held in the cart and returns it to the
 * caller as a "couponBean" extra with RESULT_OK. initTitle parses the order from the stored cart
 * JSON, and initData then builds the list and sends a request for usable coupons for that order.
 * As a result, initTitle must run before initData, and initRecy must run before getCouponList
 * because the response callbacks use the adapter. Choosing an item returns that record. Giving up
 * returns a record with id "0" and a zero amount. The explain dialog is kept in a field so
 * onDestroy can cancel it.
 */
package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbCouponCanUseListCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseCouponAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_give_up_coupon)
    TextView tvGiveUpCoupon;
    /**
     * Starts empty and is replaced by the list from the response.
     */
    private List<MbCouponRecoredVO> mbpCouponVOList = new ArrayList<>();
    private BsOrderVO bsOrderVO;
    private ChooseCouponAdapter couponAdapter;
    /**
     * Holds the most recently opened explain dialog, so that onDestroy can cancel it.
     */
    private ShowExplainDialog showExplainDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    public void initTitle() {
        // Sets a back icon on the left and nothing on the right; this activity is the listener, so
        // the left tap reaches onLeftClick.
        actionbar.setData("选择优惠券", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is passed to the action bar only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        //订单数据
        bsOrderVO = GetJsonDataUtil.parseBsOrderVOData(Prefer.getInstance().getCartList());
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the request goes out, because both callbacks in
        // getCouponList touch couponAdapter.
        initRecy();
        getCouponList();

        //放弃使用优惠券
        tvGiveUpCoupon.setOnClickListener(v -> {
            // Returning a record with id "0" and a zero couponAmount means both OK results from
            // this screen carry a couponBean extra.
            MbCouponRecoredVO couponRecoredVO=new MbCouponRecoredVO();
            couponRecoredVO.setId("0");
            couponRecoredVO.setCouponAmount(new BigDecimal(BigInteger.ZERO));
            Intent intent = new Intent();
            intent.putExtra("couponBean", couponRecoredVO);
            this.setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRecy() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        couponAdapter = new ChooseCouponAdapter(R.layout.item_choose_coupon, 2);
        // The list is still empty here, so the adapter begins with no items and shows its empty
        // view.
        couponAdapter.addData(mbpCouponVOList);
        couponAdapter.bindToRecyclerView(ryCoupon);
        // The loading layout stays until the response. It becomes the empty-coupon layout when
        // the list has no items or the request fails.
        couponAdapter.setEmptyView(R.layout.loading_layout);

        // The position indexes the adapter's data, which holds the records added from the
        // response.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MbCouponRecoredVO record = couponAdapter.getData().get(position);
            switch (view.getId()) {
                //使用
                case R.id.tv_use:
                    //返回并携带所选优惠券
                    Intent intent = new Intent();
                    intent.putExtra("couponBean", record);
                    this.setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.tv_coupon_explain:
                    if (view.getId() == R.id.tv_coupon_explain) {
                        // The five placeholders are filled in order: remark, usable dates, get
                        // date, limit amount and detail. For example, a limit amount of 100
                        // renders as 满100元可用.
                        String item = String.format("优惠条件：%s\n可使用时间：%s\n领取时间：%s\n使用说明：满%s元可用、%s",
                                record.getMbCouponTemplateVO().getRemark(),
                                record.getMbCouponTemplateVO().getUserDateStr(),
                                record.getGetDate(),
                                record.getMbCouponTemplateVO().getLimitOrderAmount(),
                                record.getMbCouponTemplateVO().getDetail());
                        showCoupon("优惠券说明", item);
                    }
                    break;
                default:
                    break;
            }
            // Returns true for every child click, including ids not handled above.
            return true;
        });
    }

    /**
     * 获取可使用券码列表
     */
    private void getCouponList() {
        // Shows a loading indicator; both the response and error callbacks dismiss it.
        show(this);
        RcMbCouponCanUseListCmd cmd = new RcMbCouponCanUseListCmd(bsOrderVO);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // Replaces the field with the response data through an unchecked cast.
            mbpCouponVOList = (List<MbCouponRecoredVO>) cmdSign.getData();
            // Appends to the adapter's data; since it started empty, the adapter ends up holding
            // exactly the response items.
            couponAdapter.addData(mbpCouponVOList);
            couponAdapter.loadMoreComplete();
            // An empty response swaps the loading layout for the empty-coupon layout. With items
            // present, the list shows instead of any empty view.
            if (mbpCouponVOList.size() == 0) {
                couponAdapter.setEmptyView(R.layout.empty_coupon_layout);
            }
        });
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(ChooseCouponActivity.this, cmdSign.getMsg());
            // On failure, the error message is shown as a toast, and the loading layout is
            // replaced, so it does not stay on screen.
            couponAdapter.setEmptyView(R.layout.empty_coupon_layout);
        });
        // Scheduling only sends the command; the callbacks above run later with the result.
        Scheduler.schedule(cmd);
    }

    // 优惠券说明
    private void showCoupon(String title, String explain) {
        // Each tap builds a new dialog and overwrites the field, so onDestroy can reach only the
        // latest one.
        showExplainDialog = new ShowExplainDialog(this, title, explain);
        showExplainDialog.show();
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
        // The dialog is cancelled before super.onDestroy, so it does not outlive the activity's
        // window.
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
