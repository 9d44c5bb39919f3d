package com.elrovia.mb.impl;

import android.widget.ImageView;

import java.util.List;

/** 查看商品图集合 */
public interface OnItemPictureClickListener {

    /**
     * 普通九宫格类型点击图片监听
     *
     * @param view 图片控件
     * @param position 某一条数据的下标
     * @param itemPosition 图片条目
     * @param picList 图片数据集合，item 数据类型为 {@link java.lang.String}
     */
    void onItemPictureClick( int position,int itemPosition, String img,List<String> picList, ImageView view) ;

}
