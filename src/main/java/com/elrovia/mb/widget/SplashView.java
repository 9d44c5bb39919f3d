/*
 * Overlay for a launch advertisement. updateSplashData downloads an image on a background thread
 * into app-private storage and records the click URL in preferences. On a later launch,
 * showSplashView puts a SplashView on top of the activity's decor view, loads the stored file with
 * Glide and starts a per-second countdown on the view's message queue. The countdown, the skip
 * button and dismiss share the duration field and the tick runnable, and dismiss removes the view
 * and tells the listener.
 */
package com.elrovia.mb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 启动广告页: 广告图(jpg/gif)先下载到本地, 下次启动时盖在页面上显示, 倒计时结束或点跳过后消失
 */
public class SplashView extends FrameLayout {

    /**
     * Preference file and key shared by the download and the display, so the click URL stays
     * paired with the stored image.
     */
    private static final String PREF_NAME = "splash";
    private static final String KEY_ACTION_URL = "action_url";

    private ImageView imageView;
    private TextView skipView;
    private int duration;
    private OnSplashViewActionListener listener;
    private String actionUrl;

    /**
     * Runs once a second on the UI thread, showing the seconds left and then counting down. With
     * duration 3 the label shows 3, 2, 1 and the view goes away about three seconds after the
     * first tick; with 0 it goes away at once.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (duration <= 0) {
                dismiss();
                return;
            }
            skipView.setText(String.format("跳过 %d", duration));
            duration--;
            postDelayed(this, 1000);
        }
    };

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that touches on the overlay are consumed instead of reaching the screen
        // below.
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        skipView.setBackgroundColor(0x66000000);
        // 8dp in pixels, truncated rather than rounded.
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        skipView.setPadding(2 * p, p, 2 * p, p);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(0, 5 * p, 2 * p, 0);
        addView(skipView, lp);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image clicks do nothing until a completed download has saved a URL.
                if (listener != null && !TextUtils.isEmpty(actionUrl)) {
                    listener.onSplashImageClick(actionUrl);
                }
            }
        });
    }

    private static File getSplashFile(Context context, int type) {
        // Type 2 maps to the gif file and any other value maps to the jpg file.
        return new File(context.getFilesDir(), type == 2 ? "splash_img.gif" : "splash_img.jpg");
    }

    /**
     * 本地是否已有该类型(1 jpg, 2 gif)的广告图
     */
    public static boolean isExistsLocalSplashData(Activity activity, int type) {
        return getSplashFile(activity, type).exists();
    }

    /**
     * 在页面最上层显示本地广告图
     *
     * @param seconds      显示秒数
     * @param defaultBgRes 图片出来前的背景
     */
    public static void showSplashView(Activity activity, int type, int seconds, int defaultBgRes, OnSplashViewActionListener listener) {
        // The decor view is the window's top view, so the overlay covers the whole window.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        SplashView splashView = new SplashView(activity);
        splashView.listener = listener;
        splashView.duration = seconds;
        splashView.actionUrl = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_ACTION_URL, "");
        if (defaultBgRes != 0) splashView.setBackgroundResource(defaultBgRes);
        Glide.with(activity).load(getSplashFile(activity, type)).into(splashView.imageView);
        contentView.addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Posting runs the first tick once the view is attached, which shows the starting count
        // right away.
        splashView.post(splashView.tick);
    }

    /**
     * 后台下载新的广告图, 下次启动时显示
     *
     * @param actionUrl 点击广告图时回调的地址
     * @param type      1 jpg, 2 gif
     */
    public static void updateSplashData(Context context, final String imgUrl, final String actionUrl, final int type) {
        // The application context keeps the background thread from holding on to the activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = getSplashFile(appContext, type);
                // Writing to a temp file and then renaming means the target file is only ever
                // replaced by a complete download.
                File temp = new File(target.getPath() + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    // 另一类型的旧图删掉, 只保留最新的一张
                    getSplashFile(appContext, type == 2 ? 1 : 2).delete();
                    // The URL is stored only if the rename succeeds, so it stays paired with the
                    // file actually on disk.
                    if (temp.renameTo(target)) {
                        appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ACTION_URL, actionUrl).apply();
                    }
                } catch (Exception e) {
                    // Any failure, such as a network or write error, discards the partial temp
                    // file.
                    temp.delete();
                }
            }
        }).start();
    }

    private void dismiss() {
        // Stops pending ticks so that a skip press does not lead to a second dismiss later.
        removeCallbacks(tick);
        ViewGroup parent = (ViewGroup) getParent();
        // Returns early if the view is already detached, so the listener fires at most once per
        // show.
        if (parent == null) return;
        parent.removeView(this);
        if (listener != null) {
            listener.onSplashViewDismiss();
        }
    }

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss();
    }
}
