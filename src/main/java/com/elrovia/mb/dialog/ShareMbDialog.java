/*
 * Builds a centred share panel whose grid of channel items either hands a prepared share payload
 * to ShareAction or reports the chosen item to a caller's listener. The ShareInfo constructor
 * turns a ShareInfo into a web-page payload and a mini-program payload. The image constructor
 * builds only an image payload, and both constructors then call initView to lay out the grid. A
 * grid click checks that WeChat or QQ is installed where that channel needs it, passes the item's
 * position to share (which picks the payload), then closes the dialog. isMobileQQSupportShare uses
 * compareVersion to require QQ 4.1 or later.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareMbDialog extends Dialog implements View.OnClickListener {

    private GridView gridView;
    private LinearLayout layContent;
    private ImageView btnCancel;
    private TextView tvShareTitle;
    private TextView tvShareContent;

    private Activity activity;
    /**
     * Channels shown in the grid, in display order; position 0 also decides whether share sends
     * the mini-program payload.
     */
    private ShareItem[] shareItems;
    /**
     * Receives each item whose name is not one of the four built-in channel names, together with
     * shareUrl.
     */
    private OnShareMoreListener onShareMoreListener;
    private UMShareListener umShareListener;
    private String title;
    private String content;
    /**
     * Built from the stored preference prefix plus ShareInfo.targetUrl; stays null under the image
     * constructor, so the more-listener then receives a null URL.
     */
    private String shareUrl;

    /**
     * Each constructor fills one payload family: umWeb and umMin by the ShareInfo constructor,
     * umImage by the image one; share tests them in the order umMin, umWeb, umImage.
     */
    private UMWeb umWeb;
    private UMMin umMin;
    private UMImage umImage;

    /**
     * Created on the first 微信 or 朋友圈 click and reused for later clicks.
     */
    private IWXAPI mIWXAPI;                // 微信的Api
    private String wxAppId = "YOUR_WX_APP_ID";      // 微信的appid

    /**
     * @param shareItems 支持的分享渠道
     */
    public ShareMbDialog(Activity activity, String title, String content, ShareInfo shareInfo, ShareItem[] shareItems, UMShareListener umShareListener, OnShareMoreListener onShareMoreListener) {
        super(activity, R.style.simpleDialog);
        this.activity = activity;
        this.umShareListener = umShareListener;
        this.onShareMoreListener = onShareMoreListener;
        this.shareItems = shareItems;
        this.title = title;
        this.content = content;
        // Logs the whole ShareInfo as JSON at error level before its fields are read.
        LogUtils.e("--分享的信息--" + new Gson().toJson(shareInfo));

        // 分享链接
        shareUrl = Prefer.getInstance().getShareUrl() + shareInfo.targetUrl;

        // The link is a plain concatenation, e.g. prefix "P/" and targetUrl "item?id=7" give
        // "P/item?id=7". An empty title falls back to "最星系" and an empty imgUrl to the launcher
        // icon; the mini-program payload below uses the same fallbacks.
        umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title);
        umWeb.setDescription(shareInfo.text);
        umWeb.setThumb(TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareInfo.imgUrl));

        // 微信小程序的分享
        initUMMinApp(shareInfo.appletId,
                shareUrl,
                TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title,
                shareInfo.text,
                shareInfo.appletPath, TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareInfo.imgUrl));
        // initView runs last because it reads title, content and shareItems, which must already be
        // assigned.
        initView();
    }

    /**
     * @param imagePath           图片地址
     * @param shareItems          分享选项
     */
    public ShareMbDialog(Activity activity, String imagePath, ShareItem[] shareItems, UMShareListener umShareListener, OnShareMoreListener onShareMoreListener) {
        // Only umImage is set here, and title and content stay null, so initView hides both header
        // views and share always falls through to the image branch.
        super(activity, R.style.simpleDialog);
        this.activity = activity;
        this.umShareListener = umShareListener;
        this.onShareMoreListener = onShareMoreListener;
        this.shareItems = shareItems;

        umImage = new UMImage(activity, imagePath);
        // The same image path also serves as its own thumbnail.
        umImage.setThumb(new UMImage(activity, imagePath));
        initView();
    }

    /**
     * Builds the mini-program payload: shareUrl is the UMMin target, appletsUrl the page path
     * inside the mini-program and appletId its user name; only the ShareInfo constructor calls it.
     */
    private void initUMMinApp(String appletId, String shareUrl, String title, String desc, String appletsUrl, UMImage umImage) {
        umMin = new UMMin(shareUrl);
        umMin.setThumb(umImage);
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(appletsUrl);

        // 小程序原始id
        umMin.setUserName(appletId);
    }


    /**
     * Makes the window full-width, content-high and centred, with decor padding removed so the
     * layout reaches the screen edges, before inflating dialog_mb_share and binding the grid.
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

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_mb_share, null, false);
        gridView = view.findViewById(R.id.gridView);
        layContent = view.findViewById(R.id.lay_content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        tvShareTitle = view.findViewById(R.id.tv_share_title);
        tvShareContent = view.findViewById(R.id.tv_share_content);
        btnCancel.setOnClickListener(this);

        // A null title hides the header view, while an empty string still leaves it visible but
        // blank; content below follows the same rule.
        if (title == null) {
            tvShareTitle.setVisibility(View.GONE);
        } else {
            tvShareTitle.setVisibility(View.VISIBLE);
            tvShareTitle.setText(title);
        }

        if (content == null) {
            tvShareContent.setVisibility(View.GONE);
        } else {
            tvShareContent.setVisibility(View.VISIBLE);
            tvShareContent.setText(content);
        }

        // Layout resource 0 is passed because getView is overridden and inflates item_share
        // itself; each call inflates a new row instead of reusing convertView.
        ArrayAdapter<ShareItem> adapter = new ArrayAdapter<ShareItem>(activity, 0, shareItems) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // layContent only supplies layout params here; attachToRoot is false so the grid
                // itself adds the row.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_share, layContent, false);
                ImageView ivIcon = convertView.findViewById(R.id.iv_icon);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                ShareItem shareItem = getItem(position);
                // Names outside ShareItem's switch keep resId 0, which leaves the icon with no
                // background.
                ivIcon.setBackgroundResource(shareItem.resId);
                tvName.setText(shareItem.name);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on the item name, not shareMedia, so ShareItem names must
                        // match these case labels exactly.
                        switch (shareItems[position].name) {
                            case "微信":
                            case "朋友圈":
                                // The API object is registered with the app id only if WeChat is
                                // installed at the moment it is first created.
                                if (mIWXAPI == null) {
                                    mIWXAPI = WXAPIFactory.createWXAPI(activity, wxAppId);
                                    if (mIWXAPI.isWXAppInstalled()) {
                                        mIWXAPI.registerApp(wxAppId);
                                    }
                                }

                                // Checked again on every click; returning here skips dismiss, so
                                // the dialog stays open after the toast.
                                if (!mIWXAPI.isWXAppInstalled()) {
                                    ToastUtil.showToast(activity, "请先安装微信");
                                    return;
                                }

                                share(position);
                                break;

                            case "QQ":
                                // With a null activity the QQ check is skipped and sharing goes
                                // ahead.
                                if (activity != null && !isMobileQQSupportShare(activity.getApplicationContext())) {
                                    ToastUtil.showToast(activity, "尚未安装QQ或当前QQ版本不支持分享");
                                    return;
                                }
                                share(position);
                                break;

                            // No install check for this channel; share is called directly.
                            case "微博":
                                share(position);
                                break;

                            // Any other name, such as 商品链接 or 拼团, goes to the more-listener; with
                            // a null listener the click only closes the dialog.
                            default:
                                if (onShareMoreListener != null) {
                                    onShareMoreListener.onShareMore(shareItems[position].name, shareUrl);
                                }
                                break;
                        }
                        // Reached after each handled case; only the two install-check returns
                        // above skip it.
                        dismiss();
                    }
                });

                return convertView;
            }
        };

        // The transparent selector removes the default press highlight on grid items.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
        setContentView(view);
    }

    /**
     * Picks one payload for the clicked channel: position 0 with a mini-program payload sends
     * umMin, otherwise umWeb if present, else umImage, and nothing is sent if all are null. Under
     * the ShareInfo constructor umWeb is never null, so items after the first send the web page.
     * Under the image constructor every channel sends the image. umShareListener receives the
     * result callbacks.
     */
    private void share(int position) {
        // 分享小程序
        if (position == 0 && umMin != null) {
            new ShareAction(activity)
                    .withMedia(umMin)
                    .setPlatform(shareItems[position].shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }
        // 分享网页
        else if (umWeb != null) {
            new ShareAction(activity)
                    .withMedia(umWeb)
                    .setPlatform(shareItems[position].shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }
        // 分享图片
        else if (umImage != null) {
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setPlatform(shareItems[position].shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 判断qq是否支持分享（已安装且版本不低于4.1）
     */
    private boolean isMobileQQSupportShare(Context context) {
        // NameNotFoundException means QQ is not installed and yields false. Example: versionName
        // "8.9.5" compares 8 with 4, gets 1 and allows sharing; "4.0.9" gets -1 and returns false.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            String verName = info.versionName;
            int result = compareVersion(verName, "4.1");
            return result >= 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Compares dotted versions part by part as integers and returns -1, 0 or 1; null ranks below
     * any non-null string. Example: "4.10" against "4.9" gives 1 because 10 > 9 numerically,
     * although the text sorts lower.
     */
    private int compareVersion(String version1, String version2) {
        //null
        if (null == version1 && null == version2) {
            return 0;
        } else if (null != version1 && null == version2) {
            return 1;
        } else if (null == version1 && null != version2) {
            return -1;
        }
        //not null
        String[] baseVer = version1.split("\\.");
        String[] targetVer = version2.split("\\.");

        int index = 0;
        //compare version
        try {
            // Stops at the end of the shorter array; a part that is not an integer jumps to the
            // NumberFormatException fallback.
            while (index < baseVer.length && index < targetVer.length) {
                int b = Integer.parseInt(baseVer[index]);
                int t = Integer.parseInt(targetVer[index]);
                if (b < t) {
                    return -1;
                } else if (b > t) {
                    return 1;
                }
                index++;
            }

            //compare end
            if (baseVer.length > index) {
                // Extra trailing parts rank as newer even when they are zero: "4.1.0" against
                // "4.1" gives 1.
                return 1;
            } else if (targetVer.length > index) {
                return -1;
            }
        } catch (NumberFormatException e) {
            // String.compareTo may return any signed int, not only -1, 0 or 1. For example "4.x"
            // against "4.1" compares 'x' with '1' and is positive; the only caller tests just >=
            // 0.
            return version1.compareTo(version2);
        }
        return 0;
    }

    /**
     * Pairs a platform with a display name and picks the icon from the name. A null name makes the
     * switch throw NullPointerException, and unknown names keep resId 0.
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
                case "商品二维码":
                    this.resId = R.drawable.mb_share_ma2x;
                    break;
                case "分享C端商城":
                    this.resId = R.drawable.mb_share_store2x;
                    break;
                case "拼团":
                    this.resId = R.drawable.mb_share_tuan2x;
                    break;
                case "抽奖":
                    this.resId = R.drawable.mb_share_chou2x;
                    break;
                case "小红包":
                    this.resId = R.drawable.mb_share_bao2x;
                    break;
            }
        }
    }

    /**
     * Called for grid items handled outside the built-in channels, with the item name and
     * shareUrl.
     */
    public interface OnShareMoreListener {
        void onShareMore(String name, String shareUrl);
    }

    /**
     * Only delegates to Dialog.dismiss; the grid click handler calls it after each handled action.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
