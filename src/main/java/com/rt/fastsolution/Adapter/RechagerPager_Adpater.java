/*
 * Supplies the pages of a tabbed recharge screen: position 0 is prepaid, 1 is postpaid and 2 is
 * DTH. The page count comes from the constructor, and getItem returns null for any position above
 * 2, so tabCount must be at most 3.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.DTHRecharge;
import com.rt.fastsolution.Fragments.PostpaidRecharge;
import com.rt.fastsolution.Fragments.PrepaidRecharge;

public class RechagerPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public RechagerPager_Adpater(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a page; FragmentStatePagerAdapter
        // restores the saved state of pages it dropped earlier.
        switch (position) {
            case 0:
                return new PrepaidRecharge();
            case 1:
                return new PostpaidRecharge();
            case 2:
                return new DTHRecharge();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
