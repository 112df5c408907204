package app.image;

import android.content.Context;

import c.c.a.i_2;
import c.c.a.j_2;
import c.c.a.n.m;
import c.c.a.n.n;
import c.c.a.n.u.k;
import c.c.a.n.w.c.l;

import java.util.ArrayList;

public class ImageRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(c.c.a.c_2 glide, j_2 manager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    public i_2 x(c.c.a.r.d_2 listener) {
        if (listener != null) {
            if (this.H == null) {
                this.H = new ArrayList();
            }

            this.H.add(listener);
        }

        return this;
    }

    @Override
    public i_2 H(Object model) {
        G = model;
        J = true;
        return this;
    }

    @Override
    public i_2 G(Integer value) {
        return (ImageRequestBuilder) super.G(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c_5() {
        return (ImageRequestBuilder<TranscodeType>) super.c_5();
    }

    @Override
    public c.c.a.r.a_2 a(c.c.a.r.a_2 options) {
        return (ImageRequestBuilder) super.y_3(options);
    }

    @Override
    public c.c.a.r.a_2 e(k value) {
        return (ImageRequestBuilder) super.e(value);
    }

    @Override
    public c.c.a.r.a_2 g(c.c.a.n.b_2 value) {
        return (ImageRequestBuilder) super.g(value);
    }

    @Override
    public c.c.a.r.a_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public c.c.a.r.a_2 l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public c.c.a.r.a_2 m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public c.c.a.r.a_2 o(int first, int second) {
        return (ImageRequestBuilder) super.o(first, second);
    }

    @Override
    public c.c.a.r.a_2 p(c.c.a.g_2 value) {
        return (ImageRequestBuilder) super.p(value);
    }

    @Override
    public c.c.a.r.a_2 r(n key, Object value) {
        return (ImageRequestBuilder) super.r(key, value);
    }

    @Override
    public c.c.a.r.a_2 s(m value) {
        return (ImageRequestBuilder) super.s(value);
    }

    @Override
    public c.c.a.r.a_2 t(boolean flag) {
        return (ImageRequestBuilder) super.t(flag);
    }

    @Override
    public c.c.a.r.a_2 w(boolean flag) {
        return (ImageRequestBuilder) super.w(flag);
    }

    @Override
    public c.c.a.r.a_2 d(Class type) {
        return (ImageRequestBuilder) super.d(type);
    }

    @Override
    public c.c.a.r.a_2 f(l value) {
        return (ImageRequestBuilder) super.f(value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_5();
    }

    @Override
    public i_2 y_3(c.c.a.r.a_2 options) {
        return (ImageRequestBuilder) super.y_3(options);
    }

}
