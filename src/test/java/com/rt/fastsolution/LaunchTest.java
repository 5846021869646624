/*
 * Smoke tests for startup, in two parts. The first test reads the installed package's activity
 * list through the PackageManager, launches each activity by class name and checks that its
 * content frame received a view. The second test opens the home screen and clicks each row of its
 * menu list in order. For each row it compares the label and the class of the activity started
 * next against a fixed table. Both tests use the AppTestCase helpers launch and nextStarted to
 * create activities and to read the name of the started one.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rt.fastsolution.UI.MainActivity;
import com.rt.fastsolution.UI.MyApplication;

import org.junit.Test;

/** The app starts: every screen of the manifest opens, and the home list reaches its screens. */
public class LaunchTest extends AppTestCase {

    @Test
    public void everyActivityOfTheManifestOpensWithItsLayout() throws Exception {
        MyApplication app = MyApplication.getInstance();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count is pinned, so adding an activity to the manifest or removing one fails this
        // test until the number is updated.
        assertEquals(36, activities.length);
        for (ActivityInfo info : activities) {
            // info.name is the fully qualified class name from the manifest; asSubclass throws
            // ClassCastException for any declared entry that is not an Activity, which fails the
            // test on that class.
            Activity activity = launch(Class.forName(info.name).asSubclass(Activity.class));
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A child under android.R.id.content shows that a layout was set; the class name is
            // the assertion message, so a failure names the screen.
            assertTrue(info.name, content.getChildCount() > 0);
            // Finishing each activity before the next launch keeps all 36 screens from staying
            // open at once.
            activity.finish();
        }
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        // Each pair is a home row label and the simple class name that row should start, listed in
        // the menu's row order, 26 entries in all.
        String[][] entries = {
                {"Balance and Statement", "BalanceandStatement"},
                {"Distributor Account Statement", "AccountbalListD"},
                {"Distributor DMT Transactions", "DMTListActivityDist"},
                {"DMT Retailer", "DMTRetailer"},
                {"Add Beneficiary", "AddBeneficiary"},
                {"Beneficiaries", "BeneficiaryListActivity"},
                {"Add Bank", "AddBanks"},
                {"Bank List", "DownBankList"},
                {"Retailer KYC", "KycActivity"},
                {"Distributor KYC", "KYCDActivity"},
                {"Recharge Menu", "RechargeActivity"},
                {"Recharge Tabs", "RechargActivity"},
                {"Refund", "RefundActivity"},
                {"Refund Tabs", "RefundedActivity"},
                {"Amount Refunded", "AmountRefunded"},
                {"Amount Refund Dates", "AmountRefundActivity"},
                {"Balance Received", "BalanceRecived"},
                {"Retailer Requests", "RetailerReqActivity"},
                {"Retailer Request Tabs", "RetailereqActivity"},
                {"My Topup History", "RTopupHistory"},
                {"Self Fund Request", "SelfFundRequest"},
                {"User Topup History", "UserTopupHistory"},
                {"Topup", "TopupActivity"},
                {"Money Request", "MoneyRequestActivity"},
                {"Distributor Money Request", "DistMoneyActivity"},
                {"Complaints", "ComplaintActivity"}};
        MainActivity home = launch(MainActivity.class);
        ListView list = home.findViewById(R.id.menulist);
        // An extra or missing menu row fails here, before any click.
        assertEquals(entries.length, list.getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i][0], list.getItemAtPosition(i));
            // A null view still reaches the list's item click listener, with position i and id i.
            list.performItemClick(null, i, i);
            assertEquals("com.rt.fastsolution.UI." + entries[i][1], nextStarted(home));
        }
    }
}
