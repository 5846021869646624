/*
 * Offers a menu of three recharge entries: prepaid, postpaid and DTH. Each tap first checks
 * NetworkConnection.isNetworkAvailable. When there is no network it shows the network string as a
 * toast; otherwise it starts PrepaidActivity, PostpaidActivity or DthActivity. Any exception
 * thrown during the check or the launch is caught and shown as a toast with its message, so a tap
 * never crashes the menu. The back icon simply finishes the screen.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

/**
 * Extends plain Activity instead of AppCompatActivity, unlike the tabbed screens next to it.
 */
public class RechargeActivity extends Activity {
    ImageView back;
    LinearLayout prepaid,postpaid,dth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);
        back=(ImageView)findViewById(R.id.ivBack);
        prepaid=(LinearLayout)findViewById(R.id.prepaid_lay);
        postpaid=(LinearLayout)findViewById(R.id.postpaid_lay);
        dth=(LinearLayout)findViewById(R.id.dth_lay);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Prepaid opens PrepaidActivity, but only when a network is available.
        prepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(!NetworkConnection.isNetworkAvailable(RechargeActivity.this)){
                        Toast.makeText(RechargeActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent=new Intent(RechargeActivity.this,PrepaidActivity.class);
                        startActivity(intent);
                    }

                }catch (Exception e){
                    // Adding "" turns a null message into the text "null" instead of passing null
                    // to makeText.
                    Toast.makeText(RechargeActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Postpaid follows the same rule and opens PostpaidActivity.
        postpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!NetworkConnection.isNetworkAvailable(RechargeActivity.this)){
                        Toast.makeText(RechargeActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent=new Intent(RechargeActivity.this,PostpaidActivity.class);
                        startActivity(intent);
                    }

                }catch (Exception e){
                    Toast.makeText(RechargeActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DTH entry opens DthActivity under the same network rule.
                try {
                    if(!NetworkConnection.isNetworkAvailable(RechargeActivity.this)){
                        Toast.makeText(RechargeActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent=new Intent(RechargeActivity.this,DthActivity.class);
                        startActivity(intent);
                    }

                }catch (Exception e){
                    Toast.makeText(RechargeActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
