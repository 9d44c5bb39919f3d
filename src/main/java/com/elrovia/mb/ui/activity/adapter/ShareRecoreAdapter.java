/*
 * Binds one share record row: goods title, SKU value, price, and the invited user's name, phone
 * and invitation date. Fields are read through nested objects, so bsGoodsVO, bsGoodsSkuVO,
 * mbpUserVO and the user's mobile must all be non-null.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpSharedVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CommonUtils;
import com.elrovia.mb.utils.TimeUtil;

public class ShareRecoreAdapter extends BaseQuickAdapter<MbpSharedVO,BaseQuickViewHolder>{

    public ShareRecoreAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder viewHolder, MbpSharedVO item,int postion) {
        viewHolder.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        viewHolder.setText(R.id.tv_sku_value,item.getSkuValue());
        viewHolder.setText(R.id.tv_goods_price,"¥ " + item.getBsGoodsSkuVO().getPrice());
        viewHolder.setText(R.id.tv_invite_name,item.getMbpUserVO().getName());
        // Numbers of 11 or more characters go through CommonUtils.formatCon in SHOW_PHONE mode.
        // Shorter values are shown exactly as stored.
        viewHolder.setText(R.id.tv_invite_phone, item.getMbpUserVO().getMobile().length()>=11?
                CommonUtils.formatCon(item.getMbpUserVO().getMobile(), CommonUtils.ShowType.SHOW_PHONE):
                item.getMbpUserVO().getMobile());
        // A missing creation date falls back to empty text instead of being formatted.
        viewHolder.setText(R.id.tv_invite_time,"邀请时间:" +
                (item.getCreatedDate() == null ? "" : TimeUtil.formatTimeYMD(item.getCreatedDate())));
    }
}
