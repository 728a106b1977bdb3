package com.melviro.mifontinstaller.a;

import androidx.fragment.app.B;
import androidx.fragment.app.h_2;
import androidx.fragment.app.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are parallel lists, so every add or remove must use the same index on both.
 */
public class TabPagerAdapter extends B {
    private final List<h_2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(o fm) {
        super(fm);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        // position none: pages are always recreated
        return -2;
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    /**
     * Only position is used, and the fragment argument has no effect.
     */
    public void removeFragment(h_2 fragment, int position) {
        fragments.remove(position);
        titles.remove(position);
    }


    public void addFragment(h_2 fragment, String title, int pos) {
        fragments.add(pos, fragment);
        titles.add(pos, title);
    }

    @Override
    public h_2 c(int position) {
        return fragments.get(position);
    }

}
