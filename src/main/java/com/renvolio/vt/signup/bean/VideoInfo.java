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
     * Joins the non-null parts in a fixed order, each followed by a space. For example, year
     * "2020" and cate "Math" give "2020 Math ", with a trailing space. With every part null the
     * result is "".
     */
    public String getDesc() {
        String s1 = "";

        if (getYear() != null) {
            s1 += getYear() + " ";
        }
        if (getQuarter() != null) {
            s1 += getQuarter() + " ";
        }
        if (getLearingSection() != null) {
            s1 += getLearingSection() + " ";
        }
        if (getCate() != null) {
            s1 += getCate() + " ";
        }

        return s1;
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
