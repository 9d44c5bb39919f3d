// Stand-in for the Aliyun video demo's ImageLoaderImpl: loads an image (address, path or resource
// id) into an ImageView with Glide.
package com.aliyun.video.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoaderImpl {
    private RequestBuilder<Drawable> request;

    public ImageLoaderImpl loadImage(Context context, Object model) {
        request = Glide.with(context).load(model);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
