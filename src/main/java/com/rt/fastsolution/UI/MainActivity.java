/*
 * Home menu: LABELS supplies the ListView's rows, and tapping row p starts SCREENS[p]. The two
 * arrays are matched only by index. Adding, removing or reordering an entry in one without the
 * other opens the wrong screen, and a label past the end of SCREENS would throw
 * ArrayIndexOutOfBoundsException when tapped.
 */
package com.rt.fastsolution.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rt.fastsolution.R;

/**
 * Home screen: a plain list, each entry opens one screen that no other screen starts
 * (DmtFinalActivity is started from a beneficiary's Transfer on BeneficiaryListActivity).
 */
public class MainActivity extends AppCompatActivity {

    // Entry labels and the screens they open, in the same order.
    static final String[] LABELS = {
            "Balance and Statement",
            "Distributor Account Statement",
            "Distributor DMT Transactions",
            "DMT Retailer",
            "Add Beneficiary",
            "Beneficiaries",
            "Add Bank",
            "Bank List",
            "Retailer KYC",
            "Distributor KYC",
            "Recharge Menu",
            "Recharge Tabs",
            "Refund",
            "Refund Tabs",
            "Amount Refunded",
            "Amount Refund Dates",
            "Balance Received",
            "Retailer Requests",
            "Retailer Request Tabs",
            "My Topup History",
            "Self Fund Request",
            "User Topup History",
            "Topup",
            "Money Request",
            "Distributor Money Request",
            "Complaints"
    };

    /**
     * Both arrays hold 26 entries, matched by position. For example, "Beneficiaries" is at index 5
     * and opens BeneficiaryListActivity, which is also at index 5.
     */
    static final Class<?>[] SCREENS = {
            BalanceandStatement.class,
            AccountbalListD.class,
            DMTListActivityDist.class,
            DMTRetailer.class,
            AddBeneficiary.class,
            BeneficiaryListActivity.class,
            AddBanks.class,
            DownBankList.class,
            KycActivity.class,
            KYCDActivity.class,
            RechargeActivity.class,
            RechargActivity.class,
            RefundActivity.class,
            RefundedActivity.class,
            AmountRefunded.class,
            AmountRefundActivity.class,
            BalanceRecived.class,
            RetailerReqActivity.class,
            RetailereqActivity.class,
            RTopupHistory.class,
            SelfFundRequest.class,
            UserTopupHistory.class,
            TopupActivity.class,
            MoneyRequestActivity.class,
            DistMoneyActivity.class,
            ComplaintActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView menulist = (ListView) findViewById(R.id.menulist);
        // simple_list_item_1 shows each label as a single text row, in the order of the array.
        menulist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LABELS));
        menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's index goes straight into SCREENS. Each class must be an
                // activity declared in the manifest, or startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
    }
}
