/*
 * Field-less list item whose only behaviour is reporting adapter view type 1.
 */
package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntroductionInfo implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
