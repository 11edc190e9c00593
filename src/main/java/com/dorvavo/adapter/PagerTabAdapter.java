package com.dorvavo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.fragment.HomeFragment;

/**
 * The home pager's three pages: favourite contacts, home (page 1) and favourite apps.
 */
public class PagerTabAdapter extends FragmentPagerAdapter {

    public PagerTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FavouriteContactFragment.getInstance();
            case 1:
                return HomeFragment.getInstance();
            default:
                return FavouriteAppFragment.getInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Hides the edit bars of both favourite pages.
     */
    public void hideEditButton() {
        FavouriteContactFragment.getInstance().hideEditButton();
        FavouriteAppFragment.getInstance().hideEditButton();
    }
}
