// Stand-in for GSYVideoPlayer's static render-type setting (name kept as MyApp calls it); nothing is
// rendered here, so the value is only kept.
package com.shuyu.gsyvideoplayer.o;

public class b_2 {
    private static int renderType;

    public static void a(int type) {
        renderType = type;
    }
}
