/*
 * Pairs a link URL with a picture reference, both set once in the constructor and never changed
 * afterwards.
 */
package com.renvolio.vt.signup.bean;

public class BannerInfo {
    private String url;
    private String pic;

    public BannerInfo(String url, String pic) {
        this.url = url;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }


}
