// Stand-in for the SmartRefreshLayout library's TwoLevelHeader: a header holding a second floor,
// opened (its listener asked) when the pull goes past maxRage times the refresh distance.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private float maxRage = 2.5f;
    private boolean enableTwoLevel = true;
    private OnTwoLevelListener twoLevelListener;

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setMaxRage(float rate) {
        maxRage = rate;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    /** Called by the layout on release: true when the pull reached the second level (and the listener was told). */
    public boolean releasedAt(RefreshLayout layout, float percent) {
        if (!enableTwoLevel || percent < maxRage) return false;
        if (twoLevelListener != null) twoLevelListener.onTwoLevel(layout);
        return true;
    }
}
