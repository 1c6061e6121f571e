package com.calviren.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    protected FragmentManager fm;
    protected List<Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.fm = fm;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned for a position each time. The list must not hold
        // one fragment at two positions, because the pager adds a fragment per page.
        return mFragments.get(position);
    }

    /**
     * A page that ViewPagerEditAdapter has already removed is not detached as well: a detached
     * fragment that is added again would stay detached and show no view.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (((Fragment) object).isAdded()) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
