/*
 * Feeds a ViewPager from a fragment list and a parallel title array; as a
 * FragmentStatePagerAdapter it saves and destroys fragments that leave the kept page range.
 */
package com.obnenia.zhaoyun.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 标签页适配器：每页一个Fragment，标题取自titles；列表为null时没有页
 */
public class InvestPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public InvestPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Not null-guarded like getCount; the pager asks only for positions below getCount, which
        // is 0 for a null list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments; pages past the end of the array get a null title.
        return mTitles == null || position >= mTitles.length ? null : mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so changes to
        // the fragment list show up.
        return POSITION_NONE;
    }
}
