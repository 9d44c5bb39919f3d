/*
 * Feeds an AbsListView grid with one centre-cropped image for each string in the array, loaded
 * through GlideHelper. Each cell is full column width and 80dp tall. Recycled cells are kept as
 * ImageViews, and only the image is reloaded for each position.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 售后退货图片网格, 每格一张方图。
 */
public class ReturnImageAdapter extends BaseAdapter {
    private Context context;
    private String[] images;

    public ReturnImageAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires every recycled view to be an ImageView created by this adapter.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Size and scale are set only when the cell is created: full width and 80 dp converted
            // to pixels.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 80)));
        }
        // This runs on every call, including for reused cells, so a recycled cell shows the image
        // for its new position.
        GlideHelper.loadSquareImage(context, images[position], imageView);
        return imageView;
    }
}
