/*
 * Shows a six-digit code as a row of boxes, with a full-size EditText stacked on top that takes
 * the real input. The EditText's text is transparent and it has no cursor or background, so only
 * the boxes show, yet taps still reach it. Each text change rewrites every box from the current
 * text, and getInputContent reads that same text back.
 */
package com.telvalix.common.widget.Inputbox;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框: one box per character over a hidden input; typing fills the boxes from the left.
 */
public class VerificationCodeView extends FrameLayout {

    /** 验证码位数 */
    public static final int COUNT = 6;

    /**
     * Box i shows the i-th typed character, or nothing; filled once in the constructor.
     */
    private final TextView[] mBoxes = new TextView[COUNT];
    private final EditText mEditText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(0xFFF2F2F2);
            // Zero width with weight 1 splits the row evenly; 44 dp becomes pixels by density,
            // e.g. 88 px at density 2.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at COUNT characters, so the watcher never sees more characters than there
        // are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        mEditText.setCursorVisible(false);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        // Added after the box row, so it lies on top and gets the touches.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repaints all boxes so deletions clear too: text "12" fills boxes 0 and 1 and
                // empties boxes 2 to 5.
                for (int i = 0; i < COUNT; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
    }

    /** 已输入的内容 */
    public String getInputContent() {
        // Shorter than COUNT while the code is still incomplete.
        return mEditText.getText().toString();
    }
}
