/*
 * Bottom-sheet dialog for typing a comment. showDiaLog stores the caller's click listener and
 * shows the sheet; the send button then passes the trimmed text back through that listener and
 * dismisses. The sheet opens at the full measured height of its layout over a transparent,
 * full-window background, and an outside tap does not close it.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.shrmt.R;

public class BottomSheetCommentDialog extends BottomSheetDialog {

    /**
     * Receives the send button with the comment text as its tag; showDiaLog must set it before the
     * button is tapped.
     */
    private View.OnClickListener mOnClickListener;

    public BottomSheetCommentDialog(@NonNull Context context) {
        super(context);
    }

    public BottomSheetCommentDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected BottomSheetCommentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static BottomSheetCommentDialog newInstance(Context context) {
        return new BottomSheetCommentDialog(context, R.style.BottomSheetEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rmsh_dialog_comment_layout, null, false);
        EditText commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt = view.findViewById(R.id.dialog_comment_bt);
        setContentView(view);

        setCanceledOnTouchOutside(false);
        // The parent exists only after setContentView has placed the view in the bottom-sheet
        // container, so this lookup must follow that call.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());

        // Zero specs mean unspecified mode, so the measured height is the layout's natural height.
        // Using it as the peek height shows the whole input on open.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The text rides on the button's tag, e.g. "  hi  " arrives as "hi". Blank
                    // input such as "   " only shows a toast and keeps the dialog open.
                    v.setTag(content);
                    mOnClickListener.onClick(v);
                    dismiss();
                } else {
                    ToastUtils.showLong("请输入评论的内容....");
                }
            }
        });
    }

    public void showDiaLog(View.OnClickListener onClick) {
        mOnClickListener = onClick;
        show();
    }
}
