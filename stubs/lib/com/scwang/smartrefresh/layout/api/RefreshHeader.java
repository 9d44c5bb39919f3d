// Stand-in for the SmartRefreshLayout library's RefreshHeader: marks the child view that is the
// pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
