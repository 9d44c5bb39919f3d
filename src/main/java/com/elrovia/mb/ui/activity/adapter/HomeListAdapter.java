/*
 * Shows goods as cards with a title, subtitle, cover and member-specific price. A tap on the card
 * body opens the goods detail screen directly, while the home_item_bc and home_item_fx buttons are
 * left to the base adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class HomeListAdapter extends BaseQuickAdapter<BsGoodsVO, BaseQuickViewHolder> {
    public HomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsVO item, int position) {
        helper.setText(R.id.home_item_title, item.getTitle());
        helper.setText(R.id.home_item_content, item.getSubTitle());
        AspectImageView img = helper.getView(R.id.home_item_img);
        img.setRatio(0.46f);
        GlideHelper.loadSquareImage(mContext, item.getCover(), img);
        // The price depends on the stored super-VIP flag and a member level, and a non-empty
        // reduced level takes precedence over the regular one. The result passes through
        // TextHtmlUtils and Html.fromHtml so its markup renders as styled text.
        helper.setText(R.id.home_item_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s",
                item.getMbpPrice(Prefer.getInstance().getIsSuperVip(),
                        Prefer.getInstance().getReduceMemberLevel().isEmpty() ?
                                Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel())), null)));
        helper.addOnClickListener(R.id.home_item_bc);
        helper.addOnClickListener(R.id.home_item_fx);

        helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped, so one burst of taps does not
                // open the detail screen several times.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                mContext.startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra(Constant.GOODSID,
                        item.getId()));

            }
        });
    }
}
