// Stand-in for GSYVideoPlayer's static render-type setting (name kept as MyApp calls it); nothing is
// rendered here, so the setting has no effect.
package com.shuyu.gsyvideoplayer.o;

public class b_2 {

    public static void a(int type) {
    }
}
