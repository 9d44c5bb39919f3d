/*
 * Renders each submit-chain entry as one step in a vertical timeline. Each step shows connector
 * lines above and below, the user's name and member name, and a status label whose text, colour
 * and circle icon are picked from the entry's status code.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderSubmitChainVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class OrderDetailsSubmitAdapter extends BaseQuickAdapter<BsOrderSubmitChainVO, BaseQuickViewHolder> {
    public OrderDetailsSubmitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderSubmitChainVO item, int position) {
        View lineTop = helper.getView(R.id.line_top);
        View lineBottom = helper.getView(R.id.line_bottom);
        ImageView imgbg = helper.getView(R.id.tv_circle);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSubmit = helper.getView(R.id.tv_is_submit);

        // The first row hides its top line and the last row hides its bottom line, so a single row
        // hides both. `INVISIBLE` keeps their space in the layout.
        if (position == 0) {
            lineTop.setVisibility(View.INVISIBLE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
        }
        if (position == mData.size() - 1) {
            lineBottom.setVisibility(View.INVISIBLE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }
        // Name and member name are joined with two spaces. The text is cleared when there is no
        // user, so a reused row does not keep an earlier name.
        if (item.getUserVO() != null) {
            tvName.setText(String.format("%s  %s", item.getUserVO().getName(), item.getUserVO().getMemberName()));
        } else {
            tvName.setText("");
        }
        // Only status codes 0, 1 and 2 are handled. Any other value leaves the label text, colour
        // and icon exactly as the view already had them.
        if (item.getStatus() == 0) {
            tvSubmit.setText("货款不足");
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.red53));
            imgbg.setImageResource(R.drawable.mb_order_submit_red2x);
        } else if (item.getStatus() == 1) {
            tvSubmit.setText("已提交");
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.color_green));
            imgbg.setImageResource(R.drawable.mb_order_submit_green2x);
        } else if (item.getStatus() == 2) {
            tvSubmit.setText("未提交");
            tvSubmit.setTextColor(mContext.getResources().getColor(R.color.color_9));
            imgbg.setImageResource(R.drawable.mb_me_payment_gray);
        }
    }
}
