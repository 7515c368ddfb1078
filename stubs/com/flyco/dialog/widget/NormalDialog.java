// Stand-in for FlycoDialog's NormalDialog: a small replacement on android's Dialog with a title,
// a content text and 1-3 buttons (1: left; 2: left, right; 3: left, right, middle, as Flyco orders
// btnText and setOnBtnClickL). A click calls the button's listener, then dismisses the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Unlike FlycoDialog's NormalDialog, this dialog has no corner radius, dividers or show animation;
 * it is plain TextViews on a white LinearLayout.
 */
public class NormalDialog extends Dialog {

    /** Title at the left. */
    public static final int STYLE_ONE = 0;
    /** Title and content centred. */
    public static final int STYLE_TWO = 1;

    private final TextView mTvTitle;
    private final TextView mTvContent;
    /** Left, right, middle. */
    private final TextView[] mButtons = new TextView[3];
    private final OnBtnClickL[] mListeners = new OnBtnClickL[3];
    private final LinearLayout mButtonBar;
    private int mBtnNum = 2;
    private int mStyle = STYLE_ONE;

    public NormalDialog(Context context) {
        super(context);
        int pad = dp(context, 16);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding(pad, pad, pad, 0);
        mTvContent = new TextView(context);
        mTvContent.setPadding(pad, pad, pad, pad);
        mButtonBar = new LinearLayout(context);
        String[] texts = {"取消", "确定", "继续"};
        for (int i = 0; i < mButtons.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(v -> {
                if (mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                }
                dismiss();
            });
            mButtons[i] = button;
        }
        // Left, middle, right on screen.
        mButtonBar.addView(mButtons[0], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mButtonBar.addView(mButtons[2], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mButtonBar.addView(mButtons[1], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(mTvTitle);
        root.addView(mTvContent);
        root.addView(mButtonBar);
        setContentView(root);
    }

    @Override
    public void show() {
        int gravity = mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START;
        mTvTitle.setGravity(gravity);
        mTvContent.setGravity(gravity);
        mButtons[1].setVisibility(mBtnNum >= 2 ? TextView.VISIBLE : TextView.GONE);
        mButtons[2].setVisibility(mBtnNum >= 3 ? TextView.VISIBLE : TextView.GONE);
        super.show();
    }

    public NormalDialog title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mTvTitle.setVisibility(isTitleShow ? TextView.VISIBLE : TextView.GONE);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public NormalDialog titleTextSize(float sizeSp) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public NormalDialog content(String content) {
        mTvContent.setText(content);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mTvContent.setTextColor(color);
        return this;
    }

    public NormalDialog contentTextSize(float sizeSp) {
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /** STYLE_ONE or STYLE_TWO. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    /** 1 to 3. */
    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        for (int i = 0; i < btnTexts.length && i < mButtons.length; i++) {
            mButtons[i].setText(btnTexts[i]);
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        for (int i = 0; i < listeners.length && i < mListeners.length; i++) {
            mListeners[i] = listeners[i];
        }
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
