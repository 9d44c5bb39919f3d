/*
 * Binds one row of a selectable category list. The checked item gets a visible left marker and a
 * white background. Every other item gets a hidden marker and a gray background.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodspPrivateVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class StockScreenAdapter extends BaseQuickAdapter<BsGoodspPrivateVO, BaseQuickViewHolder> {

    public StockScreenAdapter(int layoutId) {
        super(layoutId);
    }



    @Override
    protected void convert(BaseQuickViewHolder viewHolder, BsGoodspPrivateVO item,int postion) {
        TextView tvClassName = viewHolder.getView(R.id.tv_class_name);
        if(item.isChecked()){
            viewHolder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_city_name).setBackgroundResource(R.color.colorWhite);
        }else{
            viewHolder.getView(R.id.left_view).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_city_name).setBackgroundResource(R.color.main_background_gray);
        }
        // The title's selected state mirrors isChecked, so state-based text styling follows the
        // check. The title is registered for clicks, and changing the check is left to code
        // outside convert.
        tvClassName.setSelected(item.isChecked());
        tvClassName.setText(item.getTitle());
        viewHolder.addOnClickListener(R.id.tv_class_name);
    }

}
