package com.rt.fastsolution.UI;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.rt.fastsolution.Adapter.moneyAdapterPager_Adpater;
import com.rt.fastsolution.R;

/**
 * Hosts the retailer's fund request page and its history in a ViewPager kept in step with a TabLayout.
 */
public class MoneyRequestActivity extends TabsActivity {

    @Override
    int layout() {
        return R.layout.activity_money_request;
    }

    @Override
    String[] titles() {
        return new String[]{"Fund Request", "Fund Request History"};
    }

    @Override
    PagerAdapter adapter(FragmentManager fm, int tabCount) {
        return new moneyAdapterPager_Adpater(fm, tabCount);
    }
}
