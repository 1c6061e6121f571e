/*
 * Pager adapter that swaps its fragments at run time, using the fragment list and fragment manager
 * it inherits. Both setters remove the old fragments from the manager, run that removal at once,
 * update the list and notify the pager, which, with POSITION_NONE, rebuilds all pages.
 */
package com.calviren.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ViewPagerEditAdapter extends ViewPagerAdapter{
    public ViewPagerEditAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, mFragments);
    }
    /**
     * Needs at least three fragments in the list; with fewer, get(2) throws.
     */
    public void setFragment(Fragment fragment) {
        if(mFragments!=null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // replace the fragment at index 2 with the new one, appended at the end
            transaction.remove(mFragments.get(2));
            mFragments.remove(2);
            transaction.commit();
            // Forces the removal to finish before the list changes and the pager is notified.
            fm.executePendingTransactions();
            mFragments.add(fragment);
            notifyDataSetChanged();
        }
    }
    public void setFragments(List<Fragment> mFragments) {
        if(this.mFragments!=null) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : this.mFragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            fm.executePendingTransactions();
        }
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }


    // POSITION_NONE: every page is rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
