/** Stand-in for MZBannerView's holder creator (not served): createViewHolder() makes a new page holder. */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
