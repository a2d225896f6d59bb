package com.cn.belnotix.baselib;

import android.content.Context;

public class GlideRequestBuilder<TranscodeType> extends b.a.a.k<TranscodeType> implements Cloneable {
    GlideRequestBuilder(b.a.a.e_2 glide, b.a.a.l requestManager, Class<TranscodeType>
            transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * When the current options are not GlideOptions, they are copied into a new GlideOptions
     * first, so earlier settings are kept.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (a() instanceof GlideOptions) {
            // Reassigned because the options call may return a different instance than the one it
            // was called on.
            this.f = ((GlideOptions) a()).a(resourceId);
        } else {
            this.f = new GlideOptions().a(f).a(resourceId);
        }
        return this;
    }

    /**
     * Same rule as placeholder: plain options are first wrapped into GlideOptions, carrying their
     * settings over.
     */
    public GlideRequestBuilder<TranscodeType> decodeFormat(b.a.a.p.h_2 decodeFormat) {
        if (a() instanceof GlideOptions) {
            this.f = ((GlideOptions) a()).a(decodeFormat);
        } else {
            this.f = new GlideOptions().a(f).a(decodeFormat);
        }
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(b.a.a.s.e_2 baseRequestOptions) {
        super.a(baseRequestOptions);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transitionOptions(b.a.a.m<?, ? super TranscodeType> TransitionOptions) {
        super.a(TransitionOptions);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transition(b.a.a.s.d_2<TranscodeType> transitionFactory) {
        super.a(transitionFactory);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object uriString) {
        super.a(uriString);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String uriString) {
        super.a(uriString);
        return this;
    }
}
