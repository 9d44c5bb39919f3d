/*
 * Stacks a multi-line EditText above a small counter TextView. A LengthFilter stops input past
 * MAX_COUNT characters, and a TextWatcher rewrites the counter after every change so it reads
 * "n/200". getText hands callers the editor's live Editable.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 限制字数的多行输入框, 右下角显示 "已输入/上限"
 */
public class LimitCountEditTextView extends LinearLayout {

    private static final int MAX_COUNT = 200;

    private final EditText editText;
    private final TextView tvCount;

    public LimitCountEditTextView(Context context) {
        this(context, null);
    }

    public LimitCountEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The filter trims or rejects any insertion, pastes included, that would push the length
        // past MAX_COUNT, so the counter never goes over the limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvCount = new TextView(context);
        tvCount.setTextColor(0xff999999);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        addView(tvCount, lp);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions and programmatic changes included, and uses the
                // final length.
                tvCount.setText(s.length() + "/" + MAX_COUNT);
            }
        });
        // Set once here because the watcher only fires on changes, and the field starts out empty.
        tvCount.setText("0/" + MAX_COUNT);
    }

    public Editable getText() {
        // Returns the editor's own Editable, so edits made through it also update the counter.
        return editText.getText();
    }
}
