package com.telvalix.shrmt.android.ui.main;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A main page that refreshes itself when its tab is tapped again.
 */
public interface IAutoRefresh {

    void autoRefresh();

    /**
     * Refreshes the page shown in view: its refresh layout that is on screen goes back to the top
     * of its list and pulls to refresh. A page without one is left as it is.
     */
    static void autoRefresh(View view) {
        SmartRefreshLayout refreshLayout = shown(view, SmartRefreshLayout.class);
        if (refreshLayout != null) {
            RecyclerView recyclerView = shown(refreshLayout, RecyclerView.class);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            refreshLayout.autoRefresh();
        }
    }

    /** The first view of the type in view's tree that is on screen, or null. */
    static <T extends View> T shown(View view, Class<T> type) {
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
