/*
 * Shows a payment result page and, when the server offers a gift coupon, a red-packet dialog for
 * it. initData selects the result image and button, then checkRedPacket asks the server through
 * Scheduler. Its response fills redText and tipText and may open showRedPacketDialog. In the
 * dialog the card face flips on tap and the close icon appears when the flip ends. Opening the
 * packet moves to the coupon list and closes this page.
 */
package com.elrovia.mb.ui.activity.pay;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcBsOrderGiftCouponCheckCmd;
import com.elrovia.mb.core.vo.BsGiftCouponCheckVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.dialog.RedPacketDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.OnRedPacketDialogClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.wallet.MyCouponActivity;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.redpacket.FlipAnimation;
import com.elrovia.mb.widget.redpacket.RedPacketViewHolder;

import java.math.BigDecimal;

/**
 * Describe: 支付结果展示
 */
public class PayResultActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Coupon amount text and its unit suffix; both stay null when the response has no coupon,
     * which keeps the dialog from showing.
     */
    String redText = null;
    String tipText = null;


    @Override
    protected int setLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {
        // Both views are put in the selected state before the coupon check is sent.
        ivPayResult.setSelected(true);
        tvBtn.setSelected(true);
        checkRedPacket();
    }

    @Override
    public void initTitle() {
        actionbar.setData(null, R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setLineVisiable(View.GONE);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void checkRedPacket() {
        // The check is sent once per initData; its result only decides whether the dialog appears.
        RcBsOrderGiftCouponCheckCmd cmd = new RcBsOrderGiftCouponCheckCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                BsGiftCouponCheckVO data = (BsGiftCouponCheckVO) sign.getData();
                if (data != null) {
                    if (data.getCoupon() != null) {
                        MbCouponTemplateVO coupon = data.getCoupon();
                        // Type 1 shows the value as is, any other type shows the value times ten:
                        // 20.00 of type 1 gives "20", 0.85 of another type gives 8.50 and then
                        // "8.5". stripTrailingZeros with toPlainString keeps the text free of
                        // trailing zeros and exponent form.
                        redText = String.format("%s", coupon.getType() == 1 ? coupon.getValue().stripTrailingZeros().toPlainString() : coupon.getValue().multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString());
                        // The suffix follows the same branch as the amount: an amount-off unit for
                        // type 1, a discount unit for any other type.
                        tipText = coupon.getType() == 1 ? "元,满减优惠券" : "折,折扣优惠券";
                    }


                    // The dialog appears only when the server asks for a notice, a coupon
                    // produced text and the page is still open.
                    if (data.isHasNotice() && !TextUtils.isEmpty(redText) && !isFinishing()) {
                        showRedPacketDialog(redText, tipText);
                    }
                }
            }
        });
        // A failed check shows nothing and leaves the result page as it is.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
            }
        });


        Scheduler.schedule(cmd);

    }

    @OnClick(R.id.tv_btn)
    public void payBtnClick() {
        // Closing the page is the button's only action.
        finish();
    }

    public void showRedPacketDialog(String text, String tip) {
        View view = View.inflate(this, R.layout.dialog_red_packet, null);
        RedPacketViewHolder holder = new RedPacketViewHolder(this, view);
        final RedPacketDialog mRedPacketDialog = new RedPacketDialog(this, view, R.style.custom_dialog);
        // With cancelable off, the holder's close and open callbacks are what dismiss the dialog.
        mRedPacketDialog.setCancelable(false);

        final View rootLayout = view.findViewById(R.id.root_holder);
        final View cardFace = view.findViewById(R.id.fl_zheng);
        final View cardBack = view.findViewById(R.id.fl_fan);
        final View ivClose = view.findViewById(R.id.iv_close);
        // Only the card face listens for taps; each tap starts a new flip.
        cardFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCard(rootLayout, cardFace, cardBack, ivClose);
            }
        });

        holder.setData(text, tip);
        holder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                // Closing only dismisses the dialog and leaves the user on this result page.
                mRedPacketDialog.dismiss();


            }

            @Override
            public void onOpenClick() {

                // Opening dismisses the dialog, goes to the coupon list and finishes this page, so
                // going back from the list does not return here.
                mRedPacketDialog.dismiss();
                launch(MyCouponActivity.class);
                finish();
            }
        });
        mRedPacketDialog.show();


    }

    /**
     * 卡牌翻转动画
     */
    private void flipCard(View rootLayout, View cardFace, View cardBack, View ivClose) {
        // The animation is built from both card sides but run on the root layout, so the whole
        // holder turns.
        FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close icon becomes visible only once the flip has finished.
                ivClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootLayout.startAnimation(flipAnimation);
    }
}
