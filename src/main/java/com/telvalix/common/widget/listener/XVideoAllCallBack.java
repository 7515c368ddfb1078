/*
 * Gives empty bodies for the player callbacks implemented here, so a subclass overrides only the
 * events it needs.
 */
package com.telvalix.common.widget.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放器回调：每个回调都是空实现，使用者只重写需要的回调
 */
public class XVideoAllCallBack implements VideoAllCallBack {

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
