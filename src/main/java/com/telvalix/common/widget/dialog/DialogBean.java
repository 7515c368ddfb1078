/*
 * Holds the text of a prompt dialog, that is its title, body and button labels, plus flags for
 * hiding its title and its cancel button, all read through getters.
 */
package com.telvalix.common.widget.dialog;

/**
 * 通用提示对话框的内容
 */
public class DialogBean {

    private String title;
    private String content;
    private boolean hideCancel;
    private boolean hideTitle;
    private String cancelText;
    private String confirmText;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isHideCancel() {
        return hideCancel;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
