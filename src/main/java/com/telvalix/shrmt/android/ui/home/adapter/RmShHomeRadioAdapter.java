/*
 * Shows a list of broadcast entries with a play/pause button per row. The host sets which row is
 * playing through notifyDataSetChanged(int, boolean), which stores the state and redraws every
 * row. While playing, only the row at playingPosition gets the pause icon and highlight color.
 * Every other row, and all rows while stopped, get the start icon and the normal color. A tap on a
 * row's button is forwarded to onItemClickListener with the position stored on the button.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Content;
import com.telvalix.shrmt.R;

public class RmShHomeRadioAdapter extends BaseRecyclerAdapter<Content> {

    /**
     * The defaults of position 0 and not playing mean no row is highlighted until the host reports
     * playback.
     */
    private int playingPosition = 0;
    private boolean isPlaying = false;

    public RmShHomeRadioAdapter(Context context) {
        super(context);
    }

    /**
     * Reads back the position set in bindViewHolder. It expects onItemClickListener to be set
     * before any button is tapped.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int position = (int) v.getTag();
        Content content = mListData.get(position);
        onItemClickListener.onItemClick(v, position, content);
    };

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_radio_broadcast;
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        Content content = mListData.get(position);
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(getValue(content.getTitle()));

        ImageView imageView = holder.getView(R.id.btn_click_play_state);
        // Example: with playingPosition 2 and isPlaying true, row 2 shows pause in the highlight
        // color and rows 0, 1 and 3 show start. With isPlaying false, position is ignored.
        if (isPlaying) {
            if (position == playingPosition) {
                imageView.setImageResource(R.drawable.rmsh_icon_gb_pause_2);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_bg_880416));
            } else {
                imageView.setImageResource(R.drawable.rmsh_icon_gb_start_2);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_text_36373D));
            }
        } else {
            imageView.setImageResource(R.drawable.rmsh_icon_gb_start_2);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_text_36373D));
        }
        imageView.setTag(position);
        imageView.setOnClickListener(mOnClickListener);
    }

    /**
     * Both fields are updated before the full refresh, so every rebind sees the new pair together.
     */
    public void notifyDataSetChanged(int playingPosition, boolean isPlaying) {
        this.playingPosition = playingPosition;
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }
}
