// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener; the 1.x SmartRefreshLayout adapts it
// to the served 2.x listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
