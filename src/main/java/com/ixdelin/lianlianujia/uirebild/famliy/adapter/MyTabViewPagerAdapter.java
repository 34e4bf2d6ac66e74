package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixdelin.lianlianujia.uirebild.famliy.fragment.DeviceListFragment;

import java.util.List;

/**
 * Pages of the home screen: one fragment per room.
 */
public class MyTabViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private DeviceListFragment currentFragment;

    public MyTabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (DeviceListFragment) object;
    }

    /** The room page shown now. */
    public DeviceListFragment getCurrentFragment() {
        return currentFragment;
    }

    /** The list is refilled in place when the rooms change, so every page is rebuilt. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
