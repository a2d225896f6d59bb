/*
 * Describes one video entry with its catalogue attributes, name, picture and key id. It is
 * Serializable, shows in lists as view type 7, and inherits the position flags from
 * ShowStatusInfo.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VideoInfo extends ShowStatusInfo implements MultiItemEntity, Serializable {
    private String year;
    private String cate;
    private String pic;
    private String learingSection;
    private String quarter;
    private String name;
    private String keyId;

    public String getCate() {
        return cate;
    }

    /**
     * Joins year, quarter, learingSection and cate in that order, skipping nulls and following
     * each with a space; e.g. year "A" and cate "B" give "A B " with a trailing space, and all
     * null gives an empty string.
     */
    public String getDesc() {
        String desc = "";

        if (getYear() != null) {
            desc += getYear() + " ";
        }
        if (getQuarter() != null) {
            desc += getQuarter() + " ";
        }
        if (getLearingSection() != null) {
            desc += getLearingSection() + " ";
        }
        if (getCate() != null) {
            desc += getCate() + " ";
        }

        return desc;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLearingSection() {
        return learingSection;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getYear() {
        return year;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
