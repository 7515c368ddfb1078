/*
 * Keeps one process-wide Application reference, set by setApplication and read by getContext.
 */
package com.telvalix.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application，供没有上下文的地方取 Context
 */
public class ApplicationHolder {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * Returns null until setApplication has run, so setApplication must run before any caller
     * needs a Context.
     */
    public static Context getContext() {
        return sApplication;
    }
}
