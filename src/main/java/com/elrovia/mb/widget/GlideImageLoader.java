/*
 * Loads banner images through Glide with center crop, so each image fills the view and the
 * overflow is trimmed.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载: 铺满裁剪
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The view's own scale type is set to match the crop applied by the request.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
