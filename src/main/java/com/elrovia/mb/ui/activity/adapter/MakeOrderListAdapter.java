/*
 * Binds order line items to recycler rows, showing the goods image, title, SKU value, price with
 * an optional seed cost, and quantity. Each row is read from this class's own list reference,
 * which setData swaps before refreshing.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;

public class MakeOrderListAdapter extends BaseRVAdapter<BsOrderItemVO> {

    /**
     * onBind reads from this field; setData replaces it and does not change the list handed to the
     * base constructor.
     */
    private List<BsOrderItemVO> bsOrderItemVOList;
    private Context context;

    public MakeOrderListAdapter(Context context, @NonNull List<BsOrderItemVO> datas) {
        super(context, datas);
        this.context = context;
        this.bsOrderItemVOList = datas;
    }

    public void setData(List<BsOrderItemVO> bsOrderItemVOList) {
        this.bsOrderItemVOList = bsOrderItemVOList;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        ImageView view = (ImageView) holder.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(context, bsOrderItemVOList.get(position).getGoodsImage(), view);

        holder.getTextView(R.id.tv_good_name).setText(bsOrderItemVOList.get(position).getBsGoodsVO().getTitle());
        holder.getTextView(R.id.tv_sku).setText(bsOrderItemVOList.get(position).getSkuValue());
        // The price is the level price plus, when required seed is not 0, a second part such as "
        // +5墨豆" for a seed of 5. When the seed is 0, null is passed as that second part.
        holder.setTextView(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s",
                bsOrderItemVOList.get(position).getLevelPrice()),
                bsOrderItemVOList.get(position).getRequiredSeed() == 0 ? null : String.format(" +%d墨豆",
                        bsOrderItemVOList.get(position).getRequiredSeed()))));
        // A goods count of 2 shows as "x2".
        holder.getTextView(R.id.tv_goods_num).setText(String.format("x%s", bsOrderItemVOList.get(position).getGoodsCount()));

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.make_order_item_list_layout;
    }
}
