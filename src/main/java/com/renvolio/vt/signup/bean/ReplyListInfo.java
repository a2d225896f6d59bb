/*
 * Holds a total count and one list of CommentInfo.SubCommentInfo replies, read only through
 * getters.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class ReplyListInfo {
    private int total;
    private List<CommentInfo.SubCommentInfo> list;

    public List<CommentInfo.SubCommentInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
