/*
 * Maps drawable names to fixed int ids; all nine values are distinct and rise in declaration
 * order.
 */
package com.cn.belnotix.baselib;

public final class ImageDrawableIds {
    public static final int ic_avatar_default = 2131492867;
    public static final int ic_clear_normal;
    public static final int ic_done = 2131492876;
    public static final int ic_empty;
    public static final int ic_placeholder;
    public static final int qq_refresh_success = 2131492910;
    public static final int qq_refresh_success_white = 2131492911;
    public static final int twitter_pull_arrow = 2131492912;
    public static final int twitter_pull_arrow_white = 2131492913;

    static {
        // These three are assigned here instead of inline, so they are not constant expressions
        // and callers read them at run time.
        ic_clear_normal = 2131492875;
        ic_empty = 2131492879;
        ic_placeholder = 2131492899;
    }
}
