/*
 * Supplies a ViewPager's pages from a fixed list of fragments, page i being the list's element i.
 * getCount treats a null list as zero pages.
 */
package com.lanlevel.app.adapter.home.user.detai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time, and the pager adds it only when it first needs
        // the page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
