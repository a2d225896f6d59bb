package com.renvolio.vt.signup.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * Detail-screen player: switches between the sources of an episode (SD/HD), shows the trial tip,
 * counts the time actually played and, once no allowed time is left, shows the overdue cover with
 * exchange, buy and close. Playback does not start while the played time has reached the remaining
 * time, and in overdue mode a tap on the picture brings the cover back.
 */
public class SmartPickVideo extends StandardGSYVideoPlayer {
    private List<PlayUrlItem> urls;
    private int sourceIndex;
    private boolean cacheWithPlay;
    private String videoTitle;
    /**
     * remainTime and playTime are both in milliseconds, and playback is allowed only while
     * playTime is below remainTime. remainTime is 0 until setRemainTime runs, so nothing plays
     * before it is set.
     */
    private long remainTime;
    private long playTime;
    private boolean overdueMode;
    private TextView switchButton;
    private TextView tryTip;
    private TextView expiredTip;
    private LinearLayout cover;
    private OnExtraListener onExtraListener;

    public interface OnExtraListener {
        void onExchangeClick();

        void onBuyClick();

        void onCloseCover();

        void onClose();
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchButton = addLabel("", Gravity.TOP | Gravity.RIGHT, Color.DKGRAY);
        tryTip = addLabel("试看中，兑换后可观看完整视频", Gravity.BOTTOM | Gravity.LEFT, 0x99000000);
        expiredTip = addLabel("观看时间已用完，点击兑换或购买", Gravity.BOTTOM | Gravity.LEFT, 0x99000000);
        cover = new LinearLayout(context);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(0xE6000000);
        // Being clickable, the cover consumes taps on its background so they do not reach the
        // player beneath it.
        cover.setClickable(true);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView message = new TextView(context);
        message.setText("可观看时间已用完，请兑换或购买后继续观看");
        message.setTextColor(Color.WHITE);
        cover.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        cover.addView(buttons);
        final TextView exchange = coverButton(buttons, "兑换", 0xFF2D8CF0);
        final TextView buy = coverButton(buttons, "购买", 0xFFF08C00);
        final TextView close = coverButton(buttons, "关闭", Color.GRAY);
        final TextView back = coverButton(buttons, "返回", Color.GRAY);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all five views and tells them apart by identity.
                if (v == switchButton) {
                    switchSource();
                } else if (v == exchange) {
                    onExtraListener.onExchangeClick();
                } else if (v == buy) {
                    onExtraListener.onBuyClick();
                } else if (v == close) {
                    onExtraListener.onCloseCover();
                } else if (v == back) {
                    onExtraListener.onClose();
                }
            }
        };
        for (View view : new View[]{switchButton, exchange, buy, close, back}) {
            view.setOnClickListener(listener);
        }
        setTryTipVisible(false);
        setOverdueMode(false);
    }

    private TextView coverButton(LinearLayout row, String text, int background) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(background);
        button.setPadding(32, 16, 32, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(16, 24, 16, 0);
        row.addView(button, params);
        return button;
    }

    /** Sets the sources of an episode; the first one plays, the switch shows its label. */
    public boolean setUp(List<PlayUrlItem> urls, boolean cacheWithPlay, String title) {
        this.urls = urls;
        this.cacheWithPlay = cacheWithPlay;
        this.videoTitle = title;
        sourceIndex = 0;
        // urls needs at least one entry; an empty list throws at get(0).
        switchButton.setText(urls.get(0).getName());
        return setUp(urls.get(0).getUrl(), cacheWithPlay, title);
    }

    /** Goes on with the next source from the same position. */
    private void switchSource() {
        if (urls == null || urls.size() < 2 || overdueMode) {
            return;
        }
        // The position is read before setUp replaces the source and is then used as the start seek
        // for the new one.
        int position = getCurrentPositionWhenPlaying();
        // The index wraps around, so with two sources it goes 0, 1, 0.
        sourceIndex = (sourceIndex + 1) % urls.size();
        switchButton.setText(urls.get(sourceIndex).getName());
        setUp(urls.get(sourceIndex).getUrl(), cacheWithPlay, videoTitle);
        setSeekOnStart(position);
        // This goes through the overridden startPlayLogic, so the time limit is checked again on
        // every switch.
        startPlayLogic();
    }

    /** While overdue, tapping the picture opens the cover again instead of going on. */
    @Override
    public void onClick(View v) {
        if (overdueMode) {
            setCoverVisible(true);
            setExpiredTipVisible(false);
        } else {
            super.onClick(v);
        }
    }

    /** Starts only while the played time is below the remaining time, else shows the overdue cover. */
    @Override
    public void startPlayLogic() {
        if (playTime >= remainTime) {
            setOverdueMode(true);
            return;
        }
        setOverdueMode(false);
        super.startPlayLogic();
    }

    @Override
    protected void onPlayTimeAdvanced(long millis) {
        // Nothing in this class resets playTime, so it adds up across source switches and every
        // setUp call.
        playTime += millis;
    }

    /** Played time in milliseconds since the screen opened; kept after release. */
    public long getPlayTime() {
        return playTime;
    }

    /** Allowed play time in milliseconds. */
    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    /** Clears the tips and the cover; with no allowed time left the overdue cover shows at once. */
    public void initState() {
        setTryTipVisible(false);
        setOverdueMode(playTime >= remainTime);
    }

    public void setOverdueMode(boolean overdueMode) {
        this.overdueMode = overdueMode;
        // Entering overdue mode hides the trial tip; leaving it does not bring the tip back, which
        // is left to showTryTip.
        if (overdueMode) {
            setTryTipVisible(false);
        }
        setCoverVisible(overdueMode);
        // The expired tip is cleared either way; within this class only dismissCover shows it.
        setExpiredTipVisible(false);
    }

    public void showTryTip() {
        // In overdue mode the trial tip stays hidden, so it cannot show together with the cover.
        setTryTipVisible(!overdueMode);
    }

    public void setTryTipVisible(boolean visible) {
        tryTip.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setExpiredTipVisible(boolean visible) {
        expiredTip.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCoverVisible(boolean visible) {
        cover.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isCoverVisible() {
        return cover.getVisibility() == VISIBLE;
    }

    /** Closes the cover; while overdue a tip stays, and tapping the picture opens the cover again. */
    public void dismissCover() {
        setCoverVisible(false);
        // Outside overdue mode, closing the cover leaves no tip on screen.
        setExpiredTipVisible(overdueMode);
    }

    public void setOnExtraListener(OnExtraListener onExtraListener) {
        this.onExtraListener = onExtraListener;
    }
}
