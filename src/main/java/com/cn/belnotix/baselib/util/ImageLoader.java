package com.cn.belnotix.baselib.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.cn.belnotix.baselib.GlideHelper;
import com.cn.belnotix.baselib.GlideRequestManager;

/**
 * Loads image URLs into ImageViews through GlideHelper, tied to a context or a fragment.
 */
public class ImageLoader {
    private Context context;
    private Fragment fragment;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asked for on each load, so a fragment only has to be attached when an image is loaded.
     */
    private GlideRequestManager requestManager() {
        // Each constructor sets only one of the two fields, so a loader built from a fragment
        // always goes through the fragment.
        return fragment != null ? GlideHelper.with(fragment) : GlideHelper.with(context);
    }

    public void load(ImageView imageView, String url) {
        requestManager().load(url).into(imageView);
    }

    public void load(ImageView imageView, String url, int placeholderRes) {
        requestManager().load(url).placeholder(placeholderRes).into(imageView);
    }

    public void load(ImageView imageView, String url, ImageView.ScaleType scaleType) {
        // Set before the load starts, so the scale type is in place when the image arrives.
        imageView.setScaleType(scaleType);
        load(imageView, url);
    }

    /**
     * Same as load with no placeholder or scale type.
     */
    public void display(ImageView imageView, String url) {
        load(imageView, url);
    }
}
