/*
 * List cell for the empty state that uses its own layout and can replace that layout's hint text.
 */
package com.telvalix.shrmt.android.ui.mine.cell;

import android.text.TextUtils;
import android.widget.TextView;

import com.telvalix.common.widget.cell.BaseCell;
import com.telvalix.common.widget.cell.holder.ItemViewHolder;
import com.telvalix.shrmt.R;

public class EmptyCell extends BaseCell<EmptyCell> {

    private String msg = "";

    /**
     * Only the first message is used. With no arguments, or with an empty first message, the hint
     * text from the layout stays.
     */
    public EmptyCell(String... msgs) {
        super(R.layout.item_cell_empty);
        if (msgs.length>0){
            msg = msgs[0];
        }
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        TextView tv_value_hint = holder.findViewById(R.id.tv_value_hint);
        if (!TextUtils.isEmpty(msg)){
            tv_value_hint.setText(msg);
        }
    }
}
