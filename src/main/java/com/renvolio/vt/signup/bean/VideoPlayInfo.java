/*
 * Describes one playable playlist item: a name, a ClarityInfo with per-quality URLs, a current
 * string and a checked flag, all mutable. It inherits the position flags from ShowStatusInfo and
 * reports adapter view type 2.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoPlayInfo extends ShowStatusInfo implements MultiItemEntity {
    /**
     * name : string
     * playUrl : {"SD":"string","HD":"string"}
     */

    private String name;
    private ClarityInfo playUrl;
    private String current;
    /**
     * Defaults to false; only setChecked changes it.
     */
    private boolean isChecked;

    public String getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public ClarityInfo getPlayUrl() {
        return playUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(ClarityInfo playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
