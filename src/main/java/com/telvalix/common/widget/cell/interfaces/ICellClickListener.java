package com.telvalix.common.widget.cell.interfaces;

import android.view.View;

import com.telvalix.common.widget.cell.BaseCell;

/**
 * A tapped row of a BaseCellAdapter: its view, position and cell.
 */
public interface ICellClickListener {

    void onItemClick(View cellView, int position, BaseCell... cells);
}
