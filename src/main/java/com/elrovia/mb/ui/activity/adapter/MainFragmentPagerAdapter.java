/*
 * Supplies the pages of a ViewPager from a list of fragments; the page count is the list size, and
 * each element is cast to Fragment when its page is requested.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is typed with a wildcard, so any element that is not a Fragment fails with a
     * ClassCastException in getItem.
     */
    private List<?> mFragment;

    public MainFragmentPagerAdapter(FragmentManager fm, List<?> fragments) {
        super(fm);
        mFragment = fragments;

    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragment.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
