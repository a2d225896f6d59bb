package com.cn.belnotix.baselib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * @描述: {@link b.a.a.l} 的扩展类
 */
public class GlideRequestManager extends b.a.a.l {

    public GlideRequestManager(b.a.a.e_2 glide,
                               com.bumptech.glide.manager.h_2 lifecycle, com.bumptech.glide.manager.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public GlideRequestBuilder<Drawable> e() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Builds the subclass directly instead of calling super, so every request builder from
        // this manager is a GlideRequestBuilder.
        return new GlideRequestBuilder<>(a, this, resourceClass, b_4);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String type) {
        return (GlideRequestBuilder<Drawable>) super.a(type);
    }

    @Override
    protected void a(b.a.a.s.e_2 toSet) {
        // Stored options are always GlideOptions; plain options are copied into a new
        // GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideOptions().a(toSet));
        }
    }
}
