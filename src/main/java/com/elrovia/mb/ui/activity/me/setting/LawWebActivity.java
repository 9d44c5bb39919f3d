/*
 * Shows an agreement page in a WebView, using the URL and title passed in the intent, and asks the
 * user to accept it. The submit button becomes active only while the checkbox is ticked.
 * Submitting sends RcMbpUserPutCmd for the current user, with an operation name chosen from the
 * page title, and closes the page on success. The hardware back key is intercepted: it shows a
 * dialog whose positive button clears the saved token and returns to login.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 加载webView页面
 */
public class LawWebActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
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

    /**
     * url is read from the intent in initData. title is read in initTitle and also used by onClick
     * to pick the operation name.
     */
    private String url;
    private String title;
    /**
     * Built on the first back press and reused after that.
     */
    private SimpleDialog simpleDialog;

    @Override
    public void initTitle() {
        title = getIntent().getStringExtra("title");
        // Passes 0 for the left icon, so only the title text is given to the bar.
        actionbar.setData(title, 0, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_law_web;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled. On Lollipop and later, mixed-content compatibility mode also lets
        // some http content load inside an https page.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        // Together with overview mode, this scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        // With an empty url nothing is loaded and no client is attached, so the loading view stays
        // visible.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // On an SSL certificate error the load is cancelled instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {// 页面加载完成
                    super.onPageFinished(view, url);
                    LogUtils.e("-----网页加载完成-----");
                    // Hides the loading view once the page has finished.
                    setView();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Hides the loader, then replaces the page with a short inline 加载失败 message.
                    setView();
                    String errorHtml = "<span style={Color:color:#FF0000;}> " + "加载失败" + " </span>";
                    view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets links load inside this WebView rather than being handed
                    // to another app.
                    return false;
                }
            });
        }
        initCheckBox();
    }

    private void initCheckBox() {
        llRegister.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Starts unticked with an inactive button. The listener below swaps the background and
        // clickability whenever the tick changes.
        checkbox.setChecked(false);
        tvSubmit.setClickable(false);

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_register:
                // Tapping the whole row toggles the checkbox, which runs the same listener.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.tv_submit:
                // Checked again so a click can never submit without agreement.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast(this, "请先完整阅读并同意");
                    return;
                }
                // The title "电商法" sends UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW. Any other title sends
                // UPDATE_MBP_PROTOCOL_LEVEL_A.
                if (title.equals("电商法")) {
                    setLaw("UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW");
                } else {
                    setLaw("UPDATE_MBP_PROTOCOL_LEVEL_A");
                }
                break;
        }
    }

    /**
     * The parameter is the operation name handed to the command, not the page title. The request
     * carries only the logged-in user's id from Prefer.
     */
    private void setLaw(String title) {
        showText(this, "提交中...");
        MbpUserVO vo = new MbpUserVO();
        vo.setId(Prefer.getInstance().getUserId());
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd(title, vo);
        // On success the loader closes and the page finishes.
        cmd.setRespAfterDo(sign -> {
            dismiss();
            finish();
        });
        // On failure the page stays open so the user can retry after seeing the server message.
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--同意电商法及联创协议错误原因--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    private void setView() {
        if (loadMoreLoadingView != null) {
            loadMoreLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button clears the stored token, opens LoginActivity with goMain "yes", and
     * finishes this page. The negative button only closes the dialog.
     */
    public void backPressed() {
        if (simpleDialog == null) {
            simpleDialog = new SimpleDialog(LawWebActivity.this, "不同意上述协议，APP将不能正常使用！", "提示", "知道了", "退出", new SimpleDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick() {
                    Prefer.getInstance().setToken("");
                    Intent intent = new Intent(LawWebActivity.this, LoginActivity.class);
                    intent.putExtra("goMain", "yes");
                    startActivity(intent);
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
        // Only the back key's down event is consumed, which stops the default finish. All other
        // keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            backPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // The action-bar left click finishes directly, without the dialog shown for the back key.
        finish();
    }

    @Override
    public void onRightClick() {
    }

}
