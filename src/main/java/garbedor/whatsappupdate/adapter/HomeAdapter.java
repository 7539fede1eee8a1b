/*
 * Feeds the home ViewPager: the tab count and titles come from HomeFragment.TABS, and each
 * position gets a new GuideFragment that holds its index.
 */
package garbedor.whatsappupdate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import garbedor.whatsappupdate.fragment.GuideFragment;
import garbedor.whatsappupdate.fragment.HomeFragment;

/**
 * One GuideFragment a tab, titled from HomeFragment.TABS.
 */
public class HomeAdapter extends FragmentPagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the index is fixed once, in the fragment's arguments.
        return GuideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return HomeFragment.TABS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HomeFragment.TABS[position];
    }
}
