// Stand-in for the SmartRefreshLayout library's OnTwoLevelListener: told when the header is pulled
// far enough to open its second level.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface OnTwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
