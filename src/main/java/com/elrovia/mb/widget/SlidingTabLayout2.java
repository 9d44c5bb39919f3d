/*
 * Horizontally scrolling tab strip linked to a ViewPager. setViewPager builds one TextView per
 * title inside tabsContainer and adds a page-change listener. Scroll callbacks store the current
 * page and offset, which onDraw uses to slide the indicator between tabs and scrollToCurrentTab
 * uses to keep the tab centered. Page selection restyles the tabs. Both styling and drawing look
 * up tabsContainer by currentTab, so the strip needs one child per page for them to line up.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的可滑动标签栏: 选中标签加粗并在下方画指示条
 */
public class SlidingTabLayout2 extends HorizontalScrollView {

    /**
     * Holds only the tab TextViews, since updateTabStyles casts every child to TextView.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * currentOffset is the 0..1 fraction of the way from tab currentTab toward tab currentTab + 1,
     * as ViewPager reports it while scrolling.
     */
    private int currentTab;
    private float currentOffset;
    /**
     * Default colors; the indicator starts in the selected color but is set on its own after that.
     */
    private int textSelectColor = 0xffffffff, textUnselectColor = 0xaaffffff;

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container when the tabs together are narrower than this
        // view.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textSelectColor);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Detaches from the old pager so it no longer drives this strip.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = vp;
        tabsContainer.removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(padding, 0, padding, 0);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so after a later setViewPager call the clicks go to the
                    // newest pager.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position is the left page of the visible pair, so currentTab can
                // differ from the selected page until onPageSelected runs.
                currentTab = position;
                currentOffset = positionOffset;
                scrollToCurrentTab();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabStyles();
            }
        };
        vp.addOnPageChangeListener(pageChangeListener);
        // Syncs with the pager's current page, because no callback fires for the starting state.
        currentTab = vp.getCurrentItem();
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /**
     * 选中和未选中标签都用这个颜色
     */
    public void setTextColor(int color) {
        textSelectColor = color;
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        // Changes only the indicator; the selected text color stays as it was.
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tv.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Bolds by a paint flag rather than by changing the typeface.
            tv.getPaint().setFakeBoldText(selected);
            tv.invalidate();
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        int offset = (int) (currentOffset * tab.getWidth());
        // Centers the tab by taking its left edge plus the scroll progress and subtracting half
        // the space left over. Example: view 400, tab at left 500 with width 100, offset 0.5 gives
        // 500 + 50 - 150 = 400.
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Moves both edges part of the way toward the next tab; with offset 0.5, tab 0..100
            // and next tab 100..180 give left 50, right 140 and center 95.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // A fixed 16dp by 3dp bar centered under the tab, 2dp above the bottom, with round ends.
        float w = dp(16), cx = (left + right) / 2, h = dp(3);
        canvas.drawRoundRect(cx - w / 2, getHeight() - h - dp(2), cx + w / 2, getHeight() - dp(2), h / 2, h / 2, indicatorPaint);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
