/*
 * Makes a range of TextView text act as a link: the range is drawn in the given colour with no
 * underline, and a tap hands the stored url to the ILoadData callback.
 */
package com.telvalix.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.telvalix.common.interfaces.ILoadData;

/**
 * 使用TextView，再嵌套的TextView里面添加Span，设置文本的链接
 */
public class ProtocolClickableSpan extends ClickableSpan {

    private ILoadData<String> iLoadData;
    private String url;
    private int color;

    /**
     * @param url 跳转界面对应的连接，点击时回传给回调
     * @param color 链接文本的颜色资源
     * @param iLoadData 点击时事件回调
     */
    public ProtocolClickableSpan(String url,int color,ILoadData<String> iLoadData) {
        this.color = color;
        this.url = url;
        this.iLoadData = iLoadData;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // color is a colour resource id, not an ARGB value, and it is resolved again on every
        // redraw.
        ds.setColor(ColorUtils.getColor(color));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick( @NonNull View widget) {
        // With a null callback the span still looks like a link, but a tap does nothing.
        if (iLoadData != null) {
            iLoadData.loadComplete(url);
        }
    }
}
