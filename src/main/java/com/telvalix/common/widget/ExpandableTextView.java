/*
 * A vertical LinearLayout built in code, holding a text view with a toggle link beneath it.
 * mExpanded sets the text's maximum lines and the toggle's label. onMeasure decides after layout
 * whether the toggle is shown at all, because only a measured text knows its line count.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvalix.common.R;

/**
 * 可展开收起的文本：收起时最多显示 COLLAPSED_LINES 行，超出时下方显示“展开全文”，点击后显示全部并变为“收起”
 */
public class ExpandableTextView extends LinearLayout {

    public static final int COLLAPSED_LINES = 3;

    private final TextView mTvText;
    private final TextView mTvToggle;
    /**
     * True shows every line; it starts false and goes back to false on each setText.
     */
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvText = new TextView(context);
        mTvText.setTextColor(getResources().getColor(R.color.color_text_666666));
        mTvText.setLineSpacing(0, 1.2f);
        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(getResources().getColor(R.color.color_text_9F1528));
        mTvToggle.setVisibility(GONE);
        // A tap flips the state; the new maxLines causes a fresh layout, which runs onMeasure
        // again.
        mTvToggle.setOnClickListener(v -> setExpanded(!mExpanded));
        addView(mTvText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the collapsed line limit and label before any text arrives.
        setExpanded(false);
    }

    /**
     * 设置文本，回到收起状态
     */
    public void setText(CharSequence text) {
        mTvText.setText(text);
        setExpanded(false);
    }

    /**
     * 文本排版后按总行数决定是否显示展开按钮（未设省略时 getLineCount 为全部行数）
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With maxLines 3 and no ellipsizing, a six-line text gives 6 here whether collapsed or
        // expanded, so the toggle stays visible in both states.
        int visibility = mTvText.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE;
        // The layout is measured a second time only when the visibility changes, so the toggle's
        // height counts in this pass. The second pass leaves the visibility as it is, so this does
        // not loop.
        if (mTvToggle.getVisibility() != visibility) {
            mTvToggle.setVisibility(visibility);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public CharSequence getText() {
        return mTvText.getText();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mTvText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Only the label changes here; whether the toggle is visible is left to onMeasure.
        mTvToggle.setText(expanded ? R.string.common_text_collapse : R.string.common_text_expand);
    }
}
