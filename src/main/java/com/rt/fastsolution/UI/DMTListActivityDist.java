/*
 * Shows a distributor's DMT transaction list for a date range picked on screen. Both date labels
 * start at today in yyyy-MM-dd form. Tapping either label opens a DatePickerDialog capped at
 * today, whose listener writes the pick into the shared myCalendar and back into that label.
 * DMTDist posts the user's mobile and the two label texts to the server, and on a success reply
 * rebuilds the RecyclerView adapter from the returned data array. The fetch runs from onCreate,
 * onResume and the enter icon, each time only after a network check.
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
import com.rt.fastsolution.Adapter.DistDMTTxnAdpt;
import com.rt.fastsolution.Model.DistributorDMTtxn;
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

public class DMTListActivityDist extends Activity {

    TextView fromdatetxt,  no_data, todatetxt;

    ImageView entertxt;
    RecyclerView recyclerView;
    DistDMTTxnAdpt distDMTTxnAdpt;

    /**
     * Rebuilt from scratch on each successful response; distributorDMTtxn only ever holds the last
     * row built in the parsing loop.
     */
    ArrayList<DistributorDMTtxn> distributorDMTtxnArrayList;
    DistributorDMTtxn distributorDMTtxn;
    /**
     * Set only by the date listeners and never read when the request is built, which takes the
     * label texts instead; both stay null until the user picks a date.
     */
    String  fromdatestr,
            todatestr;
    /**
     * Shared by both pickers: each listener writes the chosen day into it, so either dialog opens
     * on whichever date was picked last, from or to.
     */
    Calendar myCalendar;
    /**
     * Parses a yyyy-MM-dd string with the device's default locale; text in another shape throws
     * ParseException rather than returning null.
     */
    public Date getdate(String datestr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.parse(datestr);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmtlist_dist);

        myCalendar = Calendar.getInstance();
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt = (ImageView) findViewById(R.id.enter);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        no_data = (TextView) findViewById(R.id.nodata);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the label text can
        // be sent to the server as it is.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        final SimpleDateFormat simpleDatepickFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        // Both labels start at today, so the first fetch asks for a single-day range.
        todatetxt.setText(simpleDateFormat.format(myCalendar.getTime()));

        myCalendar.getTime();
        fromdatetxt.setText(simpleDateFormat.format(myCalendar.getTime()));


        myCalendar.getTime();
        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(DMTListActivityDist.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // No date after the current moment can be chosen, in either picker.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(DMTListActivityDist.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });

        try {
            if (NetworkConnection.isNetworkAvailable(DMTListActivityDist.this)) {
                DMTDist();
            } else {
                Toast.makeText(DMTListActivityDist.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception from the network check or the request setup is shown as a toast with
            // its message instead of ending the activity.
            Toast.makeText(DMTListActivityDist.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        ImageView back = (ImageView)findViewById(R.id.backimg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fetches again with whatever range the two labels show now; picking a date on its own
        // does not start a fetch.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NetworkConnection.isNetworkAvailable(DMTListActivityDist.this)) {
                        DMTDist();
                    } else {
                        Toast.makeText(DMTListActivityDist.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DMTListActivityDist.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * From-date listener. DatePicker months are zero-based, as Calendar.MONTH is, so monthOfYear
     * is stored unchanged: the third month arrives as 2 and is stored as 2.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };
    /**
     * To-date listener; it works like date but refreshes the to label, and because it writes the
     * same calendar it also moves the day the from picker opens on.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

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
     * Formats the shared calendar into the from label, then copies that label text into
     * fromdatestr.
     */
    private void updateLabelfrom() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        final SimpleDateFormat simpleDatepickFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(simpleDateFormat.format(myCalendar.getTime()));
        fromdatestr = (fromdatetxt.getText().toString());
    }
    /**
     * Works like updateLabelfrom but for the to label and todatestr, and also logs the resulting
     * text.
     */
    private void updateLabelto() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        final SimpleDateFormat simpleDatepickFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(simpleDateFormat.format(myCalendar.getTime()));

        myCalendar.getTime();
        todatestr = (todatetxt.getText().toString());
        Log.d("dateto", todatestr+"");


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /** DMT Transction Distributorside API Call  ^^^^^^^^^^^^^^^  **/

    private void DMTDist(){
        // The dialog can't be cancelled, so the screen stays blocked until a listener dismisses
        // it; both listeners dismiss it before any parsing that could throw.
        final ProgressDialog pDialog = new ProgressDialog(DMTListActivityDist.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // The endpoint is the base URL resource joined directly to the distributor DMT path
        // resource, with no separator added between them.
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.dist_dmt_transaction);

        Log.d("url_req", ""+url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dmt_dist", ""+response);
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    String responsecode = jsonObject.optString("responsecode");
                    String message = jsonObject.optString("Message");
                    // Both checks must pass: status is compared ignoring case, and responsecode
                    // must be the string 0; a missing key reads as an empty string and so counts
                    // as failure.
                    if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {

                        // getJSONArray throws if data is missing or is not an array; the catch
                        // below only prints the trace, so the views stay as they were.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        distributorDMTtxnArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            distributorDMTtxn = new DistributorDMTtxn();
                            distributorDMTtxn.setAccount_No(jsonObject1.optString("Account_No"));
                            // optDouble gives NaN when Total is missing or not numeric; each
                            // optString field falls back to an empty string.
                            distributorDMTtxn.setTotal(jsonObject1.optDouble("Total"));
                            distributorDMTtxn.setCustomer(jsonObject1.optString("Customer"));
                            distributorDMTtxn.setBeneficiary(jsonObject1.optString("Beneficiary"));
                            distributorDMTtxn.setIfsc(jsonObject1.optString("Ifsc"));
                            distributorDMTtxn.setUtr(jsonObject1.optString("utr"));
                            distributorDMTtxn.setStatus(jsonObject1.optString("Status"));
                            distributorDMTtxn.setRetailer(jsonObject1.optString("Retailer"));
                            distributorDMTtxn.setDate(jsonObject1.optString("Date"));

                            distributorDMTtxnArrayList.add(distributorDMTtxn);

                        }
                        // A new adapter and layout manager are attached each time, so the list
                        // shows only the latest response; an empty data array gives an empty list,
                        // not the no-data view.
                        distDMTTxnAdpt = new DistDMTTxnAdpt(DMTListActivityDist.this, distributorDMTtxnArrayList);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DMTListActivityDist.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(distDMTTxnAdpt);
                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);

                        Log.e("size"," "+distributorDMTtxnArrayList.size());
                    }
                    else {
                        // Any reply that is not a success hides the list and shows the no-data
                        // text instead.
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
                NetworkResponse networkResponse = error.networkResponse;
                // A toast appears for every error, timeouts and lost connections included. In
                // every error case the list and the no-data view are left as they were.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                Toast.makeText(DMTListActivityDist.this, "Network Error", Toast.LENGTH_LONG).show();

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
                Map<String, String> params = new HashMap<>();

                // Volley calls getParams when it builds the request body, so from and to are the
                // yyyy-MM-dd label texts at send time.
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from",""+fromdatetxt.getText().toString());
                params.put("to",""+todatetxt.getText().toString());


                Log.d("account_stateD", "" + params.toString());
                return params;
            }
        };

        // Queued through the application singleton under a fixed tag; Volley delivers both
        // callbacks on the main thread, which lets the listeners touch views directly.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "kkkkk");
    }
    /** DMT Transction Distributorside  API Call  $$$$$$$$$$$$$$$$**/

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Fetches again each time the activity comes back to the foreground, using the range
            // the labels show now.
            if (NetworkConnection.isNetworkAvailable(DMTListActivityDist.this)) {
                DMTDist();
            } else {
                Toast.makeText(DMTListActivityDist.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(DMTListActivityDist.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
