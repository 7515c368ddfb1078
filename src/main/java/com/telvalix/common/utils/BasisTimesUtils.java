/*
 * Shows a platform DatePickerDialog and passes its outcome to an OnDatePickerListener. Callers use
 * months 1 to 12, while DatePickerDialog counts months from 0.
 */
package com.telvalix.common.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 日期选择对话框；月份对外按 1-12 计
 */
public class BasisTimesUtils {

    /**
     * Lets callers pass a theme id without importing AlertDialog; any other theme resource id
     * works as themeId too.
     */
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }

    public static DatePickerDialog showDatePickerDialog(Context context, int themeId, String title, int year, int month, int day,
                                                        final OnDatePickerListener onDateTimePickerListener) {
        // The month is lowered by one on the way in and raised by one on the way back: a caller
        // passing month 3 opens March, which the picker holds as 2, and onConfirm receives 3
        // again. A null listener is tolerated.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, themeId, (view, pickedYear, monthOfYear, dayOfMonth) -> {
            if (onDateTimePickerListener != null) {
                onDateTimePickerListener.onConfirm(pickedYear, monthOfYear + 1, dayOfMonth);
            }
        }, year, month - 1, day);
        datePickerDialog.setTitle(title);
        // Reached only when the dialog is cancelled; a confirmed date goes through onConfirm
        // alone.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onCancel();
                }
            }
        });
        // The dialog is already showing when it is returned, so the returned reference is for
        // dismissing or adjusting it.
        datePickerDialog.show();
        return datePickerDialog;
    }
}
