/*
 * Shows the order-dispatch rules page in a WebView and, until the user has agreed once, a bottom
 * bar with an agreement checkbox and a submit button. The agreement flag is stored in Prefer. That
 * flag decides whether the bar is shown and whether leaving the screen goes through a warning
 * dialog. Ticking the checkbox, directly or through its row, enables submit. Submitting saves the
 * flag, opens PaiOrderListActivity and closes this screen. The WebView callbacks hide the loading
 * view once the page has finished or failed.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PaiRulesActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    /**
     * Assigned a fixed address in initData just before it is used, so the emptiness check there
     * always passes.
     */
    private String url;
    /**
     * Created the first time backPressed runs and reused on later back presses.
     */
    private SimpleDialog simpleDialog;

    @Override
    public void initTitle() {
        actionbar.setData("派单规则", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status-bar height is only passed to the action bar on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        url = "https://static.example/app/proxy_send_order_rule.html";
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // handling of http content inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Each end of loading, whether it succeeds or fails, goes through setView to hide the
            // loading indicator.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // Any SSL certificate error cancels that load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtils.e("-----网页加载完成-----");
                    setView();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Hides the loading view first, then replaces the failed page with inline
                    // error markup loaded with a null base URL.
                    setView();
                    view.loadDataWithBaseURL(null, "<span style={Color:color:#FF0000;}> 加载失败 </span>",
                            "text/html", "utf-8", null);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets this WebView follow clicked links itself instead of
                    // handing them to another app.
                    return false;
                }
            });
        }
        // Once the user has agreed, the bottom bar stays hidden and the page is only for reading.
        if (Prefer.getInstance().getPaiRules()) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        initCheckBox();
    }

    /**
     * Wires the row and the submit button, and ties the submit button's look and clickability to
     * the checkbox state.
     */
    private void initCheckBox() {
        llRegister.setOnClickListener(this);

        tvSubmit.setOnClickListener(this);

        checkbox.setChecked(false);
        // setOnClickListener makes a view clickable, so clickability has to be turned off after it
        // is attached; submit starts disabled until the box is ticked.
        tvSubmit.setClickable(false);

        // Fires for taps on the box and for row clicks that call setChecked, switching the button
        // between the red enabled style and the grey disabled style.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkbox.setChecked(isChecked);
            if (isChecked) {
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_redback);
                tvSubmit.setClickable(true);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_grayback);
                tvSubmit.setClickable(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_register:
                // Toggling the box here triggers the checked-change listener, so the submit button
                // updates the same way as for a direct tap.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.tv_submit:
                // A second guard, so submit never records agreement while the box is unticked.
                if(!checkbox.isChecked()){
                    ToastUtil.showToast(this, "请先完整阅读并同意");
                    return;
                }
                // The flag is saved before launching, so later visits hide the bar and leave the
                // screen without the warning dialog.
                Prefer.getInstance().setPaiRules(true);
                launch(PaiOrderListActivity.class);
                finish();
                break;
        }
    }

    /**
     * Shared by the finished and error callbacks; the null check covers a missing bound field.
     */
    private void setView() {
        if (loadMoreLoadingView != null) {
            loadMoreLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftClick() {
        // Before agreement, leaving shows the warning dialog; after agreement it just finishes.
        if (!Prefer.getInstance().getPaiRules()) {
            backPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {

    }

    public void backPressed() {
        if (simpleDialog == null) {
            simpleDialog = new SimpleDialog(this, "不同意上述协议，APP派单功能将不能使用！",
                    "提示", "知道了", "确定", new SimpleDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick() {
                    // Only the positive button closes the screen; the negative handler does
                    // nothing, so the user stays on the rules page.
                    finish();
                }

                @Override
                public void onNegBtnClick() {
                }
            });
        }
        simpleDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Uses the same branching as onLeftClick; returning true consumes the key so the
            // default back handling does not also run.
            if (!Prefer.getInstance().getPaiRules()) {
                backPressed();
            } else {
                finish();
            }
            return true;
        } else {
            // Other keys, and back events that are not key-down, get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int setLayout() {
        // The layout must contain every view id bound in the fields above.
        return R.layout.activity_pai_rule;
    }

}
