/*
 * Binds one coupon template to each list row: the coupon's value with a unit suffix, a spending
 * condition and a validity line. The use and explain views are registered with the base adapter's
 * child-click handling, so the hosting screen handles those taps.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

import java.math.BigDecimal;

public class ChooseFansCouponAdapter extends BaseQuickAdapter<MbCouponTemplateVO, BaseQuickViewHolder> {
    public ChooseFansCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbCouponTemplateVO item, int position) {
       TextView tv_number=helper.getView(R.id.tv_coupon_type);
       TextView tv_fen=helper.getView(R.id.tv_coupon_suffix);
       View tv_use=helper.getView(R.id.tv_use);
        tv_use.setVisibility(View.VISIBLE);
        Integer type = item.getType();
        // Type 1 is a fixed reduction shown in yuan and type 2 is a discount. Any other type
        // leaves the suffix view with the text it already had.
        if (type == 1) {//减免
            tv_fen.setText("元");
        }else if (type == 2) {//折
            tv_fen.setText("折");
        }
        // Every type other than 1 takes the discount branch, which scales the value by ten: 0.85
        // becomes 8.50 and then "8.5", while a type 1 value of 5.00 becomes "5".
        String couponNumber = String.format("%s", type == 1 ? item.getValue().stripTrailingZeros().toPlainString() : item.getValue().multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString());
        String title = type == 1 ? "元优惠" : "折扣";
        helper.setText(R.id.tv_coupon_number, couponNumber);
        helper.setText(R.id.tv_coupon_condition, "优惠券");
        tv_number.setText(String.format("%s",item.getTitle()));
        helper.setText(R.id.tv_coupon_content, String.format("满%s享受%s%s", item.getLimitOrderAmount(), couponNumber, title));
        // Effective type "1" shows a date range and "2" shows a number of valid days. Other values
        // leave the date view's text unchanged.
        if (item.getEffectiveType().equals("1")) {
            helper.setText(R.id.tv_coupon_date, String.format("%s至%s", item.getStartDate(), item.getEndDate()));
        } else if (item.getEffectiveType().equals("2")) {
            helper.setText(R.id.tv_coupon_date, String.format("有效期限%s天", item.getEffectiveTime()));
        }
        helper.addOnClickListener(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_coupon_explain);
    }
}
