/*
 * Shows two refund tabs, "DMT Refund Pending" and "Refunded Remittance", over a ViewPager. Its
 * fragment adapter is sized from the tab count. Pager swipes update the tab selection and tab taps
 * move the pager through onTabSelected, keeping the two on the same index.
 */
package com.rt.fastsolution.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rt.fastsolution.Adapter.RefundAdapterPager_Adpater;
import com.rt.fastsolution.R;

public class RefundedActivity extends AppCompatActivity implements
        TabLayout.BaseOnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView home, ivMenu;
    RefundedActivity context, activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        context = this;
        activity = this;

        ImageView backimg = (ImageView) findViewById(R.id.backimg);

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("DMT Refund Pending"));
        tabLayout.addTab(tabLayout.newTab().setText("Refunded Remittance"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Built after both addTab calls, so the adapter receives a count of 2, one page per tab.
        final RefundAdapterPager_Adpater adapter = new RefundAdapterPager_Adpater
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(RefundedActivity.this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows the pending page and tab 1 the refunded page, following the order of the
        // addTab calls.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
