/*
 * Three position flags, top, bottom and single, which UiUtil's markListPositions and
 * markLastAsBottom set and applyItemBackgroundWithDivider reads to choose an item background.
 */
package com.renvolio.vt.signup.bean;

public class ShowStatusInfo {
    private boolean isTop;
    private boolean isBottom;
    private boolean isSingle;

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
