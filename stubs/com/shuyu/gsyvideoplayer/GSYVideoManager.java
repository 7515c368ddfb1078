// Stand-in for GSYVideoPlayer's GSYVideoManager: keeps the one player that is playing (a starting
// player releases the previous one), and releaseAllVideos releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer sCurrentPlayer;

    public static StandardGSYVideoPlayer getCurrentPlayer() {
        return sCurrentPlayer;
    }

    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        sCurrentPlayer = player;
    }

    /** Releases the playing player, if any. */
    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.release();
        }
    }
}
