/*
 * Holds one list row: the constructor keeps the banner list as given, the getter returns that same
 * list, and the fixed item type lets a multi-type adapter choose the row's layout.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The banner carousel row (type 5) holding the slider entries.
 */
public class BannerListInfo implements MultiItemEntity {
    private List<BannerInfo> bannerInfoList;

    public BannerListInfo(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
