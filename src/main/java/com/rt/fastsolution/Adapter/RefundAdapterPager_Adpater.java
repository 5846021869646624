/*
 * Supplies the two pages of a refund screen: position 0 shows pending refunds and 1 the remittance
 * list. getItem returns null for any higher position, so the tabCount given to the constructor
 * must be at most 2.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.RefundPending;
import com.rt.fastsolution.Fragments.RefundRemittanceList;

public class RefundAdapterPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public RefundAdapterPager_Adpater(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RefundPending();
            case 1:
                return new RefundRemittanceList();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
