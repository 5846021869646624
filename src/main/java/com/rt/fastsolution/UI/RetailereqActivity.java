/*
 * Sets up a screen with two labelled tabs over a swipeable ViewPager and keeps the two in step in
 * both directions. A swipe moves the tab indicator through the page change listener. A tab tap
 * moves the pager through onTabSelected. The pager's fragments come from
 * DistfundAdapterPager_Adpater, which is given the tab count. The back image and the back key both
 * close the activity.
 */
package com.rt.fastsolution.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rt.fastsolution.Adapter.DistfundAdapterPager_Adpater;
import com.rt.fastsolution.R;

public class RetailereqActivity extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener {
    /**
     * Both this field and context are set to this same instance in onCreate.
     */
    RetailereqActivity activity;
    RetailereqActivity context;
    ImageView ivMenu,home;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailerfundreq);

        context=this;
        activity= this;

        ImageView back=(ImageView)findViewById(R.id.backimg);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Initializing the TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        viewPager = (ViewPager) findViewById(R.id.pager);
        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("Retailers Fund Request"));
        // The pager adapter is built from getTabCount, so both tabs must be added before it; here
        // the count it receives is 2.
        tabLayout.addTab(tabLayout.newTab().setText("Fund Request History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //Creating our pager adapter
        DistfundAdapterPager_Adpater adapter = new DistfundAdapterPager_Adpater(getSupportFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The page change listener makes the tab strip follow swipes, and onTabSelected makes the
        // pager follow taps, so tab index and page index stay equal.
        viewPager.setAdapter(adapter);
        //Adding onTabSelectedListener to swipe views
        tabLayout.setOnTabSelectedListener(this);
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
        // Runs the default back handling first, then finish.
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
