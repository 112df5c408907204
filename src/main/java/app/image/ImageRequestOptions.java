package app.image;

import c.c.a.n.m;
import c.c.a.n.n;
import c.c.a.n.u.k;
import c.c.a.n.w.c.l;

public final class ImageRequestOptions extends c.c.a.r.e_2 implements Cloneable {
    @Override
    public c.c.a.r.a_2 c_5() {
        return (ImageRequestOptions) super.c_5();
    }

    @Override
    public c.c.a.r.a_2 e(k value) {
        return (ImageRequestOptions) super.e(value);
    }

    @Override
    public c.c.a.r.a_2 g(c.c.a.n.b_2 value) {
        return (ImageRequestOptions) super.g(value);
    }

    @Override
    public c.c.a.r.a_2 k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public c.c.a.r.a_2 l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public c.c.a.r.a_2 m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public c.c.a.r.a_2 r(n key, Object value) {
        return (ImageRequestOptions) super.r(key, value);
    }

    @Override
    public c.c.a.r.a_2 o(int first, int second) {
        return (ImageRequestOptions) super.o(first, second);
    }

    @Override
    public c.c.a.r.a_2 p(c.c.a.g_2 value) {
        return (ImageRequestOptions) super.p(value);
    }


    @Override
    public c.c.a.r.a_2 s(m value) {
        return (ImageRequestOptions) super.s(value);
    }


    @Override
    public c.c.a.r.a_2 f(l value) {
        return (ImageRequestOptions) super.f(value);
    }

    @Override
    public c.c.a.r.a_2 t(boolean flag) {
        return (ImageRequestOptions) super.t(flag);
    }

    @Override
    public c.c.a.r.a_2 w(boolean flag) {
        return (ImageRequestOptions) super.w(flag);
    }


    @Override
    public ImageRequestOptions a(c.c.a.r.a_2<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public c.c.a.r.a_2 j() {
        this.u = true;
        return this;
    }

    @Override
    public c.c.a.r.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public c.c.a.r.a_2 d(Class type) {
        return (ImageRequestOptions) super.d(type);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ImageRequestOptions options = (ImageRequestOptions) super.c_5();
        return options;
    }
}
