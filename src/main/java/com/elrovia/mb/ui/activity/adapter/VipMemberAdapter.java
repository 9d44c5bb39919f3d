/*
 * Binds rows of a VIP ranking list: each row shows a rank taken from the bind position, the
 * member's avatar and name when a user object is attached, and a value picked by the type field,
 * and registers the join button with the adapter's click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class VipMemberAdapter extends BaseQuickAdapter<VipRankItemVO, BaseQuickViewHolder> {

    /**
     * Display mode. When it is 2 the value view is hidden; any other value shows popularity.
     */
    private int type = 0;

    public VipMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, VipRankItemVO item, int position) {
        TextView mRankNameView = helper.getView(R.id.tv_vip_num);
        TextView mValueView = helper.getView(R.id.tv_vip_count);
        CircleImageView mConverView = helper.getView(R.id.iv_vip_header);
        if (item.getMbpUserVO() != null) {
            GlideHelper.loadAvatar(mContext, item.getMbpUserVO().getAvatar(), mConverView);
            helper.setText(R.id.tv_vip_name, item.getMbpUserVO().getName());
        }
        mValueView.setText(type == 2 ? item.getUserCount() : item.getPopularity());
        mValueView.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // A background resource of 0 removes any background from the rank label.
        mRankNameView.setBackgroundResource(0);
        // Converts the zero-based position to a one-based rank, so position 0 shows "1" and
        // position 9 shows "10".
        mRankNameView.setText(String.format("%d", position + 1));

        helper.addOnClickListener(R.id.img_join);
    }

    /**
     * This only stores the mode. Rows pick it up the next time they are bound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
