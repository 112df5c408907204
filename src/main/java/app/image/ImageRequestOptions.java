/*
 * Subclasses Glide's RequestOptions so that every chaining method returns ImageRequestOptions and
 * option chains stay typed without casts at call sites. Each override except lock forwards to the
 * superclass and casts the result. The casts hold only while the superclass returns this object or
 * a copy of the same runtime class. lock calls the superclass to freeze the options and then
 * returns this.
 */
package app.image;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (ImageRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public ImageRequestOptions format(com.bumptech.glide.load.DecodeFormat value) {
        return (ImageRequestOptions) super.format(value);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> key, Y value) {
        return (ImageRequestOptions) super.set(key, value);
    }

    /**
     * Passes the two sizes through unchanged, which Glide treats as width then height.
     */
    @Override
    public ImageRequestOptions override(int first, int second) {
        return (ImageRequestOptions) super.override(first, second);
    }

    @Override
    public ImageRequestOptions priority(com.bumptech.glide.Priority value) {
        return (ImageRequestOptions) super.priority(value);
    }


    @Override
    public ImageRequestOptions signature(Key value) {
        return (ImageRequestOptions) super.signature(value);
    }


    @Override
    public ImageRequestOptions downsample(DownsampleStrategy value) {
        return (ImageRequestOptions) super.downsample(value);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }


    /**
     * Copies the settings from the given options into this object, and the result is cast back so
     * the chain keeps its type.
     */
    @Override
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * The superclass result is ignored and this is returned. After locking, Glide's RequestOptions
     * rejects further changes unless autoClone has been set.
     */
    @Override
    public ImageRequestOptions lock() {
        super.lock();
        return this;
    }

    /**
     * With auto-clone on, a later change to the locked options works on a copy instead of failing,
     * and that copy is what the chain continues with.
     */
    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> type) {
        return (ImageRequestOptions) super.decode(type);
    }
}
