/*
 * Serves a fixed array of fragments to a ViewPager: position i returns frags[i] and the count is
 * the array length, so positions run from 0 to length-1.
 */
package com.fenrelia.app.android.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    Fragment[] mFrags;

    public BaseFragmentPageAdapter(FragmentManager fm, Fragment[] frags) {
        super(fm);
        // Keeps the caller's array itself, so later changes to its slots show through.
        this.mFrags = frags;
    }

    @Override
    public Fragment getItem(int position) {
        return mFrags[position];
    }

    @Override
    public int getCount() {
        return mFrags.length;
    }
}
