/*
 * Renders an energy ranking row with avatar, name, value and rank, alternating row backgrounds.
 * Row 0 uses a distinct text colour, rows 1–3 swap the rank number for badge drawables, and later
 * rows show the rank text.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbEnergyUserItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class EnergyRankListAdapter extends BaseQuickAdapter<MbEnergyUserItemVO, BaseQuickViewHolder> {

    public EnergyRankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbEnergyUserItemVO item, int position) {
        TextView tv_rank=helper.getView(R.id.tv_rank_num);
        TextView tv_name=helper.getView(R.id.tv_energy_name);
        TextView tv_count=helper.getView(R.id.tv_energy_count);
        LinearLayout ll_item=helper.getView(R.id.ll_item);
        ImageView imageView=helper.getView(R.id.iv_header);
        tv_count.setText(item.getValue());
        // Odd positions get the coloured background and even positions white, so position 3 is
        // coloured.
        ll_item.setBackgroundResource(position%2 == 1 ? R.color.color_ffb9bc: R.color.colorWhite);
        // Without a user object only the value and background are updated, and the other views
        // keep their earlier content.
        if (item.getMbpUserVO() != null) {
            GlideHelper.loadRoundImage(mContext, item.getMbpUserVO().getAvatar(), imageView, 5.0F);
            // Position 0 shows its rank text in one colour across all three texts. Clearing the
            // background removes any badge left from reuse.
            if (position==0){
                tv_name.setText(item.getMbpUserVO().getName());
                tv_rank.setTextColor(mContext.getResources().getColor(R.color.color_8436fb));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_8436fb));
                tv_count.setTextColor(mContext.getResources().getColor(R.color.color_8436fb));
                tv_rank.setText(item.getRank());
                tv_rank.setBackgroundResource(0);
            }else{
                tv_name.setText(item.getMbpUserVO().getName());
                tv_rank.setTextColor(mContext.getResources().getColor(R.color.color_3));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_3));
                tv_count.setTextColor(mContext.getResources().getColor(R.color.color_ff000b));
                // Badges follow position, not rank: position 1 gets the first badge, 2 the second
                // and 3 the third. The rank text is cleared so only the badge shows.
                if (position == 1) {
                    tv_rank.setText(null);
                    tv_rank.setBackgroundResource(R.drawable.mb_energy_rank_first2x);
                } else if (position == 2) {
                    tv_rank.setText(null);
                    tv_rank.setBackgroundResource(R.drawable.mb_energy_rank_two2x);
                } else if (position == 3) {
                    tv_rank.setText(null);
                    tv_rank.setBackgroundResource(R.drawable.mb_energy_rank_three2x);
                } else {
                    // From position 4 on the rank text is shown again, and the background is reset
                    // to drop any badge from a reused row.
                    tv_rank.setText(item.getRank());
                    tv_rank.setBackgroundResource(0);
                }
            }
        }
    }
}
