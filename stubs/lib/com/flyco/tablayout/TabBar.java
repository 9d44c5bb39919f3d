// Stand-in for the flyco TabLayout library: the part CommonTabLayout and SegmentTabLayout share,
// a row of TextView tabs in a LinearLayout that marks the current tab and reports taps.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Builds one equal-width TextView tab per title. A tap on the current tab reports a reselect, and
 * a tap on any other tab moves the mark and reports the selection. setCurrentTab recolors every
 * tab and swaps its top icon.
 */
abstract class TabBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int current;
    private int[] selectedIcons, unselectedIcons;

    TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void setTabs(String[] titles, int[] selectedIcons, int[] unselectedIcons) {
        this.selectedIcons = selectedIcons;
        this.unselectedIcons = unselectedIcons;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (current >= titles.length) current = 0;
        setCurrentTab(current);
    }

    public void setCurrentTab(int currentTab) {
        current = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? 0xFFE5364A : 0xFF666666);
            int icon = selectedIcons == null ? 0 : selected ? selectedIcons[i] : unselectedIcons[i];
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
