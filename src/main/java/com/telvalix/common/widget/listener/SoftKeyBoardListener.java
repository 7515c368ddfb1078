/*
 * Detects the soft keyboard from the window's visible height, checked on every global layout of
 * the activity's decor view. The first layout sets a baseline. After that, a drop of more than
 * MIN_KEYBOARD_HEIGHT pixels counts as keyboard shown, with its height, and a rise of that much
 * counts as hidden. Either case moves the baseline.
 */
package com.telvalix.common.widget.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出和收起：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过这个像素数才算键盘弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // Zero means there is no baseline yet, so the first layout only records it.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (onSoftKeyBoardChangeListener == null) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // A baseline of 2000 px and a visible height of 1200 px call keyBoardShow(800);
            // changes of 200 px or less leave the baseline unchanged.
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                onSoftKeyBoardChangeListener.keyBoardHide();
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The layout listener keeps the new instance alive; each call registers one more.
        new SoftKeyBoardListener(activity).onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide();
    }
}
