/*
 * Builds a popup from a gift list in the constructor: a rounded card with one row per gift (40dp
 * image, fixed-width name, count) and, when canReceive is true, a claim button. showPopup measures
 * the card, centres it horizontally on the anchor within the screen, and places it below the
 * anchor, or above when the bottom would pass the screen height. The claim button dismisses the
 * popup and then calls the listener given to setOnClickListener, which can be set at any time
 * before the tap.
 */
package com.elrovia.mb.widget.fitpop;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovia.mb.core.vo.MbActiveEnergyStageGiftVO;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;

/**
 * 能量阶段礼品弹窗: 列出该阶段的礼品(图片、名称、数量); 已达到的阶段显示 "立即领取" 按钮.
 * 弹窗显示在锚点控件下方, 下方放不下时显示在上方.
 */
public class FitPopupUtil {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private OnCommitClickListener listener;

    public FitPopupUtil(Activity activity, List<MbActiveEnergyStageGiftVO> giftList, boolean canReceive) {
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int p = dp(10);
        content.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(dp(6));
        content.setBackground(bg);
        // A null list adds no rows; with canReceive false as well the card holds only its padding.
        if (giftList != null) {
            for (MbActiveEnergyStageGiftVO gift : giftList) {
                LinearLayout row = new LinearLayout(activity);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, dp(4), 0, dp(4));
                ImageView iv = new ImageView(activity);
                row.addView(iv, new LinearLayout.LayoutParams(dp(40), dp(40)));
                TextView tvTitle = text(0xff333333);
                tvTitle.setPadding(dp(8), 0, dp(8), 0);
                row.addView(tvTitle, new LinearLayout.LayoutParams(dp(150), ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tvCount = text(0xff999999);
                // The count is shown as x followed by its value, e.g. a count of 3 becomes x3.
                tvCount.setText(String.format("x%s", gift.getCount()));
                row.addView(tvCount);
                // Without goods data the row keeps a blank image and name but still shows the
                // count.
                if (gift.getBsGoodsVO() != null) {
                    GlideHelper.loadRoundImage(activity, gift.getBsGoodsVO().getSquareCover(), iv, 5.0F);
                    tvTitle.setText(gift.getBsGoodsVO().getTitle());
                }
                content.addView(row);
            }
        }
        if (canReceive) {
            TextView btn = text(0xffffffff);
            btn.setText("立即领取");
            btn.setGravity(Gravity.CENTER);
            GradientDrawable btnBg = new GradientDrawable();
            btnBg.setColor(0xffff5a5f);
            btnBg.setCornerRadius(dp(15));
            btn.setBackground(btnBg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30));
            lp.topMargin = dp(8);
            content.addView(btn, lp);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupWindow is assigned later in the constructor; this handler runs only on
                    // a tap, after construction has finished.
                    popupWindow.dismiss();
                    if (listener != null) listener.onClick();
                }
            });
        }
        // Focusable with outside touches enabled, so a touch outside the card dismisses it; the
        // empty GradientDrawable gives the window a background without adding any visible fill.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new GradientDrawable());
    }

    private TextView text(int color) {
        TextView tv = new TextView(activity);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    public void showPopup(View anchor) {
        View content = popupWindow.getContentView();
        // Measures unconstrained so the card's natural size is known before positioning.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Centres on the anchor, then clamps into the screen: anchor x 20 and width 40 with a
        // 300px card on a 1080px screen gives 20 + 20 - 150 = -110, clamped to 0.
        int x = Math.max(0, Math.min(location[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() / 2, screenWidth - content.getMeasuredWidth()));
        int below = location[1] + anchor.getHeight();
        // Goes above only on vertical overflow: screen 1920, anchor top 1650 and height 50 give
        // below 1700; 1700 + 300 exceeds 1920, so a 300px card starts at 1350.
        int y = below + content.getMeasuredHeight() > screenHeight ? location[1] - content.getMeasuredHeight() : below;
        // x and y are screen coordinates from getLocationOnScreen, matched by TOP | START gravity.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    public interface OnCommitClickListener {
        void onClick();
    }
}
