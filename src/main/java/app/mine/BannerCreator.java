/*
 * Supplies the banner's pager with item holders: createViewHolder returns a new BannerHolder on
 * each call, and the shared instance is handed to HomeFragment's banner adapter.
 */
package app.mine;

import app.adapter.BannerHolder;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图 ViewHolder 的创建器
 */
public final class BannerCreator<VH extends MZViewHolder<Object>> implements MZHolderCreator<MZViewHolder<?>> {

    public static final BannerCreator instance = new BannerCreator<>();

    @Override
    public MZViewHolder createViewHolder() {
        return new BannerHolder();
    }
}
