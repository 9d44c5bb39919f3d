/*
 * Binds one BsGoodsVO per search result row with title, subtitle, square cover image and a
 * member-dependent price, and registers the download, share, cart and whole-item views as click
 * targets.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class SearchListAdapter extends BaseQuickAdapter<BsGoodsVO, BaseQuickViewHolder> {

    public SearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsVO item, int i) {
        helper.setText(R.id.tv_good_name, item.getTitle());
        helper.setText(R.id.tv_sku, item.getSubTitle());
        // The price comes from getMbpPrice given the super-VIP flag and a level: the reduced
        // member level when it is non-empty, otherwise the normal member level. The result is
        // turned into a string, formatted by TextHtmlUtils and parsed as HTML.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getMbpPrice(Prefer.getInstance().getIsSuperVip(), Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel())), null)));
        ImageView imgGoodsLogo = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getSquareCover(), imgGoodsLogo);
        helper.addOnClickListener(R.id.img_download);
        helper.addOnClickListener(R.id.img_share);
        helper.addOnClickListener(R.id.img_cart);
        helper.addOnClickListener(R.id.item_goods);

    }
}
