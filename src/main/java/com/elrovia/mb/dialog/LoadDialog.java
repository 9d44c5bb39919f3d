/*
 * Shows a modal loading indicator. Both constructors run init, which turns off back-press and
 * outside-touch cancelling, inflates the layout, starts the image's frame animation and applies
 * the optional text before setting the content view.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;

public class LoadDialog extends Dialog {
    private TextView loadingText;
    private ImageView ivLoading;

    public LoadDialog(Context context) {
        super(context, R.style.loadingDialog);
        init(context, null);
    }

    public LoadDialog(Context context, String text) {
        super(context, R.style.loadingDialog);
        init(context, text);
    }

    private void init(Context context, String loadingTitle) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progress_loading, null);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);

        // The image's background must be an AnimationDrawable, or this cast fails while the dialog
        // is being built.
        AnimationDrawable rocketAnimation = (AnimationDrawable) ivLoading.getBackground();
        rocketAnimation.start();

        setLoadingText(loadingTitle);

        setContentView(view);
    }

    public void setLoadingText(String text) {
        // Null or empty text is ignored, so the layout's own text stays; the one-argument
        // constructor relies on this by passing null.
        if (!TextUtils.isEmpty(text))
            loadingText.setText(text);
    }
}
