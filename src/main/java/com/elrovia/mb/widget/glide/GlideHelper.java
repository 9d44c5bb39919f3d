/*
 * Static helpers that each start a Glide request for the given context and load into an ImageView,
 * differing only in the RequestOptions applied. Most build on base(), which shows a light solid
 * placeholder while loading and on error; loadImageAndBg uses the caller's resource for both
 * instead. The round and blur loads centre-crop before their own transform so the result fills the
 * view.
 */
package com.elrovia.mb.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Glide 图片加载: 普通图、方图、长方图、圆角图、圆形头像、高斯模糊背景
 */
public class GlideHelper {

    /**
     * One shared ColorDrawable instance serves as placeholder and error image for every request
     * built from base().
     */
    private static final ColorDrawable PLACEHOLDER = new ColorDrawable(0xffeeeeee);

    private static RequestOptions base() {
        // A new RequestOptions on each call, so options chained in one helper never carry into
        // another.
        return new RequestOptions().placeholder(PLACEHOLDER).error(PLACEHOLDER);
    }

    /**
     * @param url 图片地址或本地文件
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(base()).into(imageView);
    }

    /**
     * 加载失败或没有图片时显示 bgRes
     */
    public static void loadImageAndBg(Context context, String url, ImageView imageView, int bgRes) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(bgRes).error(bgRes)).into(imageView);
    }

    /**
     * 不走缓存(头像更新后立即显示新图)
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        // Skips both memory and disk cache so a changed image at the same URL is fetched again,
        // and crops to a circle like loadAvatar.
        Glide.with(context).load(url).apply(base().circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // dontAnimate shows the avatar without a crossfade from the placeholder.
        Glide.with(context).load(url).apply(base().circleCrop().dontAnimate()).into(imageView);
    }

    /**
     * 方图(商品主图), 居中裁剪
     */
    public static void loadSquareImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(base().centerCrop()).into(imageView);
    }

    /**
     * 指定边长的方图
     */
    public static void loadSquareSizeImage(Context context, String url, int size, ImageView imageView) {
        // override fixes the requested size to size by size pixels, then centre-crops to it.
        Glide.with(context).load(url).apply(base().override(size, size).centerCrop()).into(imageView);
    }

    /**
     * 长方图(广告、横幅), 居中裁剪
     */
    public static void loadRectangleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(base().centerCrop()).into(imageView);
    }

    /**
     * 圆角图
     *
     * @param radius 圆角(dp)
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, float radius) {
        // Converts dp to px, rounding to nearest: 5dp at density 3 gives 15px; the minimum of 1 is
        // kept because RoundedCorners rejects a radius of 0.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(url).apply(base().transforms(new CenterCrop(), new RoundedCorners(Math.max(px, 1)))).into(imageView);
    }

    /**
     * 模糊背景图
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(base().transforms(new CenterCrop(), new BlurTransformation())).into(imageView);
    }

    /**
     * 先缩小再放大(双线性过滤)得到模糊效果
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.elrovia.mb.widget.glide.GlideHelper.BlurTransformation";
        private static final int SAMPLING = 16;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinks each side by 16, never below 1px: a 1000x600 bitmap becomes 62x37, then is
            // stretched back to full size with filtering, which produces the blur.
            int w = Math.max(1, toTransform.getWidth() / SAMPLING), h = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            Bitmap big = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
            // createScaledBitmap can return its input when the sizes already match, so the small
            // bitmap is recycled only when it is a separate object from the result.
            if (small != big) small.recycle();
            return big;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The fixed ID gives blurred results their own cache key, distinct from unblurred
            // loads of the same URL.
            messageDigest.update(ID.getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // The transform has no parameters, so every instance is equal and shares one hash,
            // matching the single cache key.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
