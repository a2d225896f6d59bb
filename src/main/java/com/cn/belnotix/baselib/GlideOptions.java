/*
 * Subclass of Glide's RequestOptions whose overrides only narrow the return type, so a chain such
 * as new GlideOptions().placeholder(id).override(100, 100) stays a GlideOptions, which
 * GlideRequestBuilder and GlideRequestManager rely on when they cast. Each method calls the base
 * version and casts its result, which assumes the base returns this object or a copy of it; lock
 * returns this directly.
 */
package com.cn.belnotix.baselib;

import android.graphics.Bitmap;

/**
 * @描述: {@link com.bumptech.glide.request.RequestOptions} 的扩展类
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable{
    @Override
    public final GlideOptions lock() {
        // Returns this rather than casting, since the base result is not needed.
        super.lock();
        return this;
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast holds.
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public final GlideOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are in pixels.
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final GlideOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    public final <T> GlideOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        // Generic, so the value must match the option's type at compile time.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public final GlideOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final GlideOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final GlideOptions apply(com.bumptech.glide.request.RequestOptions other) {
        // Merges the other options into this one; GlideRequestBuilder and GlideRequestManager call
        // it on a fresh GlideOptions to convert plain RequestOptions.
        return (GlideOptions) super.apply(other);
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
