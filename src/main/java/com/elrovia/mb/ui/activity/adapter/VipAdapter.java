package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * Binds ranking rows. Each row shows an avatar, a name, a count column that depends on type, and a
 * like counter. The like counter's selected state reflects whether the current user has liked the
 * entry. Tapping the like counter reports the user id, position and current selected state to
 * ItemClickListener, and the adapter never toggles the state itself. The caller is expected to
 * update the data and rebind. Positions 0 to 2 get medal backgrounds, and later rows a numeric
 * rank.
 */
public class VipAdapter extends BaseQuickAdapter<VipRankItemVO, BaseQuickViewHolder> {

    /**
     * Only the value 2 is tested: it switches the count column to the user count and marks it
     * selected. Any other value shows popularity.
     */
    private int type = 0;
    private ItemClickListener onItemClickListener;

    public VipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, VipRankItemVO item, int itemPosition) {
        TextView tvVipNum = holder.getView(R.id.tv_vip_num);
        TextView tv_vip_like = holder.getView(R.id.tv_vip_like);
        TextView tv_vip_count = holder.getView(R.id.tv_vip_count);

        CircleImageView ivVipHeader = holder.getView(R.id.iv_vip_header);


        // A missing user still goes through loadAvatar, and the name is cleared so a recycled row
        // does not keep the earlier name.
        if (item.getMbpUserVO() != null) {
            GlideHelper.loadAvatar(mContext, item.getMbpUserVO().getAvatar(), ivVipHeader);
            holder.setText(R.id.tv_vip_name, item.getMbpUserVO().getName());
        } else {
            GlideHelper.loadAvatar(mContext, "", ivVipHeader);
            holder.setText(R.id.tv_vip_name, "");
        }

        tv_vip_count.setText(type == 2 ? item.getUserCount() : item.getPopularity());
        tv_vip_count.setSelected(type == 2);
        tv_vip_like.setText(item.getLikeCount());
        // Selected only when getHasLike() is exactly 1.
        tv_vip_like.setSelected(item.getHasLike() == 1);

        if (itemPosition == 0) {
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_jin2x);
            tvVipNum.setText(null);

        } else if (itemPosition == 1) {
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_yin2x);
            tvVipNum.setText(null);
        } else if (itemPosition == 2) {
            tvVipNum.setBackgroundResource(R.drawable.mb_vip_tong2x);
            tvVipNum.setText(null);
        } else {
            // From position 3 on, the medal is removed and position + 1 is shown, so position 3
            // shows "4".
            tvVipNum.setBackgroundResource(0);
            tvVipNum.setText(String.format("%d", itemPosition + 1));
        }


        tv_vip_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the selected state as it is before any change, so the receiver sees
                    // true when the user is un-liking.
                    onItemClickListener.onItemClickListener(item.getUserId(), itemPosition, tv_vip_like.isSelected());
                }
            }
        });
    }

    /**
     * Does not refresh the list; rows pick up the new type on their next bind.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ItemClickListener {

        void onItemClickListener(String userId, int position, boolean isSelect);
    }
}
