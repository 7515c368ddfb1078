package com.telvalix.common.widget.cell;

import com.telvalix.common.widget.cell.holder.ItemViewHolder;

/**
 * One row of a BaseCellAdapter list: the layout it is shown in and how it fills that layout.
 */
public abstract class BaseCell<T extends BaseCell<T>> {

    private final int layoutId;

    public BaseCell(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract void bind(ItemViewHolder holder, int position);
}
