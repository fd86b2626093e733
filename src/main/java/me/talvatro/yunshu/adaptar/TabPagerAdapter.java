package me.talvatro.yunshu.adaptar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.fragment.BaseFragment;

/**
 * Pager adapter over a fixed list of fragments. Page titles come from resource ids or plain
 * strings, depending on titleMode.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    protected List<BaseFragment> fragments;
    private int[] titleResIds;
    private int titleMode;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list shows no pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() >= position ? fragments.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A recreated screen shows the fragment restored for this position; the list holds that
        // one, so callers that fill pages through their list reach the page on screen.
        Object page = super.instantiateItem(container, position);
        fragments.set(position, (BaseFragment) page);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mode 0: titles from string resources, mode 1: titles from plain strings
        if (titleMode == 0) {
            // A title is given only while a fragment list exists and the title array reaches this
            // position. Otherwise the page gets an empty title.
            if (fragments != null && titleResIds != null && titleResIds.length > position) {
                int titleResId = titleResIds[position];
                // A resource id of 0 gives an empty title without a resource lookup.
                return titleResId != 0 ? AppManager.getInstance().getContext().getText(titleResId) : "";
            }
        } else if (titleMode == 1) {
            if (fragments != null && titles != null && titles.length > position) {
                return titles[position];
            }
        }
        return "";
    }
}
