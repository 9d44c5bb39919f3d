/*
 * Binds each live-stream entry to its row. The row shows a cover image, a title, start and end
 * dates, and a review-status label. The label's text and colour are chosen from the item's numeric
 * status. The adapter keeps no state of its own and reads everything from the item passed to
 * convert.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class MyLiveAdapter extends BaseQuickAdapter<MbMyLiveVO, BaseQuickViewHolder> {
    public MyLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbMyLiveVO item, int itemPosition) {
        // Both views are fetched from the holder because the status label needs text and colour
        // set separately, and the cover is handed to GlideHelper directly.
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_status = helper.getView(R.id.tv_status);
        GlideHelper.loadImage(mContext, item.getShareImg(), iv_cover);
        helper.setText(R.id.tv_title, item.getLiveTitle());
        helper.setText(R.id.tv_start_time, item.getBeginDate());
        helper.setText(R.id.tv_end_time, item.getEndDate());
        //直播审核状态：0-审核拒绝，1-审核通过，2-审核中，4-预审核通过
        if (item.getStatus() == 0) {
            tv_status.setText("审核拒绝");
            // The colour is looked up on each bind from the adapter's context resources.
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_red));
        } else if (item.getStatus() == 1) {
            tv_status.setText("审核通过");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_green));
        } else if (item.getStatus() == 2) {
            tv_status.setText("审核中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.c_ffa200));
        } else if (item.getStatus() == 4) {
            tv_status.setText("预审核通过");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_green));
        } else {
            // Any unlisted status, such as 3, blanks the text but does not change the text colour,
            // so the label keeps whatever colour the view last had.
            tv_status.setText("");
        }

    }
}
