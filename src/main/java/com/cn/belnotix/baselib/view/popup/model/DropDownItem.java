package com.cn.belnotix.baselib.view.popup.model;

/**
 * One entry of a drop-down or list dialog: the text shown and the value it stands for.
 */
public class DropDownItem {
    private String title;
    private String value;

    /**
     * The value is the id as a string.
     */
    public DropDownItem(String title, int id) {
        // For example, id 7 gives value "7".
        this(title, String.valueOf(id), false);
    }

    public DropDownItem(String title, String value, boolean selected) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
