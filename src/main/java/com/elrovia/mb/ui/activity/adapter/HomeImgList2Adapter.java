/*
 * Binds home navigation entries as image tiles sized to a quarter of the screen width minus a
 * margin, at a fixed height. Spacer views pad only the outer ends of the list. Taps on the image
 * go to the base adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class HomeImgList2Adapter extends BaseQuickAdapter<HomeIndex.NavArrayBean, BaseQuickViewHolder> {
    public HomeImgList2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, HomeIndex.NavArrayBean item, int position) {

        View v_left = helper.getView(R.id.v_left);
        View v_right = helper.getView(R.id.v_right);
        View v_space = helper.getView(R.id.v_space);

        // Only the first tile gets left padding and only the last gets right padding, while
        // v_space separates every tile from the next. With a single item, both end views show and
        // v_space is hidden.
        v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        v_right.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        v_space.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        AspectImageView img = helper.getView(R.id.home_head_item_img);
        img.setRatio(0.83f);
        img.setCornerRadius(10);
        // For example, on a 1080px-wide screen where 45dp converts to 135px, each tile is (1080 -
        // 135) / 4 = 236px wide after integer division, at a fixed 100dp height.
        int itemWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 45);
        img.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 4, DisplayUtils.dip2px(mContext, 100)));
        GlideHelper.loadSquareImage(mContext, item.getImg(), img);

        helper.addOnClickListener(R.id.home_head_item_img);
    }
}
