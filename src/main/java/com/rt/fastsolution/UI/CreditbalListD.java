/*
 * Shows credit balance entries for a date range. Both date labels start at today, and the user can
 * pick new from and to dates, never later than today. The mobile number and the two label texts
 * are posted to a server endpoint on creation, on each resume, and when the enter image is tapped,
 * each time only if NetworkConnection reports a network. The JSON reply becomes CreditBalanceList
 * objects shown through a CreditBalanceAdapter in the RecyclerView, or the no-data view is shown
 * instead.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Adapter.CreditBalanceAdapter;
import com.rt.fastsolution.Model.CreditBalanceList;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.text.ParseException;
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
 * The view fields are assigned in onCreate and stay null until then, so the click listeners and
 * the request callbacks rely on onCreate having run first.
 */
public class CreditbalListD extends Activity {

    TextView fromdatetxt, todatetxt,no_data;
    ImageView entertxt;
    /**
     * Shared by both date dialogs and both date listeners: each pick overwrites year, month and
     * day, so opening either dialog starts at the last picked date, not necessarily at the date
     * its own label shows.
     */
    Calendar myCalendar;
    RecyclerView recyclerView;
    /**
     * Parses a yyyy-MM-dd string with the default locale; text not in that pattern throws
     * ParseException to the caller.
     */
    public Date getdate(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.parse(date);
    }
    CreditBalanceList creditBalanceList;
    CreditBalanceAdapter creditBalanceAdapter;
    /**
     * Replaced with a new list on each successful reply, so entries from an earlier range never
     * mix with a new one.
     */
    ArrayList<CreditBalanceList> creditBalanceListArrayList;
    /**
     * Set only by the date listeners; the request reads the label texts directly, so these copies
     * do not change what is sent.
     */
    String fromdatestr, todatestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditbal_list_dist);
        myCalendar = Calendar.getInstance();
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt = (ImageView) findViewById(R.id.enter);
        recyclerView=findViewById(R.id.recycler);
        no_data=findViewById(R.id.nodata);

        // The labels use yyyy-MM-dd because getParams sends their text as the from and to values,
        // so this is the format the server receives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdd = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        // Both labels start at today, so the first request covers a single day.
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        final Date startDate1 = myCalendar.getTime();
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        final Date startDate11 = myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog fd = new DatePickerDialog(CreditbalListD.this, fromDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Capping the picker at the current time keeps any chosen from date from being
                // later than today.
                fd.getDatePicker().setMaxDate(new Date().getTime());
                fd.show();



            }
        });

        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at myCalendar, which after a from pick holds that from date rather than
                // today.
                DatePickerDialog fd = new DatePickerDialog(CreditbalListD.this, toDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                fd.getDatePicker().setMaxDate(new Date().getTime());
                fd.show();



            }
        });




        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the list at once for the default range; exceptions from the network check or
        // request setup are shown as a toast instead of ending the activity.
        try {

            if (!NetworkConnection.isNetworkAvailable(CreditbalListD.this)) {
                Toast.makeText(CreditbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();

            } else {
                creditbalanceDist();
            }

        } catch (Exception e) {
            Toast.makeText(CreditbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Tapping the enter image reloads with whatever the two labels show now, so a newly picked
        // range is fetched only after this tap or a resume.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    if (!NetworkConnection.isNetworkAvailable(CreditbalListD.this)) {
                        Toast.makeText(CreditbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();

                    } else {
                        creditbalanceDist();

                    }

                } catch (Exception e) {
                    Toast.makeText(CreditbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * monthOfYear is zero-based, as Calendar.MONTH is, so values pass through unchanged;
     * updateLabelfrom must come after the three sets because it formats myCalendar.
     */
    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };
    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }

    };


    /**
     * Writes the picked date into the from label in yyyy-MM-dd and copies that text into
     * fromdatestr.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        String myFormat1 = "MM-dd-yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.ENGLISH);

        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr = fromdatetxt.getText().toString();
    }

    /**
     * Same as updateLabelfrom for the to label, also logging the new value.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        String myFormat1 = "MM-dd-yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.ENGLISH);

        todatetxt.setText(sdf.format(myCalendar.getTime()));
        todatestr = todatetxt.getText().toString();
        Log.d("dateto", "" + todatestr);
    }
    /**
     * Android calls onResume right after onCreate, so on first start this sends a second request
     * besides the one from onCreate, and it also reloads whenever the user returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            if (!NetworkConnection.isNetworkAvailable(CreditbalListD.this)) {
                Toast.makeText(CreditbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();

            } else {
                creditbalanceDist();
            }

        } catch (Exception e) {
            Toast.makeText(CreditbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a blocking progress dialog, posts the form parameters through the shared Volley queue,
     * and on reply fills or hides the list. The dialog is made non-cancelable, so only the two
     * listeners below close it.
     */
    private void creditbalanceDist() {

        final ProgressDialog pDialog = new ProgressDialog(CreditbalListD.this);
        // Showing progress dialog before making http request
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        // volley code
        String dmt_credit_bal_url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.dist_credit_bal_list);
        Log.d("url_req", dmt_credit_bal_url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, dmt_credit_bal_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dmt_credit_bal", "" + response.toString());
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    // A body that is not a JSON object throws JSONException, caught below: the
                    // dialog is already closed and the list keeps its previous contents.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    String rs_code = jsonObject.optString("responsecode");
                    String messgae = jsonObject.optString("Message");

                    // optString returns an empty string for a missing key, so a reply lacking
                    // status or responsecode takes the no-data branch, as does anything other than
                    // status Success with code 0.
                    if (status.equalsIgnoreCase("Success") && rs_code.equalsIgnoreCase("0")) {
                        // getJSONArray throws if data is missing or not an array, which also ends
                        // in the catch below without touching the views.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        creditBalanceListArrayList = new ArrayList<>();
                        for (int i=0; i<jsonArray.length(); i++){

                            JSONObject j=jsonArray.getJSONObject(i);
                            creditBalanceList=new CreditBalanceList();
                            creditBalanceList.setNotification(j.optString("Notification"));
                            // optDouble yields NaN when the key is missing or not numeric, so
                            // amounts can reach the adapter as NaN.
                            creditBalanceList.setCharges(j.optDouble("Charges"));
                            creditBalanceList.setTotal(j.optDouble("Total"));
                            creditBalanceList.setCustomer(j.optString("Customer"));
                            creditBalanceList.setBeneficiary(j.optString("Beneficiary"));
                            creditBalanceList.setAccount_No(j.optString("Account_No"));
                            creditBalanceList.setIfsc(j.optString("Ifsc"));
                            creditBalanceList.setUtr(j.optString("utr"));
                            creditBalanceList.setStatus(j.optString("Status"));
                            creditBalanceList.setRetailer(j.optString("Retailer"));
                            creditBalanceList.setOpening_Balance(j.optDouble("Opening_Balance"));
                            creditBalanceList.setClosing_Balance(j.optDouble("Closing_Balance"));
                            creditBalanceList.setAmount(j.optDouble("Amount"));
                            creditBalanceList.setDate(j.optString("Date"));
                            creditBalanceList.setToUser(j.optString("ToUser"));
                            // The Type key from the server is stored as the product.
                            creditBalanceList.setProduct(j.optString("Type"));

                            creditBalanceListArrayList.add(creditBalanceList);
                        }
                        // A new adapter and layout manager are set on each reply, replacing what
                        // the RecyclerView showed; an empty data array still takes this branch,
                        // showing an empty list and hiding no_data.
                        creditBalanceAdapter=new CreditBalanceAdapter(CreditbalListD.this, creditBalanceListArrayList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreditbalListD.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(creditBalanceAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        Log.e("size"," "+creditBalanceListArrayList.size());
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();

                // networkResponse is null when no HTTP reply arrived, as with timeouts or no
                // connection. The toast shows in every case.
                NetworkResponse response = error.networkResponse;

                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(CreditbalListD.this, "Network Error", Toast.LENGTH_LONG).show();

                // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError or it would be logged under the wider name.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String ds_mobile = SharePrefs.getSharePrefStringValue("u_mobile");
                params.put("mobile", ds_mobile);
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());
                Log.d("credit_dist", params.toString());
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread after this method has returned, which
        // is why they can update the views and dialog directly.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "kkkkk");
    }
}
