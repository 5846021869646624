package com.rt.fastsolution.UI;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.rt.fastsolution.Adapter.ComplaintPager_Adpater;
import com.rt.fastsolution.R;

/**
 * Hosts the new complaint page and the complaint history in a ViewPager kept in step with a TabLayout.
 */
public class ComplaintActivity extends TabsActivity {

    @Override
    int layout() {
        return R.layout.activity_complaint;
    }

    @Override
    String[] titles() {
        return new String[]{"New Complaint", "Complaint History"};
    }

    @Override
    PagerAdapter adapter(FragmentManager fm, int tabCount) {
        return new ComplaintPager_Adpater(fm, tabCount);
    }
}
