package com.cn.belnotix.baselib;

import android.graphics.Bitmap;

/**
 * @描述: {@link b.a.a.s.e_2} 的扩展类
 */
public final class GlideOptions extends b.a.a.s.e_2 implements Cloneable{
    @Override
    public final GlideOptions C() {
        // The return value of super is ignored and this is returned, so the call must mutate in
        // place.
        super.C();
        return this;
    }

    @Override
    public final GlideOptions D() {
        return (GlideOptions) super.D();
    }

    @Override
    public final GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    public final GlideOptions F() {
        return (GlideOptions) super.F();
    }

    @Override
    public final GlideOptions b(boolean b) {
        return (GlideOptions) super.b(b);
    }

    /**
     * Cloning keeps the subtype, so copies can still be chained as GlideOptions.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final GlideOptions a(float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @Override
    public final GlideOptions a(b.a.a.p.o.i diskCacheStrategy) {
        return (GlideOptions) super.a(diskCacheStrategy);
    }

    @Override
    public final GlideOptions a(b.a.a.i priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public final GlideOptions a(int errorId) {
        return (GlideOptions) super.a(errorId);
    }

    @Override
    public final GlideOptions a(boolean size) {
        return (GlideOptions) super.a(size);
    }

    @Override
    public final GlideOptions a(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public final GlideOptions a(b.a.a.p.h_2 format) {
        return (GlideOptions) super.a(format);
    }

    @Override
    public final <T> GlideOptions a(b.a.a.p.i<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public final GlideOptions a(Class<?> clazz) {
        return (GlideOptions) super.a(clazz);
    }

    @Override
    public final GlideOptions a(b.a.a.p.q.c.j downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    @Override
    public final GlideOptions a(b.a.a.p.m<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public final GlideOptions a(b.a.a.s.e_2 other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    public final GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
