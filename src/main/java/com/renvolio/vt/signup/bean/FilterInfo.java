/*
 * Carries four option lists, year, quarter, learingSection and category, each made of
 * TextValueInfo entries, and presents them together as a single adapter item of view type 9. Every
 * list is exposed only through a getter and stays null if never filled.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FilterInfo implements MultiItemEntity {
    private List<TextValueInfo> yearList;
    private List<TextValueInfo> quarterList;
    private List<TextValueInfo> learingSectionList;
    private List<TextValueInfo> cateList;

    public List<TextValueInfo> getCateList() {
        return cateList;
    }

    public List<TextValueInfo> getLearingSectionList() {
        return learingSectionList;
    }

    public List<TextValueInfo> getQuarterList() {
        return quarterList;
    }

    public List<TextValueInfo> getYearList() {
        return yearList;
    }

    @Override
    public int getItemType() {
        return 9;
    }
}
