/*
 * Supplies a pager with one full-size ImageView for each URL string in the list, loads each image
 * through GlideHelper, and passes taps to an optional listener. The pager calls instantiateItem to
 * create and add a page, and destroyItem to remove it. The page view itself is the key object
 * returned for each page, which is why isViewFromObject compares by identity.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;

/**
 * 大图预览的翻页适配器, 点击图片回调 OnImageClickListener。
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageList;
    private OnImageClickListener onImageClickListener;

    public ImagePreviewAdapter(Context context, List<String> imageList, OnImageClickListener onImageClickListener) {
        this.context = context;
        this.imageList = imageList;
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem returns the ImageView itself as the page
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideHelper.loadImage(context, imageList.get(position), imageView);
        // A null listener is allowed, and taps are then ignored; the clicked view is passed on,
        // not its position.
        imageView.setOnClickListener(v -> {
            if (onImageClickListener != null) onImageClickListener.onImageClick(v);
        });
        // The pager does not attach the page itself, so it is added here at full size before it is
        // returned.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each instantiateItem builds a fresh ImageView, so removed pages are dropped and never
        // reused.
        container.removeView((View) object);
    }

    public interface OnImageClickListener {
        void onImageClick(View view);
    }
}
