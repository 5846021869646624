package com.rt.fastsolution.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rt.fastsolution.Adapter.ComplaintPager_Adpater;
import com.rt.fastsolution.R;

/**
 * Hosts the new complaint page and the complaint history in a ViewPager kept in step with a TabLayout.
 */
public class ComplaintActivity extends AppCompatActivity implements
        TabLayout.BaseOnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        ImageView backimg = (ImageView) findViewById(R.id.backimg);

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The tabs are added first: the adapter's page count is the tab count.
        tabLayout.addTab(tabLayout.newTab().setText("New Complaint"));
        tabLayout.addTab(tabLayout.newTab().setText("Complaint History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ComplaintPager_Adpater adapter = new ComplaintPager_Adpater
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(ComplaintActivity.this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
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
