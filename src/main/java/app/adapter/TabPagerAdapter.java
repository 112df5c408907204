/*
 * Backs a tabbed pager with a list of BaseFragment items, using each fragment's own title as its
 * tab label and its list index as its page position.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.base.mvp.fragment.BaseFragment;

import java.util.List;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * The field is public, and getCount reads its size on each call.
     */
    public List<? extends BaseFragment> items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.items.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return this.items.get(position);
    }

    public TabPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, List<? extends BaseFragment> items) {
        super(fm);
        this.items = items;
    }
}
