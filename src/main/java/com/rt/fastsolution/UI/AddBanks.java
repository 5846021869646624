/*
 * Shows a bank entry form with edit fields for IFSC code, bank name, branch and account number,
 * looked up by id once in onCreate. The back image and the system back key both close the
 * activity. The save button's click handler has no statements, so tapping it leaves the form and
 * screen as they are.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rt.fastsolution.R;

public class AddBanks extends Activity {
    ImageView back;
    Button save;
    EditText ifsc, bnk_name, bnk_brnch, account;
    String ifsc_txt, bank_name_txt, bank_branch_txt, account_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_banks);

        back = (ImageView) findViewById(R.id.backimg);
        save = (Button) findViewById(R.id.save_btn);
        ifsc = (EditText) findViewById(R.id.ifsc_edt);
        bnk_name = (EditText) findViewById(R.id.bank_name);
        bnk_brnch = (EditText) findViewById(R.id.branch_edt);
        account = (EditText) findViewById(R.id.account_no);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
