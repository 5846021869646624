/*
 * Supplies the fragments for a tab pager. Page 0 builds a new Distributorfundreq, and page 1
 * builds a new DistRetailerfundreqhistory. The page count is whatever the constructor was given,
 * so a count above 2 makes getItem return null for the extra pages.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.DistRetailerfundreqhistory;
import com.rt.fastsolution.Fragments.Distributorfundreq;

public class DistfundAdapterPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public DistfundAdapterPager_Adpater(FragmentManager fragmentManager, int NoofTabs) {
        super(fragmentManager);
        this.tabCount=NoofTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A fresh fragment is created whenever the pager asks for the page, which can
                // happen again after a page out of range has been destroyed.
                Distributorfundreq tab1= new Distributorfundreq();
                return tab1;
            case 1:
                DistRetailerfundreqhistory tab2= new DistRetailerfundreqhistory();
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
