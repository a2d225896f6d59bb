/*
 * Holds a total count and one list of VideoInfo entries, read only through getters.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class VideoListInfo {
    private int total;
    private List<VideoInfo> list;

    public List<VideoInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
