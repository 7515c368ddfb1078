/*
 * Default callbacks a presenter can call on its view. The progress calls do nothing unless a page
 * overrides them, both message methods show a short toast, and showLongToast shows a long one.
 */
package com.telvalix.common.android.base;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 所有 I...View 的基础接口，presenter 通过它提示进度和消息
 */
public interface IBaseView {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    default void showErrorMessage(String message) {
        ToastUtils.showShort(message);
    }

    default void showLongToast(String message) {
        ToastUtils.showLong(message);
    }
}
