/*
 * Hosts three tabs (Prepaid, Postpaid, DTH) above a ViewPager whose fragment adapter is told the
 * tab count. Swiping the pager moves the tab selection through TabLayoutOnPageChangeListener, and
 * tapping a tab moves the pager through onTabSelected, so the two always show the same index.
 */
package com.rt.fastsolution.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rt.fastsolution.Adapter.RechagerPager_Adpater;
import com.rt.fastsolution.R;

public class RechargActivity extends AppCompatActivity implements
        TabLayout.BaseOnTabSelectedListener{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView home, ivMenu;
    RechargActivity context,activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharg);
        context =this;
        activity=this;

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
        tabLayout.addTab(tabLayout.newTab().setText("Prepaid"));
        tabLayout.addTab(tabLayout.newTab().setText("Postpaid"));
        tabLayout.addTab(tabLayout.newTab().setText("DTH"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Created after the three addTab calls so that the page count passed in matches the tabs;
        // a tab added later would get no page.
        final RechagerPager_Adpater adapter = new RechagerPager_Adpater
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(adapter);
        // Registers this activity so that onTabSelected below gets tab taps.
        tabLayout.setOnTabSelectedListener(RechargActivity.this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index maps straight to page index: 0 Prepaid, 1 Postpaid, 2 DTH.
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
