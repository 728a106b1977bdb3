/*
 * Holds fragments and their tab titles in two parallel lists kept in step by index, so each add or
 * remove changes both at the same position. Returning POSITION_NONE makes the pager drop and
 * rebuild every page when the data set changes, so inserted or removed tabs appear in their new
 * places.
 */
package com.melviro.mifontinstaller.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void removeFragment(Fragment fragment, int position) {
        fragments.remove(position);
        titles.remove(position);
    }


    /**
     * pos must be between 0 and the current count inclusive, or both lists throw
     * IndexOutOfBoundsException.
     */
    public void addFragment(Fragment fragment, String title, int pos) {
        fragments.add(pos, fragment);
        titles.add(pos, title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
