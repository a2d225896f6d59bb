/*
 * Holds one banner URL and a list of slider entries, both read only through getters.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class ADListInfo {
    private String bannerUrl;
    private List<BannerInfo> slider;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<BannerInfo> getSlider() {
        return slider;
    }
}
