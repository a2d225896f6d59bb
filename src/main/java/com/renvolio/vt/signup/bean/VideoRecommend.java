package com.renvolio.vt.signup.bean;

import b.b.a.c.a.e.a_2;

/**
 * Marker row with item type 6 and no data of its own.
 */
public class VideoRecommend implements a_2 {

    @Override
    public int getItemType() {
        return 6;
    }
}
