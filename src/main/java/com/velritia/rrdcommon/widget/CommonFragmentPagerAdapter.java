/*
 * Serves a ViewPager from a list of fragments and a matching list of page titles, both held by
 * reference.
 */
package com.velritia.rrdcommon.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用Fragment分页适配器，页面标题与Fragment一一对应
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * These lists are stored, not copied, so changes the caller makes later show up here.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone. titles needs at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
