// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player callbacks the app overrides. Each gets
// the url and (title, player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The start icon was tapped on a player that was not playing. */
    void onClickStartIcon(String url, Object... objects);

    /** Playback is being prepared (startPlayLogic). */
    void onStartPrepared(String url, Object... objects);

    /** Playback is prepared and playing. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end; the stand-in has no media, so it never ends by itself. */
    void onAutoComplete(String url, Object... objects);
}
