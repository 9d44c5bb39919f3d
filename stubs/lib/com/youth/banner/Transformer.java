// Stand-in for the youth Banner library's Transformer: the page change animations callers pick.
package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * Only three of the library's many transformers are here; the library also has Default, DepthPage,
 * CubeIn and others.
 */
public class Transformer {
    public static final ViewPager.PageTransformer Accordion = (page, position) -> {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    };

    public static final ViewPager.PageTransformer ZoomOutSlide = (page, position) -> {
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.abs(position) >= 1 ? 0f : 0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    };

    public static final ViewPager.PageTransformer ScaleInOut = (page, position) -> {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        float scale = position < 0 ? 1f + position : 1f - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    };
}
