// Stand-in for GSYVideoPlayer's ijkplayer manager: its static native log level. Nothing is played
// natively here, so the setting has no effect.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    public static void setLogLevel(int logLevel) {
    }
}
