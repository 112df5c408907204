package app.mine;

import app.adapter.BannerHolder;

/**
 * 轮播图 ViewHolder 的创建器
 */
public final class BannerCreator<VH extends c.m.a.c.b_2<Object>> implements c.m.a.c.a_2<c.m.a.c.b_2<?>> {

    public static final BannerCreator instance = new BannerCreator<>();

    @Override
    public c.m.a.c.b_2 a() {
        return new BannerHolder();
    }
}
