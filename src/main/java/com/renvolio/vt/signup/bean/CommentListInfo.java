/*
 * Holds one list of comments with a total count; getPage and getTotal both return the same total
 * field.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class CommentListInfo {
    private int total;
    private List<CommentInfo> list;

    public int getTotal() {
        return total;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public int getPage() {
        return total;
    }
}
