package com.renvolio.vt.signup.bean;

import b.b.a.c.a.e.a_2;

/**
 * List row for an adapter keyed by item type; this bean reports type 8.
 */
public class ADImg implements a_2 {
    private String bannerUrl;

    public ADImg(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
