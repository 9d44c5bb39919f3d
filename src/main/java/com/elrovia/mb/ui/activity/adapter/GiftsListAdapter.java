/*
 * Renders gift records as rows of label-and-value lines, each label tinted gray, with the layout
 * switched by the type given at construction or later through setType. Type 0 shows the add icon
 * and a hint to pick a gift box when ordering. Any other type shows a view-details prompt, and
 * type 1 also shows the order number when the record has an order. Taps on tv_check are left to
 * the base adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpGiftRecordListVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class GiftsListAdapter extends BaseQuickAdapter<MbpGiftRecordListVO, BaseQuickViewHolder> {

    /**
     * The binding branches on the values 0 and 1. It is read on every bind, so a setType call
     * affects rows bound after it.
     */
    private Integer type;

    public GiftsListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpGiftRecordListVO item, int position) {

        TextView tvGoodsTitle = helper.getView(R.id.tv_goods_title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvOrderNo = helper.getView(R.id.tv_order_no);
        TextView tvCheck = helper.getView(R.id.tv_check);
        helper.getView(R.id.img_add).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tvCheck.setText(type == 0 ? "在下单时选择礼盒添加" : "查看详情");
        // One span instance is applied to every label below. Each label prefix is five characters
        // (four characters plus a full-width colon), so the range 0 to 5 tints exactly the label
        // and leaves the value in the default color.
        ForegroundColorSpan siAbbrColorSpan = new ForegroundColorSpan(Color.parseColor("#9B9B9B"));
        // Without goods data the goods line is hidden, so it does not keep a previous row's text.
        if (item.getBsGoodsVO() != null) {
            String goodsTitle = String.format("商品名称：%s", item.getBsGoodsVO().getTitle());
            SpannableStringBuilder goodsTitleBuilder = new SpannableStringBuilder();
            goodsTitleBuilder.append(goodsTitle);
            goodsTitleBuilder.setSpan(siAbbrColorSpan, 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvGoodsTitle.setText(goodsTitleBuilder);
            tvGoodsTitle.setVisibility(View.VISIBLE);
        } else {
            tvGoodsTitle.setVisibility(View.GONE);
        }

        String title = String.format("礼物说明：%s", item.getRemark());
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(title);
        titleBuilder.setSpan(siAbbrColorSpan, 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // An origin id of "0" picks the birthday-time label and any other value picks the
        // recommendation-time label. Both labels are five characters, so the same span range fits
        // either one.
        String date = String.format("%s%s", item.getOriginId().equals("0") ? "生日时间：" : "推荐时间：",  item.getBizDateStr());
        SpannableStringBuilder dateBuilder = new SpannableStringBuilder();
        dateBuilder.append(date);
        dateBuilder.setSpan(siAbbrColorSpan, 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        if (type == 1 && item.getBsOrderVO() != null) {
            String orderNo = String.format("订单编号：%s", item.getBsOrderVO().getOrderNo());
            SpannableStringBuilder orderNoBuilder = new SpannableStringBuilder();
            orderNoBuilder.append(orderNo);
            orderNoBuilder.setSpan(siAbbrColorSpan, 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvOrderNo.setText(orderNoBuilder);
            tvOrderNo.setVisibility(View.VISIBLE);
        } else {
            tvOrderNo.setVisibility(View.GONE);
        }

        tvTitle.setText(titleBuilder);
        tvDate.setText(dateBuilder);
        helper.addOnClickListener(R.id.tv_check);
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
