/*
 * Keeps fragments in a list and gives them to FragmentPagerAdapter by index, so page i is the i-th
 * fragment added and the count is the list size.
 */
package com.garvivex.analogclock.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the settings screen, in the order they are added.
 */
public class Adapter_viewpager extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public Adapter_viewpager(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the fragments added throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
