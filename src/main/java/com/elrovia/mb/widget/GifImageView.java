/*
 * Fresco drawee view that auto-plays animated images. It can optionally load a drawable resource
 * named in the XML attributes.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;

public class GifImageView extends SimpleDraweeView {

	public GifImageView(Context context) {
		this(context, null);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int resId = 0;

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifImageView);
			// Reads index 0 of the GifImageView styleable; 0 means no resource was given.
			resId = a.getResourceId(0, 0);
			a.recycle();
		}

		if (resId > 0) {
			setImageUriAndAutoPlay("res://drawable/" + resId);
		} else {
			setImageUriAndAutoPlay(null);
		}
	}

	public void setImageUriAndAutoPlay(String uriStr) {
		PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
		// A null or empty string builds a controller with no URI, so nothing loads, but auto-play
		// remains set.
		if (!TextUtils.isEmpty(uriStr)) {
			controller.setUri(Uri.parse(uriStr));
		}
		setController(controller.build());
	}
}
