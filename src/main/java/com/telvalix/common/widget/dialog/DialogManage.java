/*
 * Shows at most one styled prompt dialog at a time, tracked in a static NormalDialog reference
 * that every method shares. The three showCommonDialog overloads pass a fixed title to the varargs
 * showTongYongDialog, and the two shorter ones also supply the default cancel and confirm labels.
 * The DialogBean overload builds the same style from the bean's fields. Both builders dismiss any
 * dialog still showing, build through FlycoDialogUtils.Builder, and wrap the caller's callback so
 * the shared reference is cleared after a button click.
 */
package com.telvalix.common.widget.dialog;

import android.content.Context;

import com.flyco.dialog.widget.NormalDialog;
import com.telvalix.common.R;

public class DialogManage {

    /**
     * Set by each show call. It is cleared when a showing dialog is replaced or when any button
     * callback finishes.
     */
    private static NormalDialog mNormalDialog;

    /**
     * Passes no callback, so a button click only clears the shared reference.
     */
    public static void showCommonDialog(Context context, String content) {
        showTongYongDialog(context, "提示", content, null, "取消", "确定");
    }

    public static void showCommonDialog(Context context, String content, final FlycoDialogUtils.OnBtnClick onBtnClick) {
        showTongYongDialog(context, "提示", content, onBtnClick, "取消", "确定");
    }

    public static void showCommonDialog(Context context, String content, final FlycoDialogUtils.OnBtnClick onBtnClick, String ...btnTexts) {
        showTongYongDialog(context, "提示", content, onBtnClick, btnTexts);
    }

    public static void showTongYongDialog(Context context, DialogBean bean, final FlycoDialogUtils.OnBtnClick onBtnClick) {
        // A dialog still on screen is dismissed first, so a new call replaces it rather than
        // stacking on top of it.
        if (null != mNormalDialog && mNormalDialog.isShowing()) {
            mNormalDialog.dismiss();
            mNormalDialog = null;
        }
        String title = bean.getTitle();
        String content = bean.getContent();
        boolean hideCancel = bean.isHideCancel();
        boolean hideTitle = bean.isHideTitle();
        String cancelText = bean.getCancelText();
        String confirmText = bean.getConfirmText();
        FlycoDialogUtils.Builder builder = new FlycoDialogUtils.Builder();
        // The title is shown unless isHideTitle() is true.
        builder.setTitle(title).setTitleShow(!hideTitle);
        builder.setContent(content);
        String btnTexts[];
        // The button count follows the array length: hideCancel gives one button {confirmText},
        // and otherwise there are two, {cancelText, confirmText}.
        if (hideCancel) {
            btnTexts = new String[]{confirmText};
        } else {
            btnTexts = new String[]{cancelText, confirmText};
        }
        mNormalDialog = builder.setContext(context)
                .setTitleTextColor(context.getResources().getColor(R.color.black))
                .setStyle(NormalDialog.STYLE_TWO)
                .setTitleTextSize(16)
                .setContentTextSize(14)
                .setBtnNum(btnTexts.length)
                .setBtnTexts(btnTexts)
                .setOnBtnClick(new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        // The caller's callback is optional. The reference is reset after it runs,
                        // whatever button was pressed.
                        if (null != onBtnClick) onBtnClick.onClick(enumBtnType);
                        mNormalDialog = null;
                    }
                }).build().createNormalDialog();
        mNormalDialog.show();
    }

    /**
     * 通用提示dialog
     *
     * @param context   上下文
     * @param title     标题（未使用，固定显示“提示”）
     * @param content   提示内容
     * @param btnTexts  按钮文字
     */
    public static void showTongYongDialog(Context context, String title, String content, final FlycoDialogUtils.OnBtnClick onBtnClick, String ...btnTexts) {
        if (null != mNormalDialog && mNormalDialog.isShowing()) {
            mNormalDialog.dismiss();
            mNormalDialog = null;
        }
        // The number of buttons equals the number of texts passed. For example, ("取消", "确定")
        // yields two buttons, and passing no texts gives setBtnNum(0).
        mNormalDialog = new FlycoDialogUtils.Builder()
                .setTitle("提示")
                .setContext(context)
                .setTitleTextColor(context.getResources().getColor(R.color.black))
                .setStyle(NormalDialog.STYLE_TWO)
                .setTitleTextSize(16)
                .setContent(content)
                .setContentTextSize(14)
                .setBtnNum(btnTexts.length)
                .setBtnTexts(btnTexts)
                .setOnBtnClick(new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (null != onBtnClick) onBtnClick.onClick(enumBtnType);
                        mNormalDialog = null;
                    }
                }).build().createNormalDialog();
        mNormalDialog.show();
    }

}
