package com.telvalix.shrmt.android.ui.main;

/**
 * A main page that refreshes itself when its tab is tapped again.
 */
public interface IAutoRefresh {

    void autoRefresh();
}
