/*
 * RequestManager subclass whose builders are GlideRequestBuilder and whose default options are
 * kept as GlideOptions. as creates the builders, and the casts in asBitmap, asDrawable and load
 * rely on the base methods building through as; setRequestOptions wraps any plain RequestOptions
 * in GlideOptions.
 */
package com.cn.belnotix.baselib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * @描述: {@link com.bumptech.glide.RequestManager} 的扩展类
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide,
                               com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Copies plain options into a new GlideOptions so that later casts to GlideOptions
            // succeed.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
