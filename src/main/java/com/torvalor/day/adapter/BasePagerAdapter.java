/*
 * Serves pager pages from two parallel lists of fragments and titles, filled in step by
 * addFragment, so position n maps to the nth fragment and the nth title.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：子类在构造中按标签顺序 addFragment
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    /**
     * Returns the live list; adding to it directly would skip the title list and leave
     * getPageTitle out of step.
     */
    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position it has no fragment for yet; a
        // position past the added count throws.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
