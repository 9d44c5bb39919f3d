// Stand-in for the Android-PickerView library: the dialog both pickers show, a title bar (cancel,
// title, submit) above the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

final class PickerDialog {
    String title = "", cancelText = "取消", submitText = "确定";
    int titleBgColor = 0xFFF5F5F5, titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, bgColor = 0xFFFFFFFF;
    boolean outSideCancelable = true;

    /**
     * Always builds a Dialog pinned to the bottom, unlike Android-PickerView, which by default
     * adds its view to the activity's decor view unless set to be a dialog.
     */
    Dialog create(Context context, View wheels, final Runnable onSubmit) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        TextView cancel = text(context, cancelText, cancelColor);
        TextView titleView = text(context, title, titleColor);
        TextView submit = text(context, submitText, submitColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit.run();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static TextView text(Context context, String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 24, 30, 24);
        return tv;
    }

    /** Shows the given texts on the wheel, keeping the selection within range. */
    static void setValues(NumberPicker wheel, String[] values) {
        if (values.length == 0) values = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
    }

    static LinearLayout row(Context context, NumberPicker... wheels) {
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker wheel : wheels) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
