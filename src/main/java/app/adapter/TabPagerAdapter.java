package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.common.fragment.BaseFragment;

import java.util.List;

public final class TabPagerAdapter extends b.l.a.k {
    public List<? extends BaseFragment> items;

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public CharSequence d(int position) {
        return this.items.get(position).getTabTitle();
    }

    @Override
    public Fragment l(int position) {
        return this.items.get(position);
    }

    public TabPagerAdapter(Context context, b.l.a.h_2 fm, List<? extends BaseFragment> items) {
        super(fm);
        this.items = items;
    }
}
