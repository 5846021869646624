/*
 * Supplies the fragments for a tab pager built on the given fragment manager. Page 0 builds a new
 * Disttoadminreq, and page 1 builds a new DisttoadminHistory. The page count comes from the
 * constructor, so a count above 2 makes getItem return null for the extra pages.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.DisttoadminHistory;
import com.rt.fastsolution.Fragments.Disttoadminreq;

public class DistmoneyAdapterPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public DistmoneyAdapterPager_Adpater(FragmentManager childFragmentManager, int NoofTabs) {
        super(childFragmentManager);
        this.tabCount=NoofTabs;

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is built each time the pager requests this page, including after
                // the page has been destroyed.
                Disttoadminreq tab1= new Disttoadminreq();
                return tab1;
            case 1:
                DisttoadminHistory tab2= new DisttoadminHistory();
                return tab2;
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
