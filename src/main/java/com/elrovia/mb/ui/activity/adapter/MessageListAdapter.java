/*
 * Binds notice rows. A status of 1 hides the read marker and greys the content text; any other
 * status shows the marker with the darker text color. The content and creation date are filled in,
 * and the row container and the delete view are registered through the holder's
 * addOnClickListener.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class MessageListAdapter extends BaseQuickAdapter<MbNoticeVO, BaseQuickViewHolder> {

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbNoticeVO item, int position) {

        ImageView ivRead=helper.getView(R.id.iv_read);
        TextView tvTitle=helper.getView(R.id.tv_message_content);
        // intValue() means a null status throws. Both branches set visibility and color, so a
        // recycled row does not keep the previous notice's look.
        if(item.getStatus().intValue()==1){
            ivRead.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_9));
        }else{
            ivRead.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_3));
        }
        tvTitle.setText(item.getContent());//内容
        helper.setText(R.id.tv_time,item.getCreatedDate());//时间

        helper.addOnClickListener(R.id.ll_message);
        helper.addOnClickListener(R.id.delete);
    }



}
