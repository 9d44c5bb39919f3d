// Stand-in for the flyco TabLayout library's SegmentTabLayout: a segmented bar of title-only tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabBar {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTabs(titles, null, null);
    }
}
