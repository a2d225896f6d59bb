package cn.peldetec.countdown_library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, once a code has been sent, stays disabled and counts 60 seconds down on its text
 * ("60s", "59s", ...), then shows its own text again and can be pressed.
 */
public class CountDownButton extends Button implements CountdownListener {
    private static final int COUNT = 60;

    /**
     * A main-looper handler, so every tick runs on the UI thread, where setText and setEnabled may
     * be called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int countNum;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decremented before showing. start already showed 60s, so the first tick shows 59s,
            // and reaching 0 restores the text without ever showing 0s.
            countNum--;
            if (countNum > 0) {
                onTick(countNum);
                handler.postDelayed(this, 1000);
            } else {
                onFinish();
            }
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops any countdown at once, so the button can be pressed again.
     */
    public void reset() {
        onFinish();
    }

    @Override
    public void start() {
        // Drops a pending tick so that a second start does not run two countdowns.
        handler.removeCallbacks(tick);
        // Captured only when no countdown is running. A restart mid-count would otherwise save
        // text such as 42s as the original.
        if (originalText == null) {
            originalText = getText();
        }
        setEnabled(false);
        countNum = COUNT;
        onTick(countNum);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onTick(int countNum) {
        setText(countNum + "s");
    }

    @Override
    public void onFinish() {
        handler.removeCallbacks(tick);
        if (originalText != null) {
            setText(originalText);
            originalText = null;
        }
        setEnabled(true);
    }
}
