/*
 * Field-less list item that only reports adapter view type 6.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoRecommend implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 6;
    }
}
