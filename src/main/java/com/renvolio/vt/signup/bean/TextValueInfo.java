package com.renvolio.vt.signup.bean;

/**
 * One filter option: the text shown and the value sent to the course search.
 */
public class TextValueInfo {
    /**
     * Neither field has a setter, so instances cannot be changed through this class.
     */
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
