/*
 * Shows the user's debit entries between two dates. The two date labels hold yyyy-MM-dd text:
 * onCreate sets both to today, and the pickers change them. debitbalance posts that text with the
 * "u_mobile" preference, and its reply either rebuilds the list and adapter or shows the no-data
 * label. load puts the network check before every fetch and is called from onCreate, onResume and
 * the enter icon, so opening the screen sends two requests, one from onCreate and one from
 * onResume.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rt.fastsolution.Adapter.DebitBalanceAdapter;
import com.rt.fastsolution.Model.DebitBalanceList;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debit twin of CreditbalListD: the user's debit entries between two dates, fetched by POST and
 * shown in a RecyclerView, or a no-data label when nothing comes back.
 */
public class DebitbalList extends Activity {

    /**
     * The labels are the only store of the chosen range. The request reads from and to straight
     * from their text, and nothing checks that from is on or before to.
     */
    TextView fromdatetxt, todatetxt, no_data;
    ImageView entertxt;
    // Both pickers share this calendar, as in CreditbalListD.
    Calendar myCalendar;
    RecyclerView recyclerView;
    DebitBalanceAdapter debitBalanceAdapter;
    /**
     * Null until the first successful reply, and replaced rather than cleared on each later one.
     */
    ArrayList<DebitBalanceList> debitBalanceListArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitbal_list);
        // Starts at the current moment in the device's default time zone, which is why both labels
        // open at today.
        myCalendar = Calendar.getInstance();
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt = (ImageView) findViewById(R.id.enter);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        no_data = (TextView) findViewById(R.id.nodata);

        // Both dates start at today, in the yyyy-MM-dd form that is posted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a from date moves the shared calendar, so the to picker then opens at
                // that date rather than at today.
                showPicker(fromDateListener);
            }
        });

        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(toDateListener);
            }
        });

        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first fetch covers today to today.
        load();
        // Enter fetches again with whatever dates the labels show at that moment.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load();
            }
        });
    }

    // Date picker starting at the shared calendar; future dates can't be picked.
    private void showPicker(DatePickerDialog.OnDateSetListener listener) {
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the value
        // passes through unchanged.
        DatePickerDialog fd = new DatePickerDialog(DebitbalList.this, listener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        fd.getDatePicker().setMaxDate(new Date().getTime());
        fd.show();
    }

    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The calendar is updated first because the label text is formatted from it.
            setCalendar(year, monthOfYear, dayOfMonth);
            // Locale.ENGLISH keeps the digits and the format the same whatever the device locale
            // is.
            fromdatetxt.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(myCalendar.getTime()));
        }
    };

    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setCalendar(year, monthOfYear, dayOfMonth);
            todatetxt.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(myCalendar.getTime()));
        }
    };

    /**
     * Only the date fields change, and the time of day stays as getInstance left it, which
     * yyyy-MM-dd never shows. Month index 0 formats as "01".
     */
    private void setCalendar(int year, int monthOfYear, int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns, refreshing the list with the dates
        // the labels currently show.
        load();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Fetches when a network is available, otherwise shows the network toast.
    private void load() {
        // Any exception from the check or from building the request is shown as a toast of its
        // message, not thrown.
        try {
            if (!NetworkConnection.isNetworkAvailable(DebitbalList.this)) {
                // No request is sent, so the list and labels keep their last state.
                Toast.makeText(DebitbalList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                debitbalance();
            }
        } catch (Exception e) {
            Toast.makeText(DebitbalList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void debitbalance() {
        Map<String, String> params = new HashMap<String, String>();
        // This screen reads "u_mobile", not the "mobile" key used by BeneficiaryListActivity, and
        // a key that was never saved is sent as "".
        params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
        params.put("from", fromdatetxt.getText().toString());
        params.put("to", todatetxt.getText().toString());
        MyApplication.getInstance().post(this, R.string.dist_debit_bal_list, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String rs_code = jsonObject.optString("responsecode");

                    // Unlike BeneficiaryListActivity, this compares responsecode ignoring case. If
                    // the test passes but "data" is absent, getJSONArray throws and the catch
                    // below runs.
                    if (status.equalsIgnoreCase("Success") && rs_code.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        debitBalanceListArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);
                            DebitBalanceList debitBalanceList = new DebitBalanceList();
                            debitBalanceList.setNotification(j.optString("Notification"));
                            // optDouble gives NaN for a missing or non-numeric value, so any of
                            // the amount fields can hold NaN.
                            debitBalanceList.setCharges(j.optDouble("Charges"));
                            debitBalanceList.setTotal(j.optDouble("Total"));
                            debitBalanceList.setCustomer(j.optString("Customer"));
                            debitBalanceList.setBeneficiary(j.optString("Beneficiary"));
                            debitBalanceList.setAccount_No(j.optString("Account_No"));
                            debitBalanceList.setIfsc(j.optString("Ifsc"));
                            debitBalanceList.setUtr(j.optString("utr"));
                            debitBalanceList.setStatus(j.optString("Status"));
                            debitBalanceList.setRetailer(j.optString("Retailer"));
                            debitBalanceList.setOpening_Balance(j.optDouble("Opening_Balance"));
                            debitBalanceList.setClosing_Balance(j.optDouble("Closing_Balance"));
                            debitBalanceList.setAmount(j.optDouble("Amount"));
                            debitBalanceList.setDate(j.optString("Date"));
                            debitBalanceList.setToUser(j.optString("ToUser"));
                            // The server's "Type" field is stored as the product.
                            debitBalanceList.setProduct(j.optString("Type"));
                            debitBalanceListArrayList.add(debitBalanceList);
                        }
                        // A new adapter is made on every successful load over the freshly built
                        // list.
                        debitBalanceAdapter = new DebitBalanceAdapter(DebitbalList.this, debitBalanceListArrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(DebitbalList.this));
                        recyclerView.setAdapter(debitBalanceAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                    } else {
                        // A failure reply hides the list and shows the no-data label.
                        recyclerView.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the views keep their state.
                    e.printStackTrace();
                }
            }
        });
    }
}
