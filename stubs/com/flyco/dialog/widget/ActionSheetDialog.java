// Stand-in for FlycoDialog's ActionSheetDialog: a small replacement on android's Dialog, at the
// bottom of the screen: an optional title, a list of items and a cancel button. An item click
// calls the OnOperItemClickL, then dismisses; cancel dismisses.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Unlike FlycoDialog's ActionSheetDialog, this sheet has no corner radius, dividers or show
 * animation; it is a plain white list on a bottom window.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView mTvTitle;
    private final ListView mListView;
    private final TextView mTvCancel;
    private int mItemTextColor = Color.BLACK;
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView is not used (no animation). */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        int pad = NormalDialog.dp(context, 12);
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, pad);
        mListView = new ListView(context);
        mListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(mItemTextColor);
                return view;
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
            dismiss();
        });
        mTvCancel = new TextView(context);
        mTvCancel.setText("取消");
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setPadding(pad, pad, pad, pad);
        mTvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(mTvTitle);
        root.addView(mListView);
        root.addView(mTvCancel);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mTvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mTvCancel.setText(cancelText);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }
}
