/*
 * Binds the home page's top carousel: each SwiperVO becomes one item, inflated from a single
 * layout, whose image view loads the item's cover URI. onBind reads the list passed to the
 * constructor or to setData. setData also calls notifyDataSetChanged to rebind. A tap on an image
 * is forwarded with its bind position to the listener registered through setOnItemClickListener,
 * if one is set when the tap happens.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.SwiperVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 顶部轮播图适配器
 */

public class HomeHeadListAdapter extends BaseRVAdapter<SwiperVO> {

    private Context context;
    /**
     * The list onBind indexes by position; setData replaces it.
     */
    private List<SwiperVO> homeHeadListResponses;
    private ItemClickListener onItemClickListener;

    public HomeHeadListAdapter(Context context, @NonNull List<SwiperVO> datas) {
        super(context, datas);
        this.context=context;
        this.homeHeadListResponses =datas;
    }

    public void setData(List<SwiperVO> homeHeadListResponses) {
        this.homeHeadListResponses=homeHeadListResponses;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.home_head_list_item_layout;
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView)holder.getView(R.id.home_head_item_img);
        // A null entry or an empty cover skips setImageURI, so the image view is left as it was.
        if(homeHeadListResponses.get(position)!=null){
            if(!TextUtils.isEmpty(homeHeadListResponses.get(position).getCover())){
                draweeView.setImageURI(Uri.parse(homeHeadListResponses.get(position).getCover()));
            }
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps; position is the value captured when the row was bound.
        holder.getImageView(R.id.home_head_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener=listener;
    }

    public interface ItemClickListener {
        // 回调方法
        void onItemClickListener(int position);
    }
}
