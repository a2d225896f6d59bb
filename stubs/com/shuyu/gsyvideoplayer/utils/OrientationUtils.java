// Stand-in for GSYVideoPlayer's orientation helper. There is no sensor or window manager: a click
// rotates by requesting the orientation and handing the activity the rotated configuration, as
// the system does for an activity that handles orientation changes itself.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player argument is not kept in this stub, unlike the library's helper, which holds on to
     * it.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** Turns sensor rotation on or off; without a sensor nothing rotates by itself. */
    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
        rotate(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            rotate(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return screenType;
    }

    /** Stops listening to the sensor; there is none here. */
    public void releaseListener() {
    }

    private void rotate(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = type == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(config);
    }
}
