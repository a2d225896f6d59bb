package com.cn.belnotix.baselib;

/**
 * Layout ids of the base library, taken from the app's generated R.
 */
public final class LayoutRes {
    public static final int activity_base = com.renvolio.vt.signup.R.layout.activity_base;
    public static final int item_empty = com.renvolio.vt.signup.R.layout.item_empty;
}
