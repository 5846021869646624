/*
 * Shows an account statement for a date range. Two text labels hold the range as yyyy-MM-dd
 * strings, and each opens a date picker that writes back into it. accountstatementDist posts those
 * labels plus the stored mobile number to the server and fills the recycler view from the JSON
 * reply. Both labels start at the current date. A request is sent when the screen is created, each
 * time it resumes and whenever the enter image is tapped, but each of these only after
 * NetworkConnection reports a connection. Both pickers share one Calendar, so the last date picked
 * in either dialog is where the next dialog opens.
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
import com.rt.fastsolution.Adapter.AccountStatementAdapter;
import com.rt.fastsolution.Model.AccountStatementList;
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

public class AccountbalListD extends Activity {
    AccountStatementAdapter accountStatementAdapter;
    AccountStatementList accountStatementList;
    RecyclerView recyclerView;
    ArrayList<AccountStatementList> accountStatementListArrayList;
    TextView fromdatetxt, todatetxt, no_data;
    ImageView entertxt;
    String fromdatestr, todatestr;
    /**
     * Shared by both pickers. Each dialog opens at its current value and each listener overwrites
     * its year, month and day, so opening the to picker right after choosing a from date starts at
     * that from date, not at the date the to label shows.
     */
    Calendar myCalendar;

    /**
     * Parses a yyyy-MM-dd string with the default locale. Text that does not begin with that
     * pattern throws ParseException, while trailing text after a valid prefix is ignored by
     * DateFormat.parse(String).
     */
    public Date getdate(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.parse(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbal_list_dist);

        myCalendar = Calendar.getInstance();

        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt = (ImageView) findViewById(R.id.enter);
        no_data = (TextView) findViewById(R.id.nodata);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);



        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        // Both labels begin at the current date, so the first request asks for a single day. The
        // pickers write with the same yyyy-MM-dd pattern, so the labels always hold text in the
        // shape that getParams sends.
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AccountbalListD.this, dateFromListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());    //Disable future date
                dialog.show();

            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AccountbalListD.this, dateToListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());    //Disable future date
                dialog.show();

            }
        });
        // The first load runs here with the default range. Any exception raised while checking the
        // connection or queueing the request is caught, and its message is shown as a toast.
        try{
            if (!NetworkConnection.isNetworkAvailable(AccountbalListD.this)) {
                Toast.makeText(AccountbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                accountstatementDist();
            }
        }catch (Exception e){
            Toast.makeText(AccountbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        // Re-sends the request with whatever dates the labels show at tap time. Picking dates
        // alone only changes the labels and never reloads the list.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!NetworkConnection.isNetworkAvailable(AccountbalListD.this)) {
                        Toast.makeText(AccountbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        accountstatementDist();
                    }
                }catch (Exception e){
                    Toast.makeText(AccountbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });


        ImageView imageView = (ImageView)findViewById(R.id.backimg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Calendar.MONTH is zero-based like the picker's monthOfYear, so the value is stored
     * unchanged. Choosing the third month arrives as 2, is stored as 2 and is printed as 03 by the
     * MM pattern.
     */
    DatePickerDialog.OnDateSetListener dateFromListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();

        }

    };
    DatePickerDialog.OnDateSetListener dateToListener = new DatePickerDialog.OnDateSetListener() {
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
     * Writes myCalendar into the from label. The label text, not fromdatestr, is what getParams
     * later sends.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr = fromdatetxt.getText().toString();
    }

    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr = todatetxt.getText().toString();
        Log.d("dateto", "" + todatestr);
    }

    /**
     * Shows a non-cancelable progress dialog, then queues a POST and returns at once. Both
     * callbacks dismiss the dialog before anything else, so it closes on success, on a rejected
     * status, on malformed JSON and on network failure alike.
     */
    private void accountstatementDist() {
        final ProgressDialog pDialog = new ProgressDialog(AccountbalListD.this);
        // Showing progress dialog before making http request
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) +
                getResources().getString(R.string.dist_dmt_acc_statement);
        Log.d("url_req", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("dmt_account_state", "" + response);
                        pDialog.dismiss();
                        pDialog.cancel();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            String responsecode = jsonObject.optString("responsecode");
                            String message = jsonObject.optString("Message");
                            // Rows are built only when status equals Success, ignoring case, and
                            // responsecode is exactly 0. A missing key reads as an empty string
                            // through optString, so the reply lands in the no-data branch.
                            if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {

                                // getJSONArray throws if data is missing or is not an array. The
                                // JSONException then skips everything below, and the recycler and
                                // no-data views stay as they were.
                                JSONArray jsonArraydata = jsonObject.getJSONArray("data");
                                // A fresh list and adapter replace the old ones on every accepted
                                // reply, so rows never pile up across reloads. An empty data array
                                // still shows the recycler, with zero rows, and hides the no-data
                                // text.
                                accountStatementListArrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArraydata.length(); i++) {
                                    JSONObject jsonObjectdata = jsonArraydata.getJSONObject(i);
                                    accountStatementList = new AccountStatementList();
                                    accountStatementList.setNotification(jsonObjectdata.optString("Notification"));
                                    accountStatementList.setProduct(jsonObjectdata.optString("Product"));
                                    // optDouble gives NaN for a missing or non-numeric value, so
                                    // an absent amount reaches the adapter as NaN instead of
                                    // failing the row.
                                    accountStatementList.setCharges(jsonObjectdata.optDouble("Charges"));
                                    accountStatementList.setTotal(jsonObjectdata.optDouble("Total"));
                                    accountStatementList.setCustomer(jsonObjectdata.optString("Customer"));
                                    accountStatementList.setBeneficiary(jsonObjectdata.optString("Beneficiary"));
                                    accountStatementList.setAccount_No(jsonObjectdata.optString("Account_No"));
                                    accountStatementList.setIfsc(jsonObjectdata.optString("Ifsc"));
                                    accountStatementList.setUtr(jsonObjectdata.optString("utr"));
                                    accountStatementList.setStatus(jsonObjectdata.optString("Status"));
                                    accountStatementList.setRetailer(jsonObjectdata.optString("Retailer"));
                                    accountStatementList.setOpening_Balance(jsonObjectdata.optDouble("Opening_Balance"));
                                    accountStatementList.setClosing_Balance(jsonObjectdata.optDouble("Closing_Balance"));
                                    accountStatementList.setAmount(jsonObjectdata.optDouble("Amount"));
                                    accountStatementList.setDate(jsonObjectdata.optString("Date"));
                                    accountStatementList.setToUser(jsonObjectdata.optString("ToUser"));
                                    accountStatementList.setType(jsonObjectdata.optString("Type"));
                                    accountStatementListArrayList.add(accountStatementList);

                                }
                                accountStatementAdapter = new AccountStatementAdapter(AccountbalListD.this, accountStatementListArrayList);
                                LinearLayoutManager mLayoutManageragent = new LinearLayoutManager(AccountbalListD.this);
                                recyclerView.setLayoutManager(mLayoutManageragent);
                                recyclerView.setAdapter(accountStatementAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                Log.e("size", " " + accountStatementListArrayList.size());
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            // Also reached when the body is not JSON at all, since the JSONObject
                            // constructor throws. In that case nothing on screen changes.
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        pDialog.dismiss();
                        pDialog.cancel();
                        // networkResponse is null when no HTTP reply arrived, for example on a
                        // timeout or no connection. The toast appears in either case.
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                        }
                        Toast.makeText(AccountbalListD.this, "Network Error", Toast.LENGTH_LONG).show();

                        // In Volley, NoConnectionError is a subclass of NetworkError, so it must
                        // be tested first or it would be logged as NetworkError. The toast above
                        // is shown whichever branch matches, including none.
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body. The from and to values are
                // therefore read from the labels at send time, not when accountstatementDist was
                // called.
                Map<String, String> params = new HashMap<>();
                String mobile = SharePrefs.getSharePrefStringValue("u_mobile");
                params.put("mobile", mobile);
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());
                Log.d("account_stateD", params.toString());
                return params;
            }

        };

        // Queues the request through the MyApplication instance under this tag. Results arrive
        // only through the two listeners above.
        MyApplication.getInstance().addToRequestQueue(postRequest, "kkkkk");


    }

    @Override
    protected void onResume() {
        // Runs after onCreate on first start and again on each return to the foreground. The list
        // is therefore requested again, with the current labels, every time the screen becomes
        // visible.
        super.onResume();
        try {
            if (!NetworkConnection.isNetworkAvailable(AccountbalListD.this)) {
                Toast.makeText(AccountbalListD.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                accountstatementDist();
            }
        }catch (Exception e){
            Toast.makeText(AccountbalListD.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
