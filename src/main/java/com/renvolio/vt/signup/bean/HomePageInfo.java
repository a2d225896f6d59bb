/*
 * Holds slider entries and a video list; getVideoList reads the field named product.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class HomePageInfo {
    private List<BannerInfo> slider;
    private VideoListInfo product;

    public List<BannerInfo> getSlider() {
        return slider;
    }

    public VideoListInfo getVideoList() {
        return product;
    }
}
