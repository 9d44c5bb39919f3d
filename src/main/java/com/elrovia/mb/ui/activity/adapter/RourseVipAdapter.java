/*
 * Binds one row of a ranked list of users: avatar, name and material count. The first three
 * positions get badge images, and later positions show a plain rank number. Rank is taken from the
 * row position, so the data must already be in rank order.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RourseVipAdapter extends BaseQuickAdapter<MbpStatisticsVO,BaseQuickViewHolder>{

    public RourseVipAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder viewHolder, MbpStatisticsVO item,int postion) {
        TextView tvNum =  viewHolder.getView(R.id.tv_vip_num);
        ImageView ivTop = viewHolder.getView(R.id.iv_vip_top);
        View view = viewHolder.getView(R.id.view);
        CircleImageView circleImageView = viewHolder.getView(R.id.iv_vip_header);
        Glide.with(mContext).load(item.getMbpUserVO().getAvatar()).into(circleImageView);
        viewHolder.setText(R.id.tv_vip_name, item.getMbpUserVO().getName());
        viewHolder.setText(R.id.tv_vip_count, item.getMaterialCount());
        // The extra view appears only on the first row. Every other row hides it explicitly so a
        // recycled row does not keep it.
        if(postion==0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        // Each branch sets the number text, its background and the ivTop visibility. Rows are
        // recycled, so any of these left unset would keep the badge from an earlier position.
        if(postion==0){
            ivTop.setVisibility(View.VISIBLE);
            tvNum.setText(null);
            tvNum.setBackgroundResource(R.drawable.mb_vip_first2x);
            ivTop.setBackgroundResource(R.drawable.mb_rourse_vip_first2x);
        }else if(postion==1){
            ivTop.setVisibility(View.VISIBLE);
            tvNum.setText(null);
            tvNum.setBackgroundResource(R.drawable.mb_vip_sec2x);
            ivTop.setBackgroundResource(R.drawable.mb_vip_source_sec2x);
        }else if(postion==2){
            ivTop.setVisibility(View.VISIBLE);
            tvNum.setText(null);
            tvNum.setBackgroundResource(R.drawable.mb_vip_third2x);
            ivTop.setBackgroundResource(R.drawable.mb_rourse_vip_third2x);
        }else{
            ivTop.setVisibility(View.GONE);
            tvNum.setText(""+(postion+1));
            tvNum.setBackgroundResource(0);
        }
    }
}
