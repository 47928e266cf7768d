/*
 * Backs a ViewPager with a fixed array of fragments and, optionally, a parallel array of titles.
 * The two-argument constructor passes null titles. Both arrays are held by reference and indexed
 * directly by position. When titles are given, that array must be at least as long as the
 * fragments array.
 */
package br.com.brisarix.saude.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per fragment. Without titles the tabs get none; with titles, titles[i] names page i.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        this(fragmentManager, null, fragments);
    }

    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    /**
     * Pages are told apart by their fragment: an adapter set again with new fragments (a reloaded
     * list) shows those, not the ones of the earlier adapter that the manager still holds.
     */
    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance's identity hash, not from its position. The same
        // instance keeps its id, while a new instance at the same position gets a different id and
        // is looked up afresh.
        return System.identityHashCode(fragments[position]);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles[position] : null;
    }
}
