/*
 * Binds invited-member rows. Each row shows the member's display name, level, phone, registration
 * time and avatar. For items flagged for recall, a status block is shown whose button label
 * follows the recall record's status string. The details link appears only for status "0".
 * tv_details and tv_recall are always registered as child clicks for the host to handle.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbcInviteRecallVO;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class VipManageListAdapter extends BaseQuickAdapter<MemberInviteVO, BaseQuickViewHolder> {

    public VipManageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MemberInviteVO item, int itemPosition) {
        LinearLayout llStatus = holder.getView(R.id.ll_status);
        TextView tvDetails = holder.getView(R.id.tv_details);
        TextView tvRecall = holder.getView(R.id.tv_recall);


        // With no user VO, none of these views are written.
        if (item.getMbpUserVO() != null) {
            // Prefers the real name and falls back to the plain name when the real name is empty.
            holder.setText(R.id.tv_invite_name, EmptyUtils.isEmpty(item.getMbpUserVO().getRealName()) ? item.getMbpUserVO().getName() : item.getMbpUserVO().getRealName());
            holder.setText(R.id.tv_invite_level, String.format("  (%s)", item.getMbpUserVO().getMemberName()));
            holder.setText(R.id.tv_phone, String.format("手机号:%s", item.getMbpUserVO().getMobile()));
            holder.setText(R.id.tv_invite_time, String.format("注册时间：%s", item.getMbpUserVO().getCreatedDate()));

            CircleImageView ivHeader = holder.getView(R.id.iv_header);
            GlideHelper.loadAvatar(mContext, item.getMbpUserVO().getAvatar(), ivHeader);
        }


        if (item.isRecall()) {
            llStatus.setVisibility(View.VISIBLE);
            // Details start hidden and are re-shown only for status "0" below.
            tvDetails.setVisibility(View.GONE);
            MbcInviteRecallVO mbcInviteRecallVO = item.getMbcInviteRecallVO();
            // A missing record or an empty status shows the apply-for-recall label.
            if (mbcInviteRecallVO == null || EmptyUtils.isEmpty(mbcInviteRecallVO.getStatus())) {
                tvRecall.setText("申请召回");
            } else {
                // Status "0" maps to recall again, "1" to recall succeeded and "2" to under
                // review. Any other value leaves tvRecall's text as it was.
                if (mbcInviteRecallVO.getStatus().equals("0")) {
                    tvRecall.setText("重新召回");
                    tvDetails.setVisibility(View.VISIBLE);
                } else if (mbcInviteRecallVO.getStatus().equals("1")) {
                    tvRecall.setText("召回成功");
                } else if (mbcInviteRecallVO.getStatus().equals("2")) {
                    tvRecall.setText("审核中");
                }
            }

        } else {
            // Only the status block is hidden, and tvDetails keeps whatever visibility it had.
            llStatus.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.tv_details);
        holder.addOnClickListener(R.id.tv_recall);
    }
}
