/*
 * Lists stock entries, each with its remark as a title and a size label. A red frame marks the
 * chosen entry. The size label shows as selected once a property id is present, and its clicks are
 * registered through the holder.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;

public class AnniversaryLeftAdapter extends BaseQuickAdapter<WmStockVO, BaseQuickViewHolder> {

    public AnniversaryLeftAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, WmStockVO item, int position) {
        TextView chooseed_tv = helper.getView(R.id.tv_size);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        helper.setText(R.id.tv_title, item.getRemark());
        // A chosen item gets a red rounded frame. Resource 0 removes the background, so an
        // unchosen row loses a frame left from an earlier binding.
        ll_item.setBackgroundResource(item.isChooseed() ? R.drawable.mb_kuang_red_5dp : 0);
        chooseed_tv.setText(item.getPropName());
        // The selected state depends on the property id, not on isChooseed. A row can be framed
        // while its size label is unselected, and the other way round.
        chooseed_tv.setSelected(EmptyUtils.isNotEmpty(item.getPropId()));
        helper.addOnClickListener(R.id.tv_size);
    }

}
