package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Heading row above the comments with their count; row type 3 of the detail screen's list.
 */
public class CommentTitleInfo implements MultiItemEntity {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public int getItemType() {
        // Row type 3 must stay distinct from the comment rows (4) and the banner row (5).
        return 3;
    }
}
