/*
 * Shows the signed-in user's account statement for a date range picked with two date dialogs. Both
 * range labels start at today; tapping one opens a picker capped at today, and its listener writes
 * the chosen day into the shared myCalendar and rewrites that label. onCreate, onResume and the
 * enter image each check connectivity and call accountstatementDist, which POSTs the mobile number
 * and both label texts, parses the returned records into AccountStatementList objects and shows
 * them through a new adapter, or shows the no-data text. The request sends the label texts, not
 * fromdatestr or todatestr.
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

public class AccountbalList extends Activity {

    TextView fromdatetxt, todatetxt;
    ImageView entertxt;
    /**
     * Shared by both pickers: each dialog opens on the day last chosen in either one, so picking a
     * from-date moves where the to-date picker starts.
     */
    Calendar myCalendar;
    String fromdatestr, todatestr;
    TextView no_data;
    RecyclerView recyclerView;
    AccountStatementAdapter accountStatementAdapter;
    /**
     * Replaced by a new list on every successful response, so rows from an earlier query never mix
     * with new ones.
     */
    ArrayList<AccountStatementList> accountStatementListArrayList;
    /**
     * Reassigned for each record in the parse loop; after the loop it points at the last record
     * added.
     */
    AccountStatementList accountStatementList;


    /**
     * From-date listener; DatePicker and Calendar both count months from zero, so monthOfYear
     * passes straight through, with March arriving as 2 and later formatted as 03.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };
    /**
     * To-date listener; it writes into the same myCalendar as the from-date listener, then
     * refreshes only the to label.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();

        }

    };
    /**
     * Parses text in yyyy-MM-dd with the device's default locale and throws ParseException when
     * the text does not begin with that pattern.
     */
    public Date getdate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountbal_list);

        myCalendar = Calendar.getInstance();
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt = (ImageView) findViewById(R.id.enter);
        no_data = (TextView) findViewById(R.id.nodata);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        // Both labels start at today, so the first load asks for a one-day range; Locale.ENGLISH
        // keeps the digits ASCII whatever the device language, which matters because this text is
        // posted as is.
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datadialog = new DatePickerDialog(AccountbalList.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The cap is the moment the dialog opens, so future days can't be chosen; the two
                // pickers are independent, so a from-date later than the to-date is accepted as
                // shown.
                datadialog.getDatePicker().setMaxDate(new Date().getTime());
                datadialog.show();
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datadialog = new DatePickerDialog(AccountbalList.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datadialog.getDatePicker().setMaxDate(new Date().getTime());
                datadialog.show();

            }
        });

        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // First load on open; without a network only a toast appears, and any exception's message
        // is toasted instead of crashing.
        try {
            if (NetworkConnection.isNetworkAvailable(AccountbalList.this)) {
                accountstatementDist();
            } else {
                Toast.makeText(AccountbalList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(AccountbalList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Re-runs the query with whatever the two labels show at the time of the tap.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NetworkConnection.isNetworkAvailable(AccountbalList.this)) {

                        accountstatementDist();

                    } else {
                        Toast.makeText(AccountbalList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AccountbalList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs only after the from-date listener has put the picked day into myCalendar; the label
     * text it sets is the value later posted as from.
     */
    private void updateLabelfrom() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr = fromdatetxt.getText().toString();
    }

    /**
     * Same as updateLabelfrom but for the to label, whose text is posted as to.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr = todatetxt.getText().toString();
        Log.d("dateto", "" + todatestr);
    }

    private void accountstatementDist() {
        // Not cancelable, so the screen stays blocked until one of the two Volley listeners
        // dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // Endpoint is the BaseURL string resource followed by the statement path resource;
        // changing either resource retargets every call from this screen.
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.reta_dmt_acc_statement);
        Log.d("url_req", url);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("reta_account_state", "" + response);
                        // Dismissed before parsing, so a JSON failure below still clears the
                        // dialog.
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.optString("status");
                            String responsecode = obj.optString("responsecode");
                            String Message = obj.optString("Message");
                            // Both checks must pass; optString gives an empty string for a missing
                            // key, so a reply lacking status or responsecode falls to the no-data
                            // branch.
                            if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {

                                // Throws JSONException if a success reply has no data array, which
                                // skips the view updates below.
                                JSONArray jsonArray = obj.getJSONArray("data");

                                accountStatementListArrayList = new ArrayList<>();
                                // An empty data array still takes this branch: the list is shown
                                // with zero rows and the no-data text is hidden.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    accountStatementList = new AccountStatementList();

                                    accountStatementList.setNotification(object.optString("Notification"));
                                    accountStatementList.setProduct(object.optString("Product"));
                                    // optDouble returns NaN when a key is missing or not numeric,
                                    // so the adapter may receive NaN rather than 0 for these
                                    // amounts and balances.
                                    accountStatementList.setCharges(object.optDouble("Charges"));
                                    accountStatementList.setTotal(object.optDouble("Total"));
                                    accountStatementList.setCustomer(object.optString("Customer"));
                                    accountStatementList.setBeneficiary(object.optString("Beneficiary"));
                                    accountStatementList.setAccount_No(object.optString("Account_No"));
                                    accountStatementList.setIfsc(object.optString("Ifsc"));
                                    accountStatementList.setUtr(object.optString("utr"));
                                    accountStatementList.setStatus(object.optString("Status"));
                                    accountStatementList.setRetailer(object.optString("Retailer"));
                                    accountStatementList.setOpening_Balance(object.optDouble("Opening_Balance"));
                                    accountStatementList.setClosing_Balance(object.optDouble("Closing_Balance"));
                                    accountStatementList.setAmount(object.optDouble("Amount"));
                                    accountStatementList.setDate(object.optString("Date"));
                                    accountStatementList.setToUser(object.optString("ToUser"));
                                    accountStatementList.setType(object.optString("Type"));

                                    accountStatementListArrayList.add(accountStatementList);
                                }
                                // A new adapter and layout manager replace the old ones on each
                                // success instead of updating the previous adapter's data.
                                accountStatementAdapter = new AccountStatementAdapter(AccountbalList.this, accountStatementListArrayList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(AccountbalList.this);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(accountStatementAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                Log.e("size", " " + accountStatementListArrayList.size());

                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing data array ends here: the dialog is
                            // already gone and the views keep their previous state.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        pDialog.cancel();
                        // Null when no HTTP reply arrived, as with a timeout or no connection, so
                        // the status code is logged only when the server answered.
                        NetworkResponse response = error.networkResponse;
                        // A toast appears for every error, a timeout or no connection included.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                        }
                        Toast.makeText(AccountbalList.this, "Network Error", Toast.LENGTH_LONG).show();

                        // Order matters: in Volley NoConnectionError is a subtype of NetworkError,
                        // so it must be tested first or it would be logged as NetworkError; these
                        // branches only log.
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

                Map<String, String> params = new HashMap<String, String>();
                // Form fields of the POST body: mobile is read from the shared-preference key
                // u_mobile, and from and to are the label texts at the moment Volley builds the
                // body, both in yyyy-MM-dd.
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());

                Log.d("account_stateR", params.toString());

                return params;
            }

        };
        // Add the request to the RequestQueue.
        MyApplication.getInstance().addToRequestQueue(postRequest, "kkkkk");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reloads each time the screen returns to the foreground; because onResume also runs right
     * after onCreate, the first start sends the statement request from both methods.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (NetworkConnection.isNetworkAvailable(AccountbalList.this)) {
                accountstatementDist();
            } else {
                Toast.makeText(AccountbalList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(AccountbalList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
