/*
 * Plays one video inside a NiceVideoPlayer with a TxVideoPlayerController, over a blurred copy of
 * a cover image that fades, shrinks and slides into place. The title, cover and video address all
 * come from Intent extras. initTitle stores the "cover" extra in a field, and initData uses that
 * field for both the background and the controller's image, so initData depends on initTitle
 * having run first. The lifecycle callbacks and the back key are forwarded to the
 * NiceVideoPlayerManager singleton, so the current player is resumed, suspended and released along
 * with this screen.
 */
package com.elrovia.mb.ui.activity.community;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * @description 直播视频播放
 */

public class LiveVideoPlayActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    /**
     * Cover image source from the "cover" extra, used for the blurred background and the player
     * thumbnail; it is null when the extra is absent.
     */
    private String cover;

    @Override
    protected int setLayout() {
        return R.layout.activity_live_video_play;
    }

    @Override
    public void initTitle() {
        // Passes the "title" extra, the back arrow drawable and this activity as click listener,
        // so a tap on the left icon reaches onLeftClick.
        actionbar.setData(getIntent().getStringExtra("title"), R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is only handed to the bar on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        cover = getIntent().getStringExtra("cover");

    }

    @Override
    protected void initData() {
        // The background load and its animations are started before the player is configured.
        initBgCover();
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        niceVideoPlayer.setPlayerType(111);
        // The video address is read straight from the "videoPath" extra.
        niceVideoPlayer.setUp(getIntent().getStringExtra("videoPath"), null);
        // The same cover is also loaded, square-cropped, into the controller's image view.
        GlideHelper.loadSquareImage(this, cover, controller.imageView());
        niceVideoPlayer.setController(controller);
    }

    /**
     * Loads the blurred cover into imageBg, then starts three animations on it at once: a 0-to-1
     * fade over 600 ms, a scale from 2x down to 1x over 1000 ms, and a delayed slide-up with a
     * second fade.
     */
    private void initBgCover() {

        GlideHelper.loadBlurImage(this, cover, imageBg);
        // post defers the animations until the view's message queue runs, which is after the view
        // is attached, rather than running them during setup.
        imageBg.post(new Runnable() {
            @Override
            public void run() {
                changeViewAlpha(imageBg, 0, 1, 600);
                changeViewSize(imageBg, 2f, 1.0f, 1000);
                // doDelayShowAnim resets alpha to 0 at once, so its own fade, starting after 60
                // ms, takes over from the 600 ms fade started on the line above.
                doDelayShowAnim(800, 60, imageBg);
            }
        });
    }

    /**
     * Animates the view's "alpha" property through its setter from start to end, slowing down
     * toward the end.
     */
    private void changeViewAlpha(View view, float start, float end, long millis) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        objectAnimator.setDuration(millis);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Scales the view uniformly from start to end around its pivot; for example, 2f to 1.0f
     * shrinks it from double size to its natural size.
     */
    private void changeViewSize(final View view, final float start, final float end, long millis) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(millis);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // When a null view is passed, the animator cancels itself on its first frame
                // instead of throwing.
                if (view == null) {
                    animation.cancel();
                } else {
                    float value = (float) animation.getAnimatedValue();
                    view.setScaleX(value);
                    view.setScaleY(value);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Despite its name, delayStartMillis is the length of the slide, and delayMillis is the start
     * delay of the whole set.
     */
    private void doDelayShowAnim(long delayStartMillis, long delayMillis, final ImageView imageView) {
        // Hides the view right away, so it stays invisible during the start delay.
        imageView.setAlpha(0);
        // Moves the view from 100 px below its laid-out position up to 0.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "translationY", 100, 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f);
        anim1.setDuration(delayStartMillis);
        // Makes the fade shorter than the slide: with 800 ms, 800 × 0.618 = 494.4, and the cast to
        // long truncates this to 494 ms.
        anim2.setDuration((long) (delayStartMillis * 0.618f));
        AnimatorSet animation = new AnimatorSet();
        // Both animators start together, so the fade ends while the view is still moving up.
        animation.playTogether(anim2, anim1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartDelay(delayMillis);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible when the set actually starts, after the delay; the
                // other three callbacks do nothing.
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key-down is first offered to the player manager; if the manager returns
            // true, the event is consumed and the activity stays open.
            if (NiceVideoPlayerManager.instance().onBackPressd()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whichever player the manager currently holds when the screen returns to the
        // foreground.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Suspends playback whenever the activity is no longer visible.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the player is then released here, and
        // released again later in onDestroy.
        super.onBackPressed();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
