/*
 * Number field that accepts only digits and at most one decimal point with up to two digits after
 * it, and returns a normalized amount string.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 金额输入框: 只能输入数字和小数点, 小数点后最多两位
 */
public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part before the change,
                // then the inserted characters, then the part after the replaced range.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning null accepts the edit and "" drops it. For example, "12.3" plus "4"
                // gives "12.34", which is accepted, while "12.34" plus "5" gives "12.345", which
                // is rejected; a lone "." is accepted.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    /**
     * 输入的金额, 去掉末尾的小数点, 以小数点开头时补 0 (".5" -> "0.5"); 没有输入时返回 ""
     */
    public String getMoneyText() {
        String text = getText() == null ? "" : getText().toString().trim();
        // For example, "12." becomes "12", and a lone "." becomes "" and then stays "" because the
        // leading-dot check no longer matches.
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        return text;
    }
}
