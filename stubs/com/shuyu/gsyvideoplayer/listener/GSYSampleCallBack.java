// Stand-in for GSYVideoPlayer's all-events callback: onAutoComplete and onClickStartError are player
// events this stand-in never raises.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
