/*
 * Feeds a fixed list of fragments to a pager through FragmentPagerAdapter, treating a null list as
 * having no pages.
 */
package com.galretec.sdk.family.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // With a null list getCount is 0, so the pager does not ask for items.
        return null == fragments ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Keeps the default answer, which leaves existing pages in place instead of recreating
        // them on notifyDataSetChanged.
        return super.getItemPosition(object);
    }
}
