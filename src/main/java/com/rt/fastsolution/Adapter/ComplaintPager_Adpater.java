/*
 * Supplies a two-page complaint pager: position 0 builds a NewComplaint and position 1 a
 * ComplaintHistroy, each freshly created when FragmentStatePagerAdapter asks. Any other position
 * gives null, so the tab count passed to the constructor must be at most two.
 */
package com.rt.fastsolution.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rt.fastsolution.Fragments.ComplaintHistroy;
import com.rt.fastsolution.Fragments.NewComplaint;

public class ComplaintPager_Adpater extends FragmentStatePagerAdapter {
    int tabCount;

    public ComplaintPager_Adpater(FragmentManager fm, int NumberOfTabs) {
        super(fm);
        this.tabCount = NumberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                NewComplaint newComplaint = new NewComplaint();
                return newComplaint;

            }
            case 1: {
                ComplaintHistroy complaintHistroy = new ComplaintHistroy();
                return complaintHistroy;

            }

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The count comes from the caller, not from the cases in getItem.
        return tabCount;
    }
}
