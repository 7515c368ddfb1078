/*
 * RecyclerView that stops list video playback as rows leave the window. When a detached row
 * contains an AvListVideo with id avListVideo, its playback is released and its cover restored.
 * Every constructor runs init, so the listener is registered however the view is created.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;

public class XAvRecyclerView extends RecyclerView {

    public XAvRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public XAvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XAvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without that view are skipped, so rows of other layouts can share the list.
                AvListVideo avListVideo = view.findViewById(R.id.avListVideo);
                if (avListVideo != null) {
                    avListVideo.stopPlaying();
                }
            }
        });
    }
}
