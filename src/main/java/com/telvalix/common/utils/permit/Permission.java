/*
 * Constant groups of Android dangerous permissions to be requested together.
 */
package com.telvalix.common.utils.permit;

import android.Manifest;

/**
 * 成组申请的危险权限
 */
public final class Permission {

    public static final class Group {
        /**
         * The seven permissions of the phone group as one array, so a single request can name them
         * all.
         */
        public static final String[] PHONE = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ADD_VOICEMAIL,
                Manifest.permission.USE_SIP,
                Manifest.permission.PROCESS_OUTGOING_CALLS};
    }
}
