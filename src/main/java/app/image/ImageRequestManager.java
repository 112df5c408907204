package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.i_2;
import c.c.a.j_2;
import c.c.a.o.h_2;
import c.c.a.o.m;

/**
 * 用来替换RequestManager类
 *
 */
public class ImageRequestManager extends j_2 {

    @Override
    public i_2 k(Class type) {
        return new ImageRequestBuilder<>(b_4, this, type, c_4);
    }

    @Override
    public i_2 l() {
        return (ImageRequestBuilder) k(Bitmap.class).y_3(j_2.m);
    }

    @Override
    public i_2 m() {
        return (ImageRequestBuilder) k(Drawable.class);
    }

    @Override
    public void r(c.c.a.r.e_2 options) {
        if (options instanceof ImageRequestOptions) {
            super.r(options);
        } else {
            super.r(new ImageRequestOptions().a(options));
        }

    }

    public ImageRequestManager(c.c.a.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 按资源id加载Drawable
     */
    public ImageRequestBuilder<Drawable> loadIcon(Integer value) {
        return (ImageRequestBuilder<Drawable>) this
                .m()
                .G(value);
    }

}
