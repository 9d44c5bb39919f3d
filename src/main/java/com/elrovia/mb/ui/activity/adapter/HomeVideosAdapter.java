/*
 * Binds video entries as cards with a popularity count, title, rounded cover and a running like
 * animation. End spacers pad only the first and last cards. Taps on the cover go to the base
 * adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.like.KsgLikeView;

public class HomeVideosAdapter extends BaseQuickAdapter<MbpVideoVO, BaseQuickViewHolder> {
    public HomeVideosAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpVideoVO item, int position) {
        View v_left = helper.getView(R.id.v_left);
        View v_right = helper.getView(R.id.v_right);
        View v_space = helper.getView(R.id.v_space);

        v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        v_right.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        v_space.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        ((TextView) helper.getView(R.id.tv_hot)).setText(String.format("人气 %s",item.getReadCount()));
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());

        // The animation handler is stored as a tag keyed by R.id.live_view on the first bind. Only
        // that first bind of a view skips the cancel call; each later bind of the same recycled
        // view cancels before it starts again. The Handler cast matters only for the null test, so
        // any non-null tag takes the restart path.
        KsgLikeView live_view = helper.getView(R.id.live_view);
        // restart the animation if this recycled view already holds a handler
        if ((Handler) live_view.getTag(R.id.live_view) != null) {
            live_view.cancel();
            live_view.start();
        } else {
            live_view.start();
            live_view.setTag(R.id.live_view, live_view.getHandlerTag());
        }

        AspectImageView img = helper.getView(R.id.home_video_item_img);
        img.setCornerRadius(10);
        GlideHelper.loadSquareImage(mContext, item.getCover(), img);
        helper.addOnClickListener(R.id.home_video_item_img);
    }
}
