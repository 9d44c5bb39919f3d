/*
 * Binds each BsGoodsVO to a recommendation row, showing its title, subtitle, member price as HTML
 * and square cover. The action button's label depends on the source module given at construction.
 * Click listeners on the button and on the whole row let the host tell the two taps apart.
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

public class RecommendListAdapter extends BaseQuickAdapter<BsGoodsVO, BaseQuickViewHolder> {

    private String from; // 来源模块

    public RecommendListAdapter(int layoutId, String from) {
        super(layoutId);
        this.from = from;
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsVO item,int position) {
        helper.setText(R.id.tv_good_name, item.getTitle());
        helper.setText(R.id.tv_sku, item.getSubTitle());
        // The price level is the reduce member level when it is non-empty, otherwise the member
        // level, together with the super VIP flag from Prefer.
        helper.setText(R.id.tv_price,
                Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getMbpPrice(Prefer.getInstance().getIsSuperVip(), Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel()))
                        ,null)));
        // from must be non-null; only "MINI" switches the label to the add-goods text, and any
        // other value gives the recommend text.
        helper.setText(R.id.tv_goods_remm, from.equals("MINI")?"添加商品":"我要推荐");
        ImageView img = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getSquareCover(), img);
        helper.addOnClickListener(R.id.tv_goods_remm);
        helper.addOnClickListener(R.id.item_goods);
    }
}
