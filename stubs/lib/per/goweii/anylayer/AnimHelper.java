// Stand-in for the AnyLayer library's AnimHelper: the show and hide animations of a layer's content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createZoomAlphaInAnim(View target) {
        return zoomAlpha(target, 0.8f, 1f, 0f, 1f);
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        return zoomAlpha(target, 1f, 0.8f, 1f, 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), 0);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), target.getHeight());
    }

    private static Animator zoomAlpha(View target, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale),
                ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale),
                ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha));
        return set;
    }
}
