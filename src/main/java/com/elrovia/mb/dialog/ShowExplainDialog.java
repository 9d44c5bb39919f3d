/*
 * Wraps a BottomSheetDialog that shows a title and an info text from coupon_dialog_layout, opened
 * fully expanded at half the screen height, with a close icon that dismisses it. show and dismiss
 * act only when the sheet is in the matching state. cancel discards the sheet, so later calls do
 * nothing.
 */
package com.elrovia.mb.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;

public class ShowExplainDialog {

    private BottomSheetDialog bottomSheetDialog;

    public interface onButtonClickListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * setContentView must come first, because the view's parent and the design_bottom_sheet frame
     * are read only after it. The parent's background is made transparent so only the layout's own
     * background shows.
     */
    public ShowExplainDialog(final Context context, String title, String info) {
        bottomSheetDialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.coupon_dialog_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCouponInfo = view.findViewById(R.id.tv_coupon_info);
        tvTitle.setText(title);
        tvCouponInfo.setText(info);
        ImageView closeView = view.findViewById(R.id.close);
        bottomSheetDialog.setContentView(view);
        ((ViewGroup) view.getParent()).setBackgroundResource(R.color.transparent);
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            //设置弹窗高度为屏幕高度的1/2
            layoutParams.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            // Example: heightPixels 1920 gives a 960-pixel sheet; the peek height is set to the
            // same value and the state to expanded, so the sheet opens fully at that height.
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(layoutParams.height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        //监听事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        // Guards against calling show on a sheet that is already visible.
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Cancels and drops the dialog; afterwards show and dismiss see null and do nothing, so this
     * wrapper cannot be reopened.
     */
    public void cancel() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
            bottomSheetDialog = null;
        }
    }

}
