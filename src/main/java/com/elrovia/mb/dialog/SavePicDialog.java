/*
 * Shows an image from a URL in a dialog with save, two share and close actions, and reports save
 * and share requests through OnSaveOrShareListener. The constructor sets the content view, sizes
 * the frame to the screen and loads the image. Each click reads needDownloadUrl at click time, so
 * setImg changes both the image and the URL that later actions receive.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SavePicDialog extends Dialog {
    private OnSaveOrShareListener mOnSaveOrShareListener;
    private Context mContext;
    private String needDownloadUrl;
    private AspectImageView mainPicIv;

    public SavePicDialog(Context context, String needDownloadUrl, OnSaveOrShareListener onSaveOrShareListener) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.mOnSaveOrShareListener = onSaveOrShareListener;
        this.needDownloadUrl = needDownloadUrl;

        // Must run before the findViewById calls below, which search this content.
        setContentView(R.layout.dialog_save_pic);

        LinearLayout background = (LinearLayout) findViewById(R.id.ll_bg);
        mainPicIv = (AspectImageView) findViewById(R.id.main_pic_iv);
        mainPicIv.setRatio(1.78F);

        ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
        // Uses integer arithmetic on the screen size. A screen 1920 pixels high and 1080 wide
        // gives a frame 1600 high by 864 wide.
        layoutParams.height = DisplayUtils.getHeightPixels() * 5 / 6;
        layoutParams.width = DisplayUtils.getWidthPixels() * 4 / 5;
        background.setLayoutParams(layoutParams);

        TextView saveTv = (TextView) findViewById(R.id.tv_save);
        TextView shareWxTv = (TextView) findViewById(R.id.tv_share_wx);
        TextView shareFriendTv = (TextView) findViewById(R.id.tv_friend);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);

        GlideHelper.loadSquareImage(mContext, needDownloadUrl, mainPicIv);

        // Saving leaves the dialog open, while both share actions close it after notifying the
        // listener.
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSaveOrShareListener != null) {
                    mOnSaveOrShareListener.onSaveListener(SavePicDialog.this.needDownloadUrl);
                }
            }
        });

        shareWxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSaveOrShareListener != null) {
                    // The two share buttons differ only in the SHARE_MEDIA value passed: WEIXIN
                    // here, WEIXIN_CIRCLE below.
                    mOnSaveOrShareListener.onShareListener(SHARE_MEDIA.WEIXIN, SavePicDialog.this.needDownloadUrl);
                }
                dismiss();
            }
        });

        shareFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSaveOrShareListener != null) {
                    mOnSaveOrShareListener.onShareListener(SHARE_MEDIA.WEIXIN_CIRCLE, SavePicDialog.this.needDownloadUrl);
                }
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener.
                dismiss();
            }
        });
    }

    /**
     * Both callbacks receive the URL current at click time, which may differ from the one passed
     * to the constructor.
     */
    public interface OnSaveOrShareListener {
        void onShareListener(SHARE_MEDIA type, String url);

        void onSaveListener(String url);
    }


    /**
     * Replaces the URL used by later save and share clicks and reloads mainPicIv with it.
     */
    public void setImg(String url) {
        this.needDownloadUrl = url;
        GlideHelper.loadSquareImage(mContext, needDownloadUrl, mainPicIv);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
