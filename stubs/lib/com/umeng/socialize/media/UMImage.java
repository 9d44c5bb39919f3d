// Stand-in for the Umeng share SDK's image content (com.umeng.socialize.media.UMImage): a URL, path or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
