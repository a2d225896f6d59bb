// Stand-in for GSYVideoPlayer's standard player view: draws no video; while "playing" the position
// advances on the main looper's clock, one second at a time, and is reported to the progress listener.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleTextView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private String url;
    private String title;
    private long seekOnStart;
    private int position;
    private boolean playing;
    private GSYSampleCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean fullscreen;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title);
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += 1000;
            onPlayTimeAdvanced(1000);
            // Ticks go on until a pause or reset; with no media there is no end, so the position
            // keeps growing.
            handler.postDelayed(this, 1000);
            if (progressListener != null) {
                // Percent, buffered percent and duration are always 0 here, while the library
                // reports them from the media; only the position moves.
                progressListener.onProgress(0, 0, position, 0);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(this);
        backButton = addLabel("返回", Gravity.TOP | Gravity.LEFT, Color.DKGRAY);
        titleTextView = addLabel("", Gravity.TOP | Gravity.CENTER_HORIZONTAL, Color.TRANSPARENT);
        fullscreenButton = addLabel("全屏", Gravity.BOTTOM | Gravity.RIGHT, Color.DKGRAY);
    }

    /** Adds a white text on the given background at the given corner. */
    protected TextView addLabel(String text, int gravity, int background) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(background);
        label.setPadding(16, 8, 16, 8);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /** Tapping the picture pauses playback or goes on from the same position. */
    @Override
    public void onClick(View v) {
        if (playing) {
            onVideoPause();
        } else if (url != null) {
            setSeekOnStart(position);
            startPlayLogic();
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        onVideoReset();
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        handler.removeCallbacks(tick);
        position = (int) seekOnStart;
        seekOnStart = 0;
        playing = true;
        GSYVideoManager.setCurrentPlayer(this);
        // onPrepared is posted for the next main-loop turn straight away, where the library calls
        // it only once the media has been prepared.
        handler.post(prepared);
        handler.postDelayed(tick, 1000);
    }

    /** Called for each stretch of time actually played. */
    protected void onPlayTimeAdvanced(long millis) {
    }

    public void onVideoPause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void onVideoReset() {
        onVideoPause();
        handler.removeCallbacks(prepared);
        position = 0;
    }

    public void release() {
        onVideoReset();
    }

    public int getCurrentPositionWhenPlaying() {
        return position;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** The fullscreen player is this same view, moved over the activity's content. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public StandardGSYVideoPlayer getFullWindowPlayer() {
        return fullscreen ? this : null;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            return this;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        // This cast needs the context to be an Activity itself, where the library looks through
        // context wrappers to find one.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        GSYVideoManager.setCurrentPlayer(this);
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title);
        }
        return this;
    }

    /** Puts the view back where it was before fullscreen. */
    public void clearFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreen = false;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title);
        }
    }
}
