/*
 * Retailer DMT screen where the add-beneficiary button and the detaill panel take turns being
 * visible. The reset control swaps them back. Two controls lead to MainActivity: logout finishes
 * this screen, and the back icon reuses an existing MainActivity.
 */
package com.rt.fastsolution.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rt.fastsolution.R;

public class DMTRetailer extends AppCompatActivity {
    TextView addbeneyficaiarytxt,resettxt,createtxt,logoutcutstxt;
    LinearLayout detaill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmtretailer);
            detaill=(LinearLayout)findViewById(R.id.detaill);
        addbeneyficaiarytxt=(TextView) findViewById(R.id.addbeneyficaiarytxt);
        createtxt=(TextView)findViewById(R.id.createtxt);
        resettxt=(TextView)findViewById(R.id.resettxt);
        logoutcutstxt=(TextView)findViewById(R.id.logoutcutstxt);
        addbeneyficaiarytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-beneficiary and reset act as a toggle: one shows detaill and hides the add
                // button, the other does the reverse.
                detaill.setVisibility(View.VISIBLE);
                addbeneyficaiarytxt.setVisibility(View.GONE);
            }
        });
        resettxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detaill.setVisibility(View.GONE);
                addbeneyficaiarytxt.setVisibility(View.VISIBLE);
            }
        });
        logoutcutstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and closes this screen, so back does not return to it.
                Intent intent=new Intent(DMTRetailer.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ImageView back=(ImageView)findViewById(R.id.backimg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: the
                // activities above it, this one included, are removed and the intent goes to
                // onNewIntent. Unlike logout, this handler does not call finish() itself.
                Intent intent=new Intent(DMTRetailer.this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }
}
