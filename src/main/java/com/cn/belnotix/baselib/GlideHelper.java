/*
 * Entry points that mirror Glide.with for each kind of host and cast the request manager to
 * GlideRequestManager, so callers get the narrowed builder types.
 */
package com.cn.belnotix.baselib;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

public final class GlideHelper {

    public static GlideRequestManager with(Context context) {
        // The cast holds only if Glide is set up to create GlideRequestManager instances;
        // otherwise it throws ClassCastException.
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequestManager with(Activity activity) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    public static GlideRequestManager with(android.support.v4.app.Fragment fragment) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(fragment);
    }
}
