package com.rt.fastsolution.UI;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.rt.fastsolution.Adapter.TopupPager_Adpater;
import com.rt.fastsolution.R;

/**
 * Hosts the top-up pages (user topup, topup history, self fund request) in a ViewPager kept in step with a TabLayout.
 */
public class TopupActivity extends TabsActivity {

    @Override
    int layout() {
        return R.layout.activity_topup;
    }

    @Override
    String[] titles() {
        return new String[]{"User Topup", "Topup History", "Self Fund Request"};
    }

    @Override
    PagerAdapter adapter(FragmentManager fm, int tabCount) {
        return new TopupPager_Adpater(fm, tabCount);
    }
}
