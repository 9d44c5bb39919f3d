/*
 * Lets the user pick a coupon template in ChooseFansCouponActivity and submit it as a coupon
 * request. Tapping the coupon text starts the chooser for a result, and onActivityResult keeps the
 * chosen template and shows its title. The submit tap builds an MbpCouponVO and schedules
 * MbpCouponIssuePostCmd, whose callbacks close the progress dialog and report the outcome.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpCouponIssuePostCmd;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.core.vo.MbpCouponVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 申请粉丝优惠券：选择优惠券模板后提交申请
 */
public class ApplyCouponActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the chooser's reply.
     */
    private static final int CHOOSE_COUPON = 100;
    private TextView tvCoupon;
    /**
     * Null until the chooser returns a template; submit is refused while it is null.
     */
    private MbCouponTemplateVO couponTemplateVO;

    @Override
    protected int setLayout() {
        return R.layout.activity_apply_coupon;
    }

    @Override
    public void initTitle() {
        TranslucentActionBar actionbar = findViewById(R.id.actionbar);
        actionbar.setData("申请粉丝优惠券", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        tvCoupon = findViewById(R.id.tv_coupon);
        tvCoupon.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_coupon) {
            startActivityForResult(new Intent(this, ChooseFansCouponActivity.class), CHOOSE_COUPON);
            return;
        }
        // Any click other than the coupon text is the submit button here.
        if (couponTemplateVO == null) {
            ToastUtil.showToast(this, "请选择优惠券");
            return;
        }
        showText(this, "提交中...");
        MbpCouponVO vo = new MbpCouponVO();
        // The request carries the template's id as the coupon id, plus the signed-in user's id
        // from Prefer.
        vo.setId(couponTemplateVO.getId());
        vo.setUserId(Prefer.getInstance().getUserId());
        MbpCouponIssuePostCmd cmd = new MbpCouponIssuePostCmd(vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, "申请成功");
            // Posts tag FANS_COUPON with an empty payload, so RxBus subscribers of that tag can
            // react before this screen closes.
            RxBus.get().post("FANS_COUPON", "");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps whatever template was chosen before.
        if (requestCode == CHOOSE_COUPON && resultCode == RESULT_OK && data != null) {
            // The key couponFansBean must match the extra that the chooser puts in its result.
            couponTemplateVO = (MbCouponTemplateVO) data.getSerializableExtra("couponFansBean");
            tvCoupon.setText(couponTemplateVO.getTitle());
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
