/*
 * Fills a gift record row with three labelled lines: goods name, gift remark, and a date whose
 * label depends on the record's origin. Each line starts with a five-character label that is
 * greyed by a colour span, and the row container is registered for child clicks.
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

public class ChooseGiftsListAdapter extends BaseQuickAdapter<MbpGiftRecordListVO, BaseQuickViewHolder> {
    public ChooseGiftsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpGiftRecordListVO item, int position) {
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView dateTv = helper.getView(R.id.tv_date);
        TextView goodsTitleTv = helper.getView(R.id.tv_goods_title);
        TextView checkTv = helper.getView(R.id.tv_check);
        View addImg = helper.getView(R.id.img_add);
        addImg.setVisibility(View.VISIBLE);
        checkTv.setText("选择规格");
        // One span instance is applied to all three builders. Each range 0–5 covers exactly a
        // five-character label with its full-width colon, such as "礼物说明：".
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#9B9B9B"));

        // The goods line is only written when goods are attached; otherwise the view keeps its
        // earlier text.
        if(item.getBsGoodsVO() != null) {
            String goodsTitle = String.format("商品名称：%s", item.getBsGoodsVO().getTitle());
            SpannableStringBuilder goodsTitleBuilder = new SpannableStringBuilder();
            goodsTitleBuilder.append(goodsTitle);
            goodsTitleBuilder.setSpan(color, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            goodsTitleTv.setText(goodsTitleBuilder);
        }

        String textTitle = String.format("礼物说明：%s", item.getRemark());
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(textTitle);
        titleBuilder.setSpan(color, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleTv.setText(titleBuilder);

        // An origin id of "0" selects the birthday label and anything else the recommendation
        // label. Both are five characters, so the 0–5 span still ends at the colon.
        String text = String.format("%s%s", item.getOriginId().equals("0") ? "生日时间：" : "推荐时间：", item.getBizDateStr());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.setSpan(color, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dateTv.setText(builder);
        helper.addOnClickListener(R.id.ll_choose);
    }
}
