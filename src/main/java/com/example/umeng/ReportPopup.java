/*
 * Builds a bottom popup with one row per report reason, plus a cancel row. Tapping a reason packs
 * its code and text into a ReportBean, sets that bean as the tapped view's tag, hands the view to
 * the caller's listener, and then dismisses the popup. The free-text box is read only when the 其他
 * row is tapped.
 */
package com.example.umeng;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.umeng.bean.ReportBean;
import com.telvalix.shrmt.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The report reasons: a tapped reason reaches the listener as the tag (a ReportBean) of the view
 * it is given; 其他 carries the text typed in the box.
 */
public class ReportPopup extends BasePopupWindow {

    /**
     * Each pair is a code and its label. Code "0" is the one whose content comes from the text
     * box.
     */
    private static final String[][] REASONS = {
            {"1", "色情低俗"}, {"2", "政治敏感"}, {"3", "违法犯罪"}, {"4", "虚假谣言"}, {"5", "广告营销"}, {"0", "其他"}};

    private final View.OnClickListener mListener;

    public ReportPopup(Activity context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.umeng_popup_report);
        mListener = listener;
        setPopupGravity(Gravity.BOTTOM);
        LinearLayout items = findViewById(R.id.umeng_report_items);
        EditText other = findViewById(R.id.umeng_report_other);
        for (String[] reason : REASONS) {
            TextView item = (TextView) context.getLayoutInflater().inflate(R.layout.umeng_item_text, items, false);
            item.setText(reason[1]);
            item.setOnClickListener(v -> {
                // For "0" the box is read and trimmed at tap time, so an empty box gives an empty
                // string, not null.
                String content = "0".equals(reason[0]) ? other.getText().toString().trim() : reason[1];
                // The tag is set before onClick so the listener can read it from v.
                v.setTag(new ReportBean(reason[0], content));
                mListener.onClick(v);
                dismiss();
            });
            items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.umeng_report_cancel).setOnClickListener(v -> dismiss());
    }

    public static ReportPopup newInstance(Activity context, View.OnClickListener listener) {
        return new ReportPopup(context, listener);
    }
}
