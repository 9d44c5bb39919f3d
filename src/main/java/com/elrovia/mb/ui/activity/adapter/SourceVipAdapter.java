/*
 * Binds ranking rows of statistics VOs, showing the user's avatar, name and material count. Row
 * position decides the rank display. Positions 0 to 2 show a rank badge on tv_vip_num and a
 * matching top image, while later rows show a numeric rank and hide the top image. The plain
 * R.id.view element is shown only on the first row.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class SourceVipAdapter extends BaseQuickAdapter<MbpStatisticsVO, BaseQuickViewHolder> {
    public SourceVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpStatisticsVO item, int itemPosition) {
        TextView tvVipNum = holder.getView(R.id.tv_vip_num);
        ImageView ivVipTop = holder.getView(R.id.iv_vip_top);
        View view = holder.getView(R.id.view);


        CircleImageView ivVipHeader = holder.getView(R.id.iv_vip_header);
        // Reads through getMbpUserVO() without a check, so each item must carry a user VO.
        GlideHelper.loadAvatar(mContext, item.getMbpUserVO().getAvatar(), ivVipHeader);
        holder.setText(R.id.tv_vip_name, item.getMbpUserVO().getName());
        holder.setText(R.id.tv_vip_count, item.getMaterialCount());

        // Set in both branches because recycled rows keep whatever visibility they had before.
        if (itemPosition == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }


        // The first three ranks show a badge instead of a number
        if (itemPosition == 0) {
            ivVipTop.setVisibility(View.VISIBLE);
            // Text is cleared so a recycled row that showed a number does not draw it over the
            // badge.
            tvVipNum.setText(null);
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_first2x);
            ivVipTop.setBackgroundResource(R.drawable.mb_source_vip_first2x);
        } else if (itemPosition == 1) {
            ivVipTop.setVisibility(View.VISIBLE);
            tvVipNum.setText(null);
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_sec2x);
            ivVipTop.setBackgroundResource(R.drawable.mb_vip_source_sec2x);
        } else if (itemPosition == 2) {
            ivVipTop.setVisibility(View.VISIBLE);
            tvVipNum.setText(null);
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_third2x);
            ivVipTop.setBackgroundResource(R.drawable.mb_source_vip_third2x);
        } else {
            // From position 3 on, the rank number is position + 1, so position 3 shows "4".
            // Background 0 removes any badge left by recycling.
            ivVipTop.setVisibility(View.GONE);
            tvVipNum.setText(String.format("%d", itemPosition + 1));
            tvVipNum.setBackgroundResource(0);
        }
    }
}
