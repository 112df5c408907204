/*
 * Replaces Glide's RequestManager so that typed request builders come out as ImageRequestBuilder
 * and plain RequestOptions are wrapped in ImageRequestOptions. as() creates every builder;
 * asDrawable and loadIcon go through it, and asBitmap relies on Glide building through it too.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 用来替换RequestManager类
 *
 */
public class ImageRequestManager extends RequestManager {

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> type) {
        // The builder gets the same glide, this manager and context, so each load started through
        // as() uses the custom builder type.
        return new ImageRequestBuilder<>(glide, this, type, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because Glide's asBitmap builds via as(Bitmap.class), which is overridden
        // above.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options of the custom type are stored as they are; any other options are applied onto a
        // new ImageRequestOptions first.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }

    }

    public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 按资源id加载Drawable
     */
    public ImageRequestBuilder<Drawable> loadIcon(Integer value) {
        // The cast is needed because load is declared on RequestBuilder, even though asDrawable
        // returned an ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>) this
                .asDrawable()
                .load(value);
    }

}
