package com.renvolio.vt.signup.bean;

import b.b.a.c.a.e.a_2;

import java.util.List;

/**
 * Filter options for year, quarter, section and category lists; shown as row type 9.
 */
public class FilterInfo implements a_2 {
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
