/*
 * Loads banner images through Glide, cropping each one to fill the view and then rounding its
 * corners.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 普通轮播图加载: 铺满裁剪并带 5dp 圆角
 */
public class GlideDefaultImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 5dp in pixels, rounded to the nearest whole pixel; for example, density 2.75 gives 13.75
        // + 0.5 = 14.25, so 14 px.
        int radius = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
        Glide.with(context).load(path).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }
}
