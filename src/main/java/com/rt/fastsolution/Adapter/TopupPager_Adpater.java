/*
 * Supplies the fragments for the top-up screen's tabs to a view pager, building a new fragment
 * each time the pager asks for a position. The number of tabs comes from the caller.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.SelfFundRequest;
import com.rt.fastsolution.Fragments.UserTopup;
import com.rt.fastsolution.Fragments.UserTopupHistory;

public class TopupPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public TopupPager_Adpater(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    //Here we're checking which fragment to be called depending upon the position
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives UserTopup, 1 gives UserTopupHistory and 2 gives SelfFundRequest; any
        // other position gives null, so the count passed in must not exceed three.
        switch (position) {
            //Returning Tab1
            case 0:
                UserTopup tab1 = new UserTopup();
                return tab1;
            //Returning Tab2
            case 1:
                UserTopupHistory tab2 = new UserTopupHistory();
                return tab2;
            //Retuning Tab3
            case 2:
                SelfFundRequest tab3 = new SelfFundRequest();
                return tab3;
            default:
                return null;
        }
    }

    //returns the tab count
    @Override
    public int getCount() {
        // Returns the number passed to the constructor, not the number of cases handled above.
        return tabCount;
    }
}
