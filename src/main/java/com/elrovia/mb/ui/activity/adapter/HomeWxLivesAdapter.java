/*
 * Binds live broadcast entries as cards whose status text, status dot and like animation follow
 * the live status code, with end spacers on the first and last cards. The last position is always
 * drawn with ll_cover instead of fl_cover and skips the status and title binding, so that item's
 * status and name are not bound. Its cover image and both click targets are still bound. Taps on
 * the cover and on the share icon go to the base adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbLiveListVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.like.KsgLikeView;

public class HomeWxLivesAdapter extends BaseQuickAdapter<MbLiveListVO, BaseQuickViewHolder> {
    public HomeWxLivesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbLiveListVO item, int position) {
        View v_left = helper.getView(R.id.v_left);
        View v_right = helper.getView(R.id.v_right);
        View v_space = helper.getView(R.id.v_space);

        v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        v_right.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        v_space.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        if (position == getData().size() - 1) {
            helper.getView(R.id.fl_cover).setVisibility(View.GONE);
            helper.getView(R.id.ll_cover).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.fl_cover).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_cover).setVisibility(View.GONE);

            KsgLikeView live_view = helper.getView(R.id.live_view);
            live_view.setLikeType(1);

            TextView tv_status = helper.getView(R.id.tv_status);
            ImageView iv_status = helper.getView(R.id.iv_status);
            TextView home_video_item_tv_content = helper.getView(R.id.tv_title);

            tv_status.setText(item.getLiveStatusName());
            // A recycled view that ran the animation for a status-101 item is cancelled here when
            // it is rebound to any other status, so the animation keeps running only on 101 rows.
            // The tag check skips views that never started the animation.
            if (item.getLiveStatus() != 101 && live_view.getTag(R.id.live_view) != null) live_view.cancel();

            // Status 101 gets the c_00ff0c color and a green dot with the animation running.
            // Status 102 gets the c_ff7e00 color and a yellow dot. Any other code gets the
            // c_d2d2d2 color and a gray dot; for example, a code of 103 falls to the gray branch.
            if (item.getLiveStatus() == 101) {
                // restart the animation if this recycled view already holds a handler
                if ((Handler) live_view.getTag(R.id.live_view) != null) {
                    live_view.cancel();
                    live_view.start();
                } else {
                    live_view.start();
                    live_view.setTag(R.id.live_view, live_view.getHandlerTag());
                }

                tv_status.setTextColor(mContext.getResources().getColor(R.color.c_00ff0c));
                iv_status.setBackgroundResource(R.drawable.shape_green_circle_9dp);
            } else if (item.getLiveStatus() == 102) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.c_ff7e00));
                iv_status.setBackgroundResource(R.drawable.shape_yellow_circle_9dp);
            } else {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.c_d2d2d2));
                iv_status.setBackgroundResource(R.drawable.shape_gray_circle_9dp);
            }
            home_video_item_tv_content.setText(item.getName());
        }

        AspectImageView img = helper.getView(R.id.home_video_item_img);
        img.setCornerRadius(10);
        GlideHelper.loadSquareImage(mContext, item.getCoverImg(), img);
        helper.addOnClickListener(R.id.home_video_item_img);
        helper.addOnClickListener(R.id.iv_live_share);
    }
}
