/*
 * Menu screen whose five text entries open CreditbalListD, DebitbalList, AccountbalList,
 * DMTListActivity or SearchDMTTrans. Each tap starts the target activity on top without finishing
 * this one, so pressing back there returns here. The back image and the back key close this menu.
 */
package com.rt.fastsolution.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.fastsolution.R;

public class BalanceandStatement extends AppCompatActivity {
    TextView dmttransactionlist,search_dmt;
    TextView creditballist,  debitballist, accountlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balanceand_statement);

        creditballist = (TextView) findViewById(R.id.creditballist);
        debitballist = (TextView) findViewById(R.id.debitballist);
        accountlist = (TextView) findViewById(R.id.accountlist);
        dmttransactionlist = (TextView) findViewById(R.id.dmttransactionlist);
        // The field is named search_dmt, but its view id is search_dmt_txn.
        search_dmt=(TextView) findViewById(R.id.search_dmt_txn);

        ImageView back = (ImageView) findViewById(R.id.backimg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These are plain explicit intents with default flags, so repeated taps can stack several
        // copies of a target screen.
        creditballist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so the target screen receives only its class.
                Intent i = new Intent( BalanceandStatement.this, CreditbalListD.class);
                startActivity(i);
            }
        });
        debitballist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( BalanceandStatement.this, DebitbalList.class);
                startActivity(i);
            }
        });
        accountlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( BalanceandStatement.this, AccountbalList.class);
                startActivity(i);
            }
        });

        dmttransactionlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( BalanceandStatement.this, DMTListActivity.class);
                startActivity(i);
            }
        });

        search_dmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BalanceandStatement.this, SearchDMTTrans.class);
                startActivity(i);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
