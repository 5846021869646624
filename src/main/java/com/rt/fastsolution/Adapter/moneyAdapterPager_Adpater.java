/*
 * Supplies the retailer fund-request tabs to a view pager: Retailerfundreq first, then
 * Retailerfundreqhistory. A new fragment is created each time a position is asked for.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.Retailerfundreq;
import com.rt.fastsolution.Fragments.Retailerfundreqhistory;

public class moneyAdapterPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public moneyAdapterPager_Adpater(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    //Here we're checking which fragment to be called depending upon the position
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a fragment; any other position gives null, so the tab count
        // given to the constructor must be at most two.
        switch (position) {
            //Returning Tab1
            case 0:
                Retailerfundreq tab1 = new Retailerfundreq();
                return tab1;
            //Returning Tab2
            case 1:
                Retailerfundreqhistory tab2 = new Retailerfundreqhistory();
                return tab2;

            default:
                return null;
        }
    }

    //returns the tab count
    @Override
    public int getCount() {
        // Reported exactly as the caller gave it; nothing here ties it to the cases above.
        return tabCount;
    }
}
