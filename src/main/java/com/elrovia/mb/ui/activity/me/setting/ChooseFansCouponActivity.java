/*
 * Lists coupon templates that can be picked for fans and returns the chosen one to the caller. The
 * adapter is bound to an empty list that shows a loading view, and getCouponList then appends the
 * server's templates. Tapping an item's explain text opens a dialog with its terms. Tapping its
 * use button sends the template back under "couponFansBean" with RESULT_OK and finishes.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbCouponTemplateListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseFansCouponAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择粉丝可用优惠券
 */
public class ChooseFansCouponActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    private ChooseFansCouponAdapter couponAdapter;
    private List<MbCouponTemplateVO> mbpCouponVOList = new ArrayList<>();
    private ShowExplainDialog showExplainDialog;
    /**
     * Validity text for the explain dialog, rebuilt on each click when the template's effective
     * type is "1" or "2".
     */
    String date;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_fans_coupon;
    }

    @Override
    public void initTitle() {
        actionbar.setData("选择粉丝优惠券",
                R.drawable.ic_left_back2x,
                null,
                0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        initRecy();
        getCouponList();
    }

    private void initRecy() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponAdapter = new ChooseFansCouponAdapter(R.layout.item_choose_coupon);
        // mbpCouponVOList is still empty here, so the list starts with no items and the empty view
        // set below is what shows.
        couponAdapter.addData(mbpCouponVOList);
        couponAdapter.bindToRecyclerView(ryCoupon);
        // The loading layout shows until the response. It is replaced by the empty coupon layout
        // when the response list is empty or the request fails.
        couponAdapter.setEmptyView(R.layout.loading_layout);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which holds the templates appended from
                // the response.
                final MbCouponTemplateVO couponTemplateVO = couponAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_coupon_explain:
                        if (view.getId() == R.id.tv_coupon_explain) {
                            // Type "1" joins start and end dates with 至; type "2" shows a day
                            // count, e.g. an effective time of 30 gives 有效期限30天.
                            if (couponTemplateVO.getEffectiveType().equals("1")) {//生效时间
                                date = String.format("%s至%s", couponTemplateVO.getStartDate(), couponTemplateVO.getEndDate());
                            } else if (couponTemplateVO.getEffectiveType().equals("2")) {//有效天数
                                date = String.format("有效期限%s天", couponTemplateVO.getEffectiveTime());
                            }

                            // Builds a four-line text of condition, validity, threshold and
                            // detail; e.g. a limit amount of 100 yields 满100元可用 followed by the
                            // detail.
                            String content = String.format("优惠条件：%s\n可使用时间：%s\n使用说明：满%s元可用、%s",
                            couponTemplateVO.getRemark(),
                            date,
                            couponTemplateVO.getLimitOrderAmount(),
                            couponTemplateVO.getDetail());

                            showCoupon("优惠券说明", content);

                        }
                        break;
                    case R.id.tv_use:
                        Intent intent = new Intent();
                        // The caller receives the tapped template under "couponFansBean" once this
                        // activity finishes.
                        intent.putExtra("couponFansBean", couponTemplateVO);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
                return true;
            }
        });
    }

    private void getCouponList() {
        RcMbCouponTemplateListCmd rcMbCouponTemplateListCmd = new RcMbCouponTemplateListCmd();
        rcMbCouponTemplateListCmd.setRespAfterDo(new IRespAfterDo<CmdSign<List<MbCouponTemplateVO>>>() {
            @Override
            public void execute(CmdSign<List<MbCouponTemplateVO>> cmdSign) {
                // The response list replaces the field and is appended to the adapter, and
                // loadMoreComplete then resets the adapter's load-more state.
                mbpCouponVOList = cmdSign.getData();
                couponAdapter.addData(mbpCouponVOList);
                couponAdapter.loadMoreComplete();
                // Only a zero-size response swaps the loading view for the empty coupon layout;
                // with data, the rows show instead.
                if (mbpCouponVOList.size() == 0) {
                    couponAdapter.setEmptyView(R.layout.empty_coupon_layout);
                }
            }
        });
        rcMbCouponTemplateListCmd.setErrorAfterDo(new IErrorAfterDo<CmdSign>() {
            @Override
            public void execute(CmdSign in) {
                ToastUtil.showToast(ChooseFansCouponActivity.this, in.getMsg());
                // A failure also replaces the loading view, so it does not stay up after an error
                // toast.
                couponAdapter.setEmptyView(R.layout.empty_coupon_layout);
            }
        });
        Scheduler.schedule(rcMbCouponTemplateListCmd);
    }

    private void showCoupon(String title, String value) {
        // Each explain tap creates a new dialog and overwrites the field, so onDestroy cancels
        // only the most recent one.
        showExplainDialog = new ShowExplainDialog(this, title, value);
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
        // Cancelling a dialog that is still showing before destruction avoids leaking its window.
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
