/*
 * Binds team ranking rows. Positions 0 to 2 get rank badges, and later rows get a numeric rank.
 * The type string switches the two numeric columns between sales figures ("sale") and member
 * counts (any other value). The appointment button text comes from the item's interview record,
 * and the appointment block is shown only when the item allows it. ll_item and tv_yuyue are
 * registered as child clicks.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class TeamManageListAdapter extends BaseQuickAdapter<MbpStatisticsVO, BaseQuickViewHolder> {

    /**
     * Compared with equals in convert, so it must be non-null. Changing it through setType affects
     * rows only when they are bound again.
     */
    private String type;

    public TeamManageListAdapter(int layoutResId, String type) {
        super(layoutResId);
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpStatisticsVO item, int itemPosition) {
        TextView tvTeamRank = holder.getView(R.id.tv_team_rank);
        // Rank display: badges for positions 0 to 2, and position + 1 as text from position 3 on,
        // so position 5 shows "6".
        if (itemPosition == 0) {
            tvTeamRank.setText(null);
            tvTeamRank.setBackgroundResource(R.drawable.mb_vip_first2x);
        } else if (itemPosition == 1) {
            tvTeamRank.setText(null);
            tvTeamRank.setBackgroundResource(R.drawable.mb_vip_sec2x);
        } else if (itemPosition == 2) {
            tvTeamRank.setText(null);
            tvTeamRank.setBackgroundResource(R.drawable.mb_vip_third2x);
        } else {
            tvTeamRank.setBackgroundResource(0);
            tvTeamRank.setText(String.format("%d", itemPosition + 1));
        }

        if (item.getMbpUserVO() != null) {
            // Rendered as name followed by member name in parentheses, so "Li" and "Gold" give
            // "Li(Gold)". A missing user clears the field.
            holder.setText(R.id.tv_team_name, String.format("%s(%s)", item.getMbpUserVO().getName(), item.getMbpUserVO().getMemberName()));
        } else {
            holder.setText(R.id.tv_team_name, "");
        }


        TextView tv_team_sale = holder.getView(R.id.tv_team_sale);
        TextView tv_team_increase = holder.getView(R.id.tv_team_increase);
        // Sale mode shows the previous month's pay amount and the growth rate, with "-" when month
        // statistics are missing. Other modes show the group count and this month's member count.
        if (type.equals("sale")) {
            tv_team_sale.setText(item.getPreMonthPayAmount());
            if (item.getMbpStatisticsMonthVO() == null) {
                tv_team_increase.setText("-");
            } else {
                tv_team_increase.setText(item.getMbpStatisticsMonthVO().getSalesGrowthRate());
            }


        } else {
            tv_team_sale.setText(item.getGroupCount());
            tv_team_increase.setText(item.getMonthMemberCount());

        }
        holder.addOnClickListener(R.id.ll_item);
        TextView tvYuyue = holder.getView(R.id.tv_yuyue);
        // No record shows the book label. A record with status 0 shows the re-book label, and any
        // other status shows the view-details label.
        if (item.getInterviewRecordVO() == null) {
            tvYuyue.setText("预约");
        } else {
            tvYuyue.setText(item.getInterviewRecordVO().getStatus() == 0 ? "重新预约" : "查看详情");
        }
        // Only the container's visibility depends on isShowReservation; the button text is still
        // set either way.
        holder.getView(R.id.ll_yuyue).setVisibility(item.isShowReservation() ? View.VISIBLE : View.GONE);
        holder.addOnClickListener(R.id.tv_yuyue);
    }

}
