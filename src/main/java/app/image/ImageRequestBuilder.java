/*
 * Extends Glide's RequestBuilder and overrides its chaining methods so that each returns
 * ImageRequestBuilder, which lets callers chain options without casting back from the base type.
 * Every override except addListener and load(Object) forwards to the superclass and casts its
 * result. Those two call the superclass and then return this, and addListener also drops a null
 * listener. The casts hold only while the superclass returns this builder or a copy of it. A clone
 * keeps the runtime class, so it passes the cast too.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager manager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // A null listener is skipped instead of being passed on, so a chain such as
        // addListener(maybeNull).load(url) does not need a null check at the call site.
        if (listener != null) {
            super.addListener(listener);
        }

        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // The superclass result is discarded and this is returned, so the model is set on this
        // same builder instance.
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer value) {
        return (ImageRequestBuilder) super.load(value);
    }

    /**
     * The cast holds because cloning keeps the runtime class, so the copy is also an
     * ImageRequestBuilder and can be changed apart from the original.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (ImageRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> format(com.bumptech.glide.load.DecodeFormat value) {
        return (ImageRequestBuilder) super.format(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Forwards the two sizes in the order received, which Glide reads as width then height, so
     * override(200, 100) asks for a 200 by 100 target.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(int first, int second) {
        return (ImageRequestBuilder) super.override(first, second);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority value) {
        return (ImageRequestBuilder) super.priority(value);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> key, Y value) {
        return (ImageRequestBuilder) super.set(key, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key value) {
        return (ImageRequestBuilder) super.signature(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (ImageRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> type) {
        return (ImageRequestBuilder) super.decode(type);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy value) {
        return (ImageRequestBuilder) super.downsample(value);
    }

    /**
     * Merges the given options into this builder's own options. The cast keeps the chain typed as
     * ImageRequestBuilder.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestBuilder) super.apply(options);
    }

}
