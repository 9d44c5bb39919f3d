/*
 * Lists the gifts for an energy stage, each with an optional goods image and title and a count.
 * Missing goods clear the image and title so a reused row shows no stale data.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbActiveEnergyStageGiftVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class EnergyGiftListAdapter  extends BaseQuickAdapter<MbActiveEnergyStageGiftVO, BaseQuickViewHolder> {

    public EnergyGiftListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbActiveEnergyStageGiftVO item, int position) {
        ImageView imageView=helper.getView(R.id.iv_header);
        // Image and title are bound when goods are attached, and cleared otherwise.
        if (item.getBsGoodsVO()!=null){
            // Glide loads the square cover with a 5.0 corner radius.
            GlideHelper.loadRoundImage(mContext,item.getBsGoodsVO().getSquareCover(), imageView, 5.0F);
            helper.setText(R.id.tv_title,item.getBsGoodsVO().getTitle());
        } else {
            imageView.setImageDrawable(null);
            helper.setText(R.id.tv_title,"");
        }
        // The count is prefixed with "x", so a count of 3 shows "x3".
        helper.setText(R.id.tv_count,String.format("x%s",item.getCount()));
    }
}
