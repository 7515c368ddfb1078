/*
 * List cell for one message record. It shows a title chosen by the record's message type, the
 * creation date and the record's title, read from the public myMessage field at bind time.
 */
package com.telvalix.shrmt.android.ui.mine.cell;

import android.widget.TextView;

import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.widget.cell.BaseCell;
import com.telvalix.common.widget.cell.holder.ItemViewHolder;
import com.telvalix.shrmt.R;

public class SystemMsgCell extends BaseCell<SystemMsgCell> {

    public MyMessageList2Vo.RecordsBean myMessage;

    public SystemMsgCell(MyMessageList2Vo.RecordsBean myMessage) {
        super(R.layout.item_cell_system_msg);
        this.myMessage = myMessage;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        TextView tv_title = holder.findViewById(R.id.tv_title);
        TextView tv_time = holder.findViewById(R.id.tv_time);
        TextView tv_content = holder.findViewById(R.id.tv_content);
        // 【1：系统消息，2：互动消息，3:订阅类型消息】
        if (myMessage.getMsgType().equals("1")){
            // Types other than "1", "2" and "3" leave the title text as it was before binding.
            tv_title.setText("系统消息");
        }else if(myMessage.getMsgType().equals("2")){
            tv_title.setText("互动消息");
        }else if(myMessage.getMsgType().equals("3")){
            tv_title.setText("订阅类型消息");
        }
        // The content line shows the record's title and the time line shows createDate, unlike
        // SystemMsgDetailsCell, which uses the content and sendDate.
        tv_time.setText(myMessage.getCreateDate());
        tv_content.setText(myMessage.getTitle());
    }
}
