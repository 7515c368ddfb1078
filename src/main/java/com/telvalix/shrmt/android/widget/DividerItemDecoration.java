/*
 * Decorates a RecyclerView with dividers: getItemOffsets reserves mDividerHeight pixels beside
 * each item, and onDraw paints into that space. The divider is either a Drawable or a rectangle
 * filled by a Paint of a given color, optionally inset by start and end. The Drawable comes from
 * the theme's listDivider or from a given resource. VERTICAL_LIST puts the divider to the right of
 * items, HORIZONTAL_LIST below them, and BOTH_SET uses both. In BOTH_SET, the grid's span count
 * and orientation decide when to skip the right or bottom gap on the last column or row.
 */
package com.telvalix.shrmt.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static final int BOTH_SET = 2;
    /**
     * Theme attribute read by the first constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Each constructor sets at most one of mDrawable and mPaint; the draw methods use whichever is
     * non-null.
     */
    private Drawable mDrawable;
    private int mOrientation;
    private Paint mPaint;

    /**
     * Thickness in pixels of both the reserved gap and the drawn divider.
     */
    private int mDividerHeight = 1;


    public DividerItemDecoration(Context context, int orientation) {
        setOrientation(orientation);
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        // The thickness keeps the default of 1 pixel here, so the drawable is drawn 1 pixel thick.
        mDrawable = array.getDrawable(0);
        array.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        setOrientation(orientation);
        mDrawable = ContextCompat.getDrawable(context,drawableId);
        // Thickness is taken from the drawable's intrinsic height and used for both directions.
        mDividerHeight = mDrawable.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        setOrientation(orientation);
        mDividerHeight = dividerHeight;
        // No drawable is set, so the divider is drawn as filled rectangles in dividerColor.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Insets in pixels for paint dividers: from left and right on horizontal lines, and from top
     * and bottom on vertical ones. Both 0 means no inset.
     */
    private int start = 0, end = 0;

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor, int start, int end) {
        setOrientation(orientation);
        this.start = start;
        this.end = end;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        // Called first by each constructor; any value outside 0 to 2 throws.
        if (orientation >= 0 && orientation <= BOTH_SET) {
            mOrientation = orientation;
        } else {
            throw new IllegalArgumentException("invalid orientation");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The adapter must be set, or this call fails.
        int itemCount = parent.getAdapter().getItemCount();
        switch (mOrientation) {
            case VERTICAL_LIST:
                // Right gap for every item but the last.
                outRect.set(0, 0, position == itemCount - 1 ? 0 : mDividerHeight, 0);
                break;
            case HORIZONTAL_LIST:
                // Bottom gap for every item but the last.
                outRect.set(0, 0, 0, position == itemCount - 1 ? 0 : mDividerHeight);
                break;
            case BOTH_SET:
                // 包含Grid列数
                int spanCount = getSpanCount(parent);
                // The last-row check runs first, so an item in both the last row and the last
                // column still gets a right gap.
                if (isLastRaw(parent, position, spanCount, itemCount)) {
                    outRect.set(0, 0, mDividerHeight, 0);
                } else if (isLastColum(parent, position, spanCount, itemCount)) {
                    outRect.set(0, 0, 0, mDividerHeight);
                } else {
                    outRect.set(0, 0, mDividerHeight, mDividerHeight);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // BOTH_SET falls to the last branch and draws both directions.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else if (mOrientation == HORIZONTAL_LIST) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and is mDividerHeight tall.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
            if (mPaint != null) {
                if (start > 0 || end > 0) {
                    // With start 16, end 16 and right 1080, the rectangle spans x 16 to 1064.
                    c.drawRect(start, top, right - end, bottom, mPaint);
                } else {
                    c.drawRect(0, top, right, bottom, mPaint);
                }
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's right margin.
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerHeight;

            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
            if (mPaint != null) {
                if (start > 0 || end > 0) {
                    // With start 8 and end 8, the line is shortened by 8 pixels at the top and at
                    // the bottom.
                    c.drawRect(left, top + start, right, bottom - end, mPaint);
                } else {
                    c.drawRect(left, top, right, bottom, mPaint);
                }

            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    /**
     * In a vertical grid with 3 spans, positions 2, 5 and 8 end a row and count as last column. In
     * a horizontal grid the count is floored to a multiple of spanCount, so with 10 items and 3
     * spans only position 9 qualifies.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }


    /**
     * Horizontal layouts treat every spanCount-th position (2, 5, 8 with 3 spans) as the last row.
     * A vertical staggered grid floors the count to childCount - childCount % spanCount, so with
     * 10 items and 3 spans position 9 qualifies.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Vertical grid: with 10 items and 3 spans, positions at or above 9 are in the last
            // row; with 9 items, positions at or above 6.
            childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                if (pos >= childCount)
                    // 如果是最后一行，则不需要绘制底部
                    return true;
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount)
                    // 如果是最后一行，则不需要绘制底部
                    return true;
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

}
