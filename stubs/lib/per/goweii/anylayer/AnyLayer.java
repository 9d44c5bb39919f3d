// Stand-in for the AnyLayer library's AnyLayer: shows a content view over the activity, on a
// coloured background, placed by gravity, with in and out animations; the given ids dismiss it or
// call their listeners, and outside taps and the back key dismiss it where allowed.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Context context;
    private final FrameLayout container;
    private View content;
    private int gravity;
    private boolean cancelableOnTouchOutside = true, cancelableOnClickKeyBack = true, dismissing;
    private LayerManager.IAnim anim;

    private AnyLayer(Context context) {
        this.context = context;
        container = new FrameLayout(context);
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(View view) {
        content = view;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        container.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        content.findViewById(viewId).setOnClickListener(v -> dismiss());
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        content.findViewById(viewId).setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public void show() {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        FrameLayout.LayoutParams params = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
                : new FrameLayout.LayoutParams(lp.width, lp.height, gravity);
        container.addView(content, params);
        content.setClickable(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
            return true;
        });
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (anim != null) content.post(() -> anim.inAnim(content).start());
    }

    public void dismiss() {
        if (dismissing || container.getParent() == null) return;
        dismissing = true;
        if (anim == null) {
            ((ViewGroup) container.getParent()).removeView(container);
            return;
        }
        Animator out = anim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
            }
        });
        out.start();
    }
}
