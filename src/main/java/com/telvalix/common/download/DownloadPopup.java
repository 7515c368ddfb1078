/*
 * Shows download progress in a round progress bar inside a popup anchored to the bottom of the
 * screen. Outside taps and Back are disabled, so only code calling dismiss closes it.
 */
package com.telvalix.common.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;

import com.telvalix.common.R;

import razerdp.basepopup.BasePopupWindow;

public class DownloadPopup extends BasePopupWindow {

    private RoundProgressBar circle_progress;

    public DownloadPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        initView();

        // A fully transparent oval drawable replaces the popup's default background, so only the
        // layout's own views are visible.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(Color.parseColor("#00000000"));


        // getContentView() holds the layout inflated by setContentView above,
        // so the lookup is valid at this point.
        circle_progress = getContentView().findViewById(R.id.circle_progress);
        setBackground(shapeDrawable);
        setOutSideDismiss(false);
        setBackPressEnable(false);

    }

    public View onCreateContentView() {

        return createPopupById(R.layout.common_download_popup);
    }

    public void initView() {
        setPopupGravity(Gravity.BOTTOM);
    }


    /**
     * Passes the value straight to the bar found in the constructor, without clamping or checking
     * it.
     */
    public void setProgress(int progress) {
        circle_progress.setProgress(progress);
    }
}
