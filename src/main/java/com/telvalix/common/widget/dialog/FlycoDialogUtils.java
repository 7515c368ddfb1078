/*
 * Builds FlycoDialog dialogs from settings gathered by a Builder. build wraps the Builder, and
 * createNormalDialog or createActionSheetDialog then copies its settings onto a new dialog,
 * skipping unset values so the library's defaults stay. Button taps on the normal dialog pass
 * through onBtnClick into the single OnBtnClick callback as LEFT or RIGHT. The action sheet hands
 * item taps straight to the OnOperItemClickL.
 */
package com.telvalix.common.widget.dialog;

import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;

/**
 * 用 Builder 收集参数，再生成 flyco 的提示对话框(NormalDialog)或底部菜单(ActionSheetDialog)
 */
public class FlycoDialogUtils {

    /**
     * Which normal-dialog button was tapped.
     */
    public enum EnumBtnType {
        LEFT, RIGHT
    }

    public interface OnBtnClick {
        void onClick(EnumBtnType enumBtnType);
    }

    /**
     * The Builder itself, not a copy, so setter calls made after build show in dialogs created
     * later.
     */
    private final Builder mBuilder;

    private FlycoDialogUtils(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 一个按钮时只有确认按钮(回调 RIGHT)，两个按钮时左为 LEFT、右为 RIGHT
     */
    public NormalDialog createNormalDialog() {
        // Each call makes a new dialog from the Builder's current values.
        NormalDialog dialog = new NormalDialog(mBuilder.context);
        dialog.isTitleShow(mBuilder.titleShow);
        if (mBuilder.title != null) dialog.title(mBuilder.title);
        // A color of 0 and a size of 0 or less count as unset and are skipped.
        if (mBuilder.titleTextColor != 0) dialog.titleTextColor(mBuilder.titleTextColor);
        if (mBuilder.titleTextSize > 0) dialog.titleTextSize(mBuilder.titleTextSize);
        if (mBuilder.content != null) dialog.content(mBuilder.content);
        if (mBuilder.contentTextColor != 0) dialog.contentTextColor(mBuilder.contentTextColor);
        if (mBuilder.contentTextSize > 0) dialog.contentTextSize(mBuilder.contentTextSize);
        // style and btnNum are always applied; style is 0 unless set.
        dialog.style(mBuilder.style);
        dialog.btnNum(mBuilder.btnNum);
        if (mBuilder.btnTexts != null) dialog.btnText(mBuilder.btnTexts);
        OnBtnClickL left = () -> onBtnClick(EnumBtnType.LEFT);
        OnBtnClickL right = () -> onBtnClick(EnumBtnType.RIGHT);
        // One button gets only the RIGHT callback, so a one-button dialog reports RIGHT; any other
        // count registers both.
        if (mBuilder.btnNum == 1) {
            dialog.setOnBtnClickL(right);
        } else {
            dialog.setOnBtnClickL(left, right);
        }
        return dialog;
    }

    public ActionSheetDialog createActionSheetDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mBuilder.context, mBuilder.items, null);
        dialog.isTitleShow(mBuilder.titleShow);
        if (mBuilder.title != null) dialog.title(mBuilder.title);
        if (mBuilder.cancelText != null) dialog.cancelText(mBuilder.cancelText);
        // The content text color doubles as the color of the sheet items.
        if (mBuilder.contentTextColor != 0) dialog.itemTextColor(mBuilder.contentTextColor);
        // Set even when null.
        dialog.setOnOperItemClickL(mBuilder.onOperItemClickL);
        return dialog;
    }

    private void onBtnClick(EnumBtnType enumBtnType) {
        // Taps are ignored when no callback is set.
        if (mBuilder.onBtnClick != null) mBuilder.onBtnClick.onClick(enumBtnType);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Defaults: title shown, two buttons.
         */
        private boolean titleShow = true;
        private int titleTextColor;
        private float titleTextSize;
        private String content;
        private int contentTextColor;
        private float contentTextSize;
        private int style;
        private int btnNum = 2;
        private String[] btnTexts;
        private OnBtnClick onBtnClick;
        private String[] items;
        private String cancelText;
        private OnOperItemClickL onOperItemClickL;

        /**
         * Passed straight to the dialog constructors.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleShow(boolean titleShow) {
            this.titleShow = titleShow;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTitleTextSize(float titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setBtnNum(int btnNum) {
            this.btnNum = btnNum;
            return this;
        }

        /**
         * Labels are given in button order.
         */
        public Builder setBtnTexts(String... btnTexts) {
            this.btnTexts = btnTexts;
            return this;
        }

        public Builder setOnBtnClick(OnBtnClick onBtnClick) {
            this.onBtnClick = onBtnClick;
            return this;
        }

        /**
         * Read only by createActionSheetDialog, like cancelText and onOperItemClickL.
         */
        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
            this.onOperItemClickL = onOperItemClickL;
            return this;
        }

        public FlycoDialogUtils build() {
            return new FlycoDialogUtils(this);
        }
    }
}
