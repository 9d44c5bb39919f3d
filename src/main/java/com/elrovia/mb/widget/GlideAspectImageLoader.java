/*
 * Supplies banner image views that keep the picture's own proportions: adjustViewBounds lets the
 * view size itself to the loaded image's aspect ratio, FIT_CENTER shows the whole image, and Glide
 * loads whatever path object the banner passes in.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 高度自适应的轮播图加载: 图片按原始宽高比显示
 */
public class GlideAspectImageLoader extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
