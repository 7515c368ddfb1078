/*
 * A Dialog whose layout comes from the caller. newInstance applies a theme and sets the content
 * layout. showDialog then looks up views by id, fills in the version and optional text, gives both
 * buttons one listener and shows the dialog. The layout must be set before showDialog, because
 * findViewById searches the content view. On creation, the window's status bar is made translucent
 * with a transparent color.
 */
package com.telvalix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telvalix.common.R;
import com.telvalix.common.utils.blankj.StringUtils;

public class VersionUpdateDialog extends Dialog {

    public VersionUpdateDialog(Context context) {
        super(context);
    }

    public VersionUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VersionUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static VersionUpdateDialog newInstance(Context context, @LayoutRes int layoutResId, @StyleRes int style) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(context, style);
        // The layout is set here, so the ids given later to showDialog resolve against it.
        dialog.setContentView(layoutResId);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, when the dialog is first created during its first show.
        QMUIStatusBarHelper.translucent(getWindow(), ContextCompat.getColor(getContext(), R.color.color_bg_transparent));
    }

    public void showDialog(@IdRes int cancelId,
                           @IdRes int confirmId,
                           @IdRes int versionId,
                           @IdRes int contentId,
                           String version,
                           String content,
                           View.OnClickListener onClickListener) {
        View cancelView = findViewById(cancelId);
        View confirmView = findViewById(confirmId);
        TextView contentView = findViewById(contentId);
        TextView versionView = findViewById(versionId);
        // Prefixes the version with "V"; for example, "2.1.0" is shown as "V2.1.0".
        versionView.setText(String.format("V%s", version));
        // Blank content leaves whatever text the layout already defines.
        if (StringUtils.isNotBlank(content)) contentView.setText(content);
        // Both buttons share one listener, so the caller tells them apart by the clicked view's
        // id.
        cancelView.setOnClickListener(onClickListener);
        confirmView.setOnClickListener(onClickListener);
        show();
    }


}
