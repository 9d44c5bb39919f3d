/*
 * Binds coupon records, showing amount or discount, condition, title, validity and a use button.
 * The type field picks the mode: type 0 shows a used or unused status image and hides the use
 * button, and type 1 hides the status image and shows the button. Use and explain taps go to the
 * host through child click ids.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

import java.math.BigDecimal;

/**
 * 优惠券Adapter
 */
public class ChooseCouponAdapter extends BaseQuickAdapter<MbCouponRecoredVO, BaseQuickViewHolder> {

    /**
     * Display mode set at construction or through setType; values other than 0 or 1 leave the
     * status image untouched and show the use button.
     */
    private Integer type;

    public ChooseCouponAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbCouponRecoredVO item, int position) {
        TextView couponType = helper.getView(R.id.tv_coupon_type);
        TextView couponSuffix = helper.getView(R.id.tv_coupon_suffix);
        ImageView imgCouponStatus = helper.getView(R.id.img_coupon_status);
        TextView useCoupon = helper.getView(R.id.tv_use);
        Integer useState = item.getHasUsed();
        //设置优惠券使用的状态
        if (type == 1) {
            imgCouponStatus.setVisibility(View.GONE);
        } else if (type == 0) {
            imgCouponStatus.setVisibility(View.VISIBLE);
            // Selected marks an unused coupon: hasUsed 1 clears it, 0 sets it, and other values
            // keep the recycled state.
            if (useState == 1) {
                imgCouponStatus.setSelected(false);
            } else if (useState == 0) {
                imgCouponStatus.setSelected(true);
            }
        }

        useCoupon.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        if (item.getMbCouponTemplateVO() != null) {
            Integer mbCouponType = item.getMbCouponTemplateVO().getType();
            // Template type 1 is a fixed amount in 元, type 2 a discount in 折.
            if (mbCouponType == 1) {
                couponSuffix.setText("元");
            } else if (mbCouponType == 2) {
                couponSuffix.setText("折");
            }

            // Discounts are scaled by 10 and stripped of trailing zeros, e.g. 0.85 becomes 8.5 and
            // 0.80 becomes 8; amounts only lose zeros, e.g. 10.00 becomes 10. Any type other than
            // 1 takes the discount path.
            String mbCouponValue = String.format("%s",
                    mbCouponType == 1 ?
                            item.getMbCouponTemplateVO().getValue().stripTrailingZeros().toPlainString() : item.getMbCouponTemplateVO().getValue().multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString()
            );
            String unit = mbCouponType == 1 ? "元优惠" : "折扣";
            helper.setText(R.id.tv_coupon_number, mbCouponValue);

            helper.setText(R.id.tv_coupon_condition, item.getMbCouponTemplateVO().getIsFans() == 1 ? "粉丝券" : "优惠券");
            couponType.setText(
                    String.format("%s%s",
                            item.getMbCouponTemplateVO().isWillOverTime()?"【即将过期】":"",
                            item.getMbCouponTemplateVO().getTitle())
            );
            // Condition text is 满, the limit, 享受, the value and the unit, e.g. limit 100 and
            // amount 10 gives 满100享受10元优惠.
            helper.setText(R.id.tv_coupon_content, String.format("满%s享受%s%s", item.getMbCouponTemplateVO().getLimitOrderAmount(), mbCouponValue, unit));
            helper.setText(R.id.tv_coupon_date, item.getMbCouponTemplateVO().getUserDateStr());
        }
        helper.addOnClickListener(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_coupon_explain);
    }


    /**
     * Does not rebind; the caller must refresh the list for the new mode to appear.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
