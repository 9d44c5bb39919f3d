/*
 * Shows a centred grid of channels for sharing a text and a list of image strings, but sends
 * nothing itself; the caller's OnShareSourceMoreListener decides what each item does. A click on
 * the 微信 or 朋友圈 item first requires WeChat to be installed. The item name, textString and
 * imgStrings then go to the listener and the dialog closes.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class ShareSourceDialog extends Dialog implements View.OnClickListener {

    private GridView gridView;
    private LinearLayout layContent;
    private ImageView btnCancel;

    private Activity activity;
    private String textString;
    private ArrayList<String> imgStrings;
    /**
     * Grid items in display order; on click only their names are read, and shareMedia is carried
     * but unused here.
     */
    private ShareItem[] shareItems;
    private OnShareSourceMoreListener onShareSourceMoreListener;

    /**
     * Created on the first WeChat-channel click and reused afterwards.
     */
    private IWXAPI mIWXAPI;                // 微信的Api
    private String wxAppId = "YOUR_WX_APP_ID";      // 微信的appid

    /**
     * @param shareItems 支持的分享渠道
     */
    public ShareSourceDialog(Activity activity, String textString, ArrayList<String> imgStrings, ShareItem[] shareItems, OnShareSourceMoreListener onShareSourceMoreListener) {
        super(activity, R.style.simpleDialog);
        this.activity = activity;
        this.textString = textString;
        this.imgStrings = imgStrings;
        this.onShareSourceMoreListener = onShareSourceMoreListener;
        this.shareItems = shareItems;
        // initView runs last because the adapter reads shareItems.
        initView();
    }

    /**
     * Same window setup as the other share dialog: full-width, content-high and centred with no
     * decor padding, then dialog_source_share is inflated; this dialog has no title or content
     * header.
     */
    private void initView() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_source_share, null, false);
        gridView = view.findViewById(R.id.gridView);
        layContent = view.findViewById(R.id.lay_content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        ArrayAdapter<ShareItem> adapter = new ArrayAdapter<ShareItem>(activity, 0, shareItems) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Inflates a fresh item_share row per call instead of reusing convertView;
                // layContent only supplies layout params.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_share, layContent, false);
                ImageView ivIcon = convertView.findViewById(R.id.iv_icon);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                ShareItem shareItem = getItem(position);
                ivIcon.setBackgroundResource(shareItem.resId);
                tvName.setText(shareItem.name);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the click skips the WeChat check and only dismisses.
                        if (onShareSourceMoreListener != null) {
                            // equals is called on the name, so it must be non-null; other names go
                            // straight to the listener without an install check.
                            if (shareItems[position].name.equals("微信") || shareItems[position].name.equals("朋友圈")) {
                                if (mIWXAPI == null) {
                                    mIWXAPI = WXAPIFactory.createWXAPI(activity, wxAppId);
                                    if (mIWXAPI.isWXAppInstalled()) {
                                        mIWXAPI.registerApp(wxAppId);
                                    }
                                }

                                // Returning here skips dismiss, so the dialog stays open after the
                                // toast.
                                if (!mIWXAPI.isWXAppInstalled()) {
                                    ToastUtil.showToast(activity, "请先安装微信");
                                    return;
                                }
                            }
                            // The listener gets the same list reference the constructor received.
                            onShareSourceMoreListener.onShareMore(shareItems[position].name, textString, imgStrings);
                        }
                        dismiss();
                    }
                });

                return convertView;
            }
        };

        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Same name-to-icon mapping as ShareMbDialog.ShareItem but for five names only; any other name
     * keeps resId 0 and shows no icon background.
     */
    public static class ShareItem {
        public int resId;
        public String name;
        public SHARE_MEDIA shareMedia;

        public ShareItem(SHARE_MEDIA shareMedia, String name) {
            this.shareMedia = shareMedia;
            this.name = name;
            switch (name) {
                case "微信":
                    this.resId = R.drawable.mb_share_wx2x;
                    break;
                case "朋友圈":
                    this.resId = R.drawable.mb_share_friend2x;
                    break;
                case "QQ":
                    this.resId = R.drawable.mb_share_qq2x;
                    break;
                case "微博":
                    this.resId = R.drawable.mb_share_wb2x;
                    break;
                case "商品链接":
                    this.resId = R.drawable.mb_share_lian2x;
                    break;
            }
        }
    }

    /**
     * Receives the clicked item name together with the text and image list given to the
     * constructor.
     */
    public interface OnShareSourceMoreListener {
        void onShareMore(String name, String text, ArrayList<String> imgs);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
