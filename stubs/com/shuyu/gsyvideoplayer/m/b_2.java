// Stand-in for GSYVideoPlayer's all-events callback (name kept as the app calls it): e = prepared,
// f = entered fullscreen, n = quit fullscreen; h and k are player events this stand-in never raises.
package com.shuyu.gsyvideoplayer.m;

public class b_2 {
    public void e(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void h(String url, Object... objects) {
    }

    public void k(String url, Object... objects) {
    }

    public void n(String url, Object... objects) {
    }
}
