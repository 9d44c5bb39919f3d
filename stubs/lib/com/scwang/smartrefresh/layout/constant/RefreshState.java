// Stand-in for the SmartRefreshLayout library's RefreshState: the states the stand-in layout reports.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
