package com.cn.belnotix.baselib;

/**
 * String ids of the base library, taken from the app's generated R.
 */
public final class StringRes {
    public static final int error_net_work = com.renvolio.vt.signup.R.string.error_net_work;
    public static final int txt_hint_permissions_need = com.renvolio.vt.signup.R.string.txt_hint_permissions_need;
    public static final int txt_to_open = com.renvolio.vt.signup.R.string.txt_to_open;
    public static final int txt_cancel = com.renvolio.vt.signup.R.string.txt_cancel;
}
