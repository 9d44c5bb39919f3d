/*
 * Turns any item into spannable text through String.valueOf, so a null item becomes "null". The
 * method can be overridden to change the text.
 */
package com.elrovia.mb.widget.spinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * 下拉框条目文字格式化, 默认用 toString()
 */
public class SimpleSpinnerTextFormatter {

    public Spannable format(Object item) {
        return new SpannableString(String.valueOf(item));
    }
}
