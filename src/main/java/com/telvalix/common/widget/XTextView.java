/*
 * A TextView that can also take its font from a font file under assets, given by path.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以用 assets 里的字体文件显示的 TextView
 */
public class XTextView extends AppCompatTextView {

    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param assetPath assets 下的字体文件路径，如 fonts/SiYuanSongTiBold.ttf
     */
    public void setTypeface(String assetPath) {
        // Builds a new Typeface from the asset on every call, so a font shared by many views is
        // loaded once per call.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }
}
