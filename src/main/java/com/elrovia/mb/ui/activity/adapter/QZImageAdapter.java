/*
 * Feeds a NineGridView with image address strings, showing each one in a rounded, center-cropped
 * image view loaded through GlideHelper at a single square size worked out once in the
 * constructor. getCount and getItem treat a null list as empty, but getView indexes the list
 * directly, so it expects positions below getCount.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NineGridView;

import java.util.List;

/**
 * 九宫格图片适配器
 */

public class QZImageAdapter implements NineGridView.NineGridAdapter<String> {

    private Context context;
    private List<String> comPressPics;
    private int itemSize;

    public QZImageAdapter(Context context, List<String> comPressPics){
        this.context = context;
        this.comPressPics = comPressPics;
        // The screen width, less two 4dp gaps and a 60dp margin, is split into three columns; if
        // dip2px gives 12 and 180 pixels on a 1080-pixel screen, the size is (1080 - 24 - 180) / 3
        // = 292.
        itemSize = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 4) * 2 - DisplayUtils.dip2px(context,60)) / 3;
    }


    @Override
    public int getCount() {
        return comPressPics == null?  0 : comPressPics.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null for a null list or any position at or past the end, rather than throwing.
        return comPressPics != null && position < comPressPics.size() ? comPressPics.get(position): null;
    }

    /**
     * @param position 位置
     * @param convertView 九宫格里复用的图片控件，为空时新建
     */
    @Override
    public View getView(int position, View convertView) {
        RoundedImageView imageView;
        // A new view is built only when the grid offers none to reuse; the cast below assumes any
        // reused view was created here.
        if (convertView == null) {
            imageView = new RoundedImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(10);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (RoundedImageView) convertView;
        }
        GlideHelper.loadSquareSizeImage(context,comPressPics.get(position),itemSize,imageView);
        return imageView;
    }
}
