/*
 * Vertical layout built in code from a content text and a toggle text. When the content takes more
 * than six lines it is cut to six, and the toggle switches between "全文" and "收起". Expanded flags
 * are stored per item position in a SparseBooleanArray. Inside a RecyclerView that array is kept
 * as a tag on the list, so a recycled view rebound to a position finds its earlier state. setText
 * shows the full text first and decides after a post, once the line count is known.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;

/**
 * 可展开/收起的文字: 超过 {@link #MAX_COLLAPSED_LINES} 行时折叠并显示 "全文"/"收起";
 * 列表中按条目位置记住每条的展开状态. 长按文字回调 onTextLongClickListener.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 6;

    private final TextView tvContent;
    private final TextView tvToggle;
    /**
     * The view's own fallback store. setText's posted runnable replaces it with the list's shared
     * array when a RecyclerView ancestor exists.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    private int position;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(0xff333333);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle = new TextView(context);
        tvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvToggle.setTextColor(0xff576b95);
        tvToggle.setVisibility(GONE);
        addView(tvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state, stores it under the current position, then reapplies the line
                // limit and toggle text.
                expanded = !expanded;
                expandedStates.put(position, expanded);
                applyState();
                if (listener != null) listener.onExpandStateChanged(tvContent, expanded);
            }
        });
        tvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed even when no listener is set.
                if (listener != null) listener.onTextLongClickListener(tvContent.getText().toString());
                return true;
            }
        });
    }

    /**
     * @param position 条目位置, 用来记住该条的展开状态
     */
    public void setText(CharSequence text, int position) {
        this.position = position;
        // Removing any earlier line limit lets the line count reflect the whole text; the toggle
        // stays hidden until the count is checked.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(text);
        tvToggle.setVisibility(GONE);
        // Posting defers the check until after the new text has been laid out, when the line count
        // is available.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                expandedStates = listStates();
                // A position with no stored entry starts collapsed. The field is read when the
                // runnable runs, so a later setText before then wins.
                expanded = expandedStates.get(ExpandableTextView.this.position, false);
                applyState();
            }
        });
    }

    /**
     * 同一列表的条目共用一份展开状态, 存在列表(RecyclerView)上, 条目换了 view 也不丢
     */
    private SparseBooleanArray listStates() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof RecyclerView)) parent = parent.getParent();
        if (parent == null) return expandedStates;
        RecyclerView list = (RecyclerView) parent;
        // The tag key is the R.id.contentTv resource id; other code that stores a tag on the list
        // under that id would share the slot.
        SparseBooleanArray states = (SparseBooleanArray) list.getTag(R.id.contentTv);
        if (states == null) list.setTag(R.id.contentTv, states = new SparseBooleanArray());
        return states;
    }

    private void applyState() {
        // Example: a 4-line text that is collapsed hides the toggle and shows in full. A 10-line
        // text that is collapsed gets "全文" and a 6-line limit. An expanded text keeps its toggle
        // whatever its length.
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES && !expanded) {
            tvToggle.setVisibility(GONE);
            return;
        }
        tvToggle.setVisibility(VISIBLE);
        tvToggle.setText(expanded ? "收起" : "全文");
        tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);

        void onTextLongClickListener(String text);
    }
}
