/*
 * Lists the DMT customer's beneficiaries and acts on them. onCreate wires the back button and
 * calls beneficiaryList, whose reply replaces customerDetailsArrayList and installs a fresh
 * adapter over it. The adapter's row callbacks come back as positions into that same list.
 * onVerify and onDelete go through change, which posts and then reloads, while onTransfer only
 * builds an intent. Every request goes through post, which checks the network first and adds the
 * customer number from SharePrefs.
 */
package com.rt.fastsolution.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rt.fastsolution.Adapter.BeneficiaryListAdapter;
import com.rt.fastsolution.Model.CustomerDetails;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The beneficiaries of the DMT customer (SharePrefs "mobile"). A row's Transfer opens
 * DmtFinalActivity with that beneficiary; Verify and Delete post it to the server, show the reply's
 * message and load the list again.
 */
public class BeneficiaryListActivity extends AppCompatActivity implements BeneficiaryListAdapter.OnItemClicked {

    RecyclerView recyclerView;
    TextView no_data;
    /**
     * Shared by the loader and the row callbacks. The positions handed to onVerify, onDelete and
     * onTransfer index into whatever list was last loaded, so it must stay the same list the
     * adapter was given.
     */
    ArrayList<CustomerDetails> customerDetailsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_list);
        recyclerView = findViewById(R.id.recycler);
        no_data = findViewById(R.id.nodata);
        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        beneficiaryList();
    }

    private void beneficiaryList() {
        post(R.string.beneficiary_list, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both tests must pass: status is compared ignoring case, and responsecode
                    // must equal "0" exactly. If they pass but "data" is absent, getJSONArray
                    // throws and the catch below runs.
                    if (jsonObject.optString("status").equalsIgnoreCase("Success") && jsonObject.optString("responsecode").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A new list replaces the old one rather than clearing it, so the old
                        // adapter keeps its own rows until the new adapter is set below.
                        customerDetailsArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);
                            // optString gives "" for a missing key, so an absent field becomes
                            // empty text and not null. onTransfer relies on this when it calls
                            // isEmpty on the original name.
                            customerDetailsArrayList.add(new CustomerDetails(j.optString("Benid"), j.optString("Beneficiary_Name"),
                                    j.optString("Account_Holder"), j.optString("Bank_Name"), j.optString("Account_No"),
                                    j.optString("IFSC_Code"), j.optString("Branch"), j.optString("Verified_Status")));
                        }
                        // The layout manager and adapter are set again on every successful load,
                        // so a Verify or Delete redraws the whole list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(BeneficiaryListActivity.this));
                        recyclerView.setAdapter(new BeneficiaryListAdapter(BeneficiaryListActivity.this, customerDetailsArrayList, BeneficiaryListActivity.this));
                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                    } else {
                        // A failure reply hides the list and shows the no-data label, but
                        // customerDetailsArrayList keeps its previous rows.
                        recyclerView.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed: no toast is shown, and the views stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVerify(int position) {
        change(R.string.verify_beneficiary, position);
    }

    @Override
    public void onDelete(int position) {
        change(R.string.delete_beneficiary, position);
    }

    @Override
    public void onTransfer(int position) {
        // The position comes from the adapter built over this same list, so it indexes the row
        // that was tapped.
        CustomerDetails details = customerDetailsArrayList.get(position);
        // The account holder is the name the bank reported on verification, else the name given.
        String holder = details.getOrginial_name().isEmpty() ? details.getBeneficiary_name() : details.getOrginial_name();
        Intent intent = new Intent(BeneficiaryListActivity.this, DmtFinalActivity.class);
        intent.putExtra("ID", details.getId());
        intent.putExtra("name", holder);
        intent.putExtra("accno", details.getAccount_number());
        intent.putExtra("ifsct", details.getIFSC());
        intent.putExtra("bname", details.getBank_name());
        intent.putExtra("branch", details.getBranch());
        // Intent extras are looked up by exact key, so the receiving screen must use these same
        // strings, "ifsct" and "statud" included.
        intent.putExtra("statud", details.getVerify_status());
        startActivity(intent);
    }

    /** Posts the beneficiary to the path, shows the reply's message and loads the list again. */
    private void change(int path, int position) {
        // The id is read when the request is built, and the reload in onResponse then fetches the
        // list fresh.
        post(path, customerDetailsArrayList.get(position).getId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Toast.makeText(BeneficiaryListActivity.this, new JSONObject(response).optString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the reply can't be parsed, so the list shows the server's state
                // after the change. On a request error, MyApplication never calls this listener,
                // so no reload happens.
                beneficiaryList();
            }
        });
    }

    /** Posts the customer and, when given, the beneficiary id to the path, after the network check. */
    private void post(int path, String benid, Response.Listener<String> listener) {
        if (!NetworkConnection.isNetworkAvailable(BeneficiaryListActivity.this)) {
            Toast.makeText(BeneficiaryListActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            // With no network, nothing is posted and no listener runs, so neither change nor
            // beneficiaryList gets a reply.
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A "mobile" key that was never saved is sent as an empty string.
        params.put("customermobileno", SharePrefs.getSharePrefStringValue("mobile"));
        // Only beneficiaryList passes null, and in that case the Benid param is left out of the
        // request entirely.
        if (benid != null) {
            params.put("Benid", benid);
        }
        MyApplication.getInstance().post(BeneficiaryListActivity.this, path, params, listener);
    }
}
