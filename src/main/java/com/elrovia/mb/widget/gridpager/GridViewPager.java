/*
 * A ViewPager whose pages are all built by init: the item list is cut into chunks of pageSize, and
 * each chunk becomes a vertical stack of rows with three equal-weight cells showing num above
 * title. A fixed adapter adds and removes these prebuilt views. When the height is not exact,
 * onMeasure sizes the pager to its tallest attached page; setPageSize must be called before init
 * to take effect.
 */
package com.elrovia.mb.widget.gridpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页宫格: 每页 pageSize 项, 每行 3 列, 每项上面是数字下面是标题; 高度按内容自适应
 */
public class GridViewPager extends ViewPager {

    private static final int COLUMNS = 3;
    private int pageSize = 6;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this for chaining, e.g. setPageSize(3).init(list); the value must be at least 1
     * because init advances by it.
     */
    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void init(List<Model> list) {
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < list.size(); start += pageSize) {
            // 8 items with pageSize 6 give pages of 6 and 2 items; an empty list gives no pages,
            // and each subList view is consumed at once by buildPage.
            pages.add(buildPage(list.subList(start, Math.min(start + pageSize, list.size()))));
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same prebuilt view is returned each time, so a page's content survives being
                // removed and added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Requests a new measure pass so onMeasure can derive the height from the new pages.
        requestLayout();
    }

    private View buildPage(List<Model> items) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at every third item; a last row of 1 or 2 cells keeps each cell one
            // third wide because weightSum stays 3.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // 10dp of vertical padding, truncated to whole pixels.
            int p = (int) (10 * getResources().getDisplayMetrics().density);
            cell.setPadding(0, p, 0, p);
            TextView tvNum = new TextView(context);
            tvNum.setText(items.get(i).num);
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvNum.setTextColor(0xff333333);
            tvNum.getPaint().setFakeBoldText(true);
            TextView tvTitle = new TextView(context);
            tvTitle.setText(items.get(i).title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTitle.setTextColor(0xff999999);
            cell.addView(tvNum);
            cell.addView(tvTitle);
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return page;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only non-exact heights are computed here; an exact height passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages currently held as children count, which are the ones the pager has
                // instantiated around the current page.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The tallest child's height becomes an exact height; with no page attached it is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
