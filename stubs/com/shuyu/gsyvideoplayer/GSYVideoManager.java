// Stand-in for GSYVideoPlayer's media manager: holds the one player that plays or is fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer currentPlayer;

    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        currentPlayer = player;
    }

    /** Puts a fullscreen player back where it was; false when none is fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        if (currentPlayer == null || currentPlayer.getFullWindowPlayer() == null) {
            return false;
        }
        currentPlayer.clearFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
