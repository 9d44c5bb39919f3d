/*
 * Renders each goods category as an image and name. Tapping the row starts the category goods list
 * screen, passing the category id and name as intent extras.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsGoodsCatVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.home.classify.ClassifyGoodsListActivity;
import com.elrovia.mb.widget.glide.GlideHelper;

public class ClassifyRightAdapter extends BaseQuickAdapter<BsGoodsCatVO, BaseQuickViewHolder> {
    public ClassifyRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, final BsGoodsCatVO item, int position) {
        ImageView iv_class_img=helper.getView(R.id.iv_class_img);
        // Glide loads the category image asynchronously into the square image view.
        GlideHelper.loadSquareImage(mContext, item.getImg(), iv_class_img);
        helper.setText(R.id.tv_class_name, item.getName());
        // The listener is attached directly rather than through the base adapter's child-click
        // registration. It is replaced on every bind, and it captures the final item so each row
        // opens its own category.
        helper.getView(R.id.ll_city_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ClassifyGoodsListActivity.class).putExtra(Constant.CATID, item.getId()).putExtra(Constant.TITLE,item.getName()));
            }
        });
    }
}
