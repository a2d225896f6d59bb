/*
 * Wraps a single banner image URL as a list item whose adapter view type is the fixed value 8.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ADImg implements MultiItemEntity {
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
