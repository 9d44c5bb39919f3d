/*
 * Shows goods from a pool as square image cards with title and price. One adapter-wide pool type
 * decides whether every card's more-icon is in the selected state. Changing the pool type rebinds
 * all rows.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsPoolItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AnniversaryAdapter extends BaseQuickAdapter<BsGoodsPoolItemVO, BaseQuickViewHolder> {
    /**
     * Read for each row in convert. A value of 1 marks every item_more icon as selected.
     */
    private int poolType;

    public AnniversaryAdapter(int layoutId, int poolType) {
        super(layoutId);
        this.poolType = poolType;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsPoolItemVO item, int position) {
        // The goods VO must be non-null. It supplies the title, the cover image and the price.
        helper.setText(R.id.home_item_title, item.getBsGoodsVO().getTitle());
        ((ImageView) helper.getView(R.id.item_more)).setSelected(poolType == 1);
        AspectImageView imageview = helper.getView(R.id.home_item_img);
        // A ratio of 1.0 keeps the cover square, matching the square image load that follows.
        imageview.setRatio(1.0f);
        GlideHelper.loadSquareImage(mContext, item.getBsGoodsVO().getSquareCover(), imageview);
        helper.setText(R.id.home_item_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getBsGoodsVO().getPrice()), null)));
        // Both the whole card and the more-icon report clicks through the holder, so they can be
        // told apart outside this class.
        helper.addOnClickListener(R.id.ll_item);
        helper.addOnClickListener(R.id.item_more);
    }

    /**
     * Stores the new type and calls notifyDataSetChanged, so each visible row runs convert again
     * and the icon state follows the new type.
     */
    public void setPoolType(int poolType) {
        this.poolType = poolType;
        notifyDataSetChanged();
    }

}
