/*
 * Splash screen. initData shows the stored ad image, if there is one, and starts a 3-second
 * countdown that refreshes the skip label every second. goNext, reached when the timer finishes or
 * the label is tapped, cancels the timer, opens the login or main screen depending on whether a
 * token is stored, and finishes. onDestroy also cancels the timer.
 */
package com.elrovia.mb.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 启动页：显示广告图和倒计时，结束（或点击跳过）后进入首页；没有登录凭证时进入登录页
 */
public class AdActivity extends BaseActivity {
    private static final long LAUNCH_TIME = 3000;

    @BindView(R.id.launch_time)
    TextView splashTips;
    @BindView(R.id.img)
    SimpleDraweeView img;
    private CountDownTimer countDownTimer;

    @Override
    protected int setLayout() {
        return R.layout.activity_ad;
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initData() {
        String adImageUrl = Prefer.getInstance().getAdImageUrl();
        if (!TextUtils.isEmpty(adImageUrl)) {
            img.setImageURI(adImageUrl);
        }
        // The first label shows 3 seconds, from 3000 / 1000.
        splashTips.setText(String.format("跳过 %ss", LAUNCH_TIME / 1000));
        splashTips.setOnClickListener(v -> goNext());
        countDownTimer = new CountDownTimer(LAUNCH_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 2001 ms left gives (2001 + 999) / 1000 = 3, and 1500 ms gives 2.
                splashTips.setText(String.format("跳过 %ss", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goNext();
            }
        }.start();
    }

    private void goNext() {
        // Stops a second call, such as the timer finishing after a tap, because finish() has
        // already marked the activity as finishing.
        if (isFinishing()) {
            return;
        }
        countDownTimer.cancel();
        // An empty or missing token sends the user to login; any other token goes straight to the
        // main screen.
        launch(TextUtils.isEmpty(Prefer.getInstance().getToken()) ? LoginActivity.class : MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before initData created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
