/*
 * Pages through a fixed list of fragments. getItem casts the element at the page index to Fragment
 * and getCount is the list size, so any element that is not a Fragment throws ClassCastException
 * when its page is requested.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<?> mFragment;

    public MyFragmentPagerAdapter(FragmentManager fm, List<?> mFragment) {
        super(fm);
        this.mFragment = mFragment;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) mFragment.get(i);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentPagerAdapter, which detaches the fragment instead of removing it.
        super.destroyItem(container, position, object);
    }
}
