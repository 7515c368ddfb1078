/*
 * Detail cell for one message record that fills the title, send date and body text straight from
 * the record.
 */
package com.telvalix.shrmt.android.ui.mine.cell;

import android.widget.TextView;

import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.widget.cell.BaseCell;
import com.telvalix.common.widget.cell.holder.ItemViewHolder;
import com.telvalix.shrmt.R;

public class SystemMsgDetailsCell extends BaseCell<SystemMsgDetailsCell> {

    private MyMessageList2Vo.RecordsBean recordsBean;

    public SystemMsgDetailsCell(MyMessageList2Vo.RecordsBean recordsBean) {
        super(R.layout.item_cell_system_details_msg);
        this.recordsBean = recordsBean;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        TextView tv_title = holder.findViewById(R.id.tv_title);
        TextView tv_time = holder.findViewById(R.id.tv_time);
        TextView tv_content = holder.findViewById(R.id.tv_content);
        // Values are shown as the record returns them, with no formatting or type-based title; the
        // list cell shows createDate here instead.
        tv_title.setText(recordsBean.getTitle());
        tv_time.setText(recordsBean.getSendDate());
        tv_content.setText(recordsBean.getContent());
    }
}
