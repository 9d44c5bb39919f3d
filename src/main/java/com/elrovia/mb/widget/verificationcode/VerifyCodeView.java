/*
 * Six-character input drawn as six boxes. A transparent, cursorless EditText laid over a row of
 * TextViews takes the typing, and after every change its text is copied into the boxes one
 * character per box. The same watcher passes the listener either a complete six-character value or
 * the shorter current one. setEditContent feeds text in through the same path.
 */
package com.elrovia.mb.widget.verificationcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 邀请码/验证码输入: 6 个方格各显示一位, 输满回调 inputComplete, 未输满(如删除后)回调 invalidContent
 */
public class VerifyCodeView extends FrameLayout {

    private static final int COUNT = 6;

    /**
     * Filled left to right: box i shows character i of the field.
     */
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setTextColor(0xff333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) density, 0xffcccccc);
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // A zero width with weight 1 gives the six boxes equal shares of the row, and the 4dp
            // side margins set the gaps between them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // Added before the EditText, so the field sits on top and receives the taps.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackground(null);
        // The field's own text and cursor are hidden, so only the boxes show what was typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Caps the field at COUNT characters, whether typed or set in code.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    // Boxes past the text length are cleared, so deleting a character empties the
                    // last filled box.
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // Without a listener, only the boxes update.
                if (inputCompleteListener == null) return;
                if (content.length() == COUNT) {
                    inputCompleteListener.inputComplete(content);
                } else {
                    // Fires on every change that leaves fewer than six characters, including when
                    // the field is emptied.
                    inputCompleteListener.invalidContent(content);
                }
            }
        });
    }

    /**
     * 直接填入内容(超出 6 位的部分截掉)
     */
    public void setEditContent(String content) {
        // The text passes through the length filter and the watcher, so the listener is called.
        // "1234567" becomes "123456" and reaches inputComplete.
        editText.setText(content);
        // Puts the cursor at the end, so further typing appends and deleting removes the last
        // character.
        editText.setSelection(editText.length());
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete(String content);

        void invalidContent(String content);
    }
}
