// Stand-in for GSYVideoPlayer's progress listener: told of the play position once a second.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
