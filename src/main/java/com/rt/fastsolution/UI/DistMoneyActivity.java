package com.rt.fastsolution.UI;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.rt.fastsolution.Adapter.DistmoneyAdapterPager_Adpater;
import com.rt.fastsolution.R;

/**
 * Hosts the distributor's fund request to admin and its history in a ViewPager kept in step with a TabLayout.
 */
public class DistMoneyActivity extends TabsActivity {

    @Override
    int layout() {
        return R.layout.activity_dist_money;
    }

    @Override
    String[] titles() {
        return new String[]{"Fund Request", "Fund Request History"};
    }

    @Override
    PagerAdapter adapter(FragmentManager fm, int tabCount) {
        return new DistmoneyAdapterPager_Adpater(fm, tabCount);
    }
}
