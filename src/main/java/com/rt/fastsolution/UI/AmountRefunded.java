/*
 * Shows the refunds recorded for the logged-in mobile number between two chosen dates. The date
 * fields start at today and change only through dialogs that share one Calendar. onCreate,
 * onResume and the enter image each check connectivity and then call AmountRefundlist. That method
 * posts the mobile number and the two field texts to the refund-list endpoint behind a blocking
 * progress dialog. A successful JSON reply becomes RetaAmountRefundList rows in the ListView, any
 * other reply shows the no-data view, and a request failure closes the dialog with a toast.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.rt.fastsolution.Adapter.CustomAmountRefunded;
import com.rt.fastsolution.Model.RetaAmountRefundList;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmountRefunded extends Activity {


    ImageView back;
    ImageView enter;
    ListView recycler;
    /**
     * Scratch holder for the row being built in the parse loop; after a response it still points
     * at the last row added.
     */
    RetaAmountRefundList retaAmountRefundList;

    CustomAmountRefunded customAmountRefunded;
    /**
     * Replaced by a fresh list on each successful response, so rows from an earlier date range are
     * not kept.
     */
    List<RetaAmountRefundList> retaAmountRefundListList;
    /**
     * Mirror the field texts after each pick; the request itself reads the TextViews, not these
     * strings.
     */
    String fromdatestr,todatestr;
    TextView fromdatetxt,todatetxt;
    Calendar myCalendar;
    TextView no_data;

    DatePickerDialog.OnDateSetListener date =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();

        }
    };
    DatePickerDialog.OnDateSetListener date1 =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amountrefunded);
        back = (ImageView) findViewById(R.id.backimg);
        enter = (ImageView) findViewById(R.id.entertxt);
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        recycler = (ListView) findViewById(R.id.recycle);
        no_data = (TextView) findViewById(R.id.nodata);

        // Until the user picks a day, this also supplies the starting date of both dialogs.
        myCalendar = Calendar.getInstance();

        String myFormat1 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.ENGLISH);

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat2 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);


        // Both dates start at today
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        // Kept in step with the field text; updateLabelto refreshes it after each pick.
        todatestr=todatetxt.getText().toString();

        myCalendar.getTime();
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();

        myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog frmdateDialog =new DatePickerDialog(AmountRefunded.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps both pickers at the current moment, so no future day can be sent as a
                // bound.
                frmdateDialog.getDatePicker().setMaxDate(new Date().getTime());
                frmdateDialog.show();
            }
        });

        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog todateDialog =new DatePickerDialog(AmountRefunded.this, date1,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                todateDialog.getDatePicker().setMaxDate(new Date().getTime());
                todateDialog.show();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        try {
            // Sends only when a connection is reported; otherwise the user sees the network string
            // resource and the list keeps its earlier contents.
            if (NetworkConnection.isNetworkAvailable(this)) {

                AmountRefundlist();

            } else {
                Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(AmountRefunded.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Re-runs the search with whatever the two fields show now, so a new pick takes effect on
        // the next tap.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NetworkConnection.isNetworkAvailable(AmountRefunded.this)) {

                        AmountRefundlist();

                    } else {
                        Toast.makeText(AmountRefunded.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AmountRefunded.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Writes the picked day into the from field and its mirror string; nothing is requested until
     * enter is tapped or the screen resumes.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();
    }
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr=todatetxt.getText().toString();
        Log.d("dateto",""+todatestr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    private void AmountRefundlist() {
        // Not cancelable, so the back key cannot hide it. Each listener below dismisses it first,
        // so it stays up until a reply or error arrives.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        // The endpoint is the base URL string resource followed by the refund-list path resource.
        String Url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.amount_refund_list);

        Log.d("url", "" + Url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, which is why the views
                        // below can be changed directly.
                        Log.e("amount_refund", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            String responsecode = jsonObject.optString("responsecode");
                            String message = jsonObject.optString("Message");

                            // Success needs both flags: status "True" in any letter case and
                            // responsecode exactly "0". A missing key reads as empty through
                            // optString, which fails this test and shows the no-data view.
                            if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {

                                // getJSONArray throws when "data" is missing or not an array. The
                                // catch below only prints the trace and leaves the list and
                                // no-data views as they were.
                                JSONArray data = jsonObject.getJSONArray("data");

                                retaAmountRefundListList = new ArrayList<>();

                                // An empty array still takes this path and sets an adapter with no
                                // rows, so the no-data view stays hidden.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.getJSONObject(i);

                                    retaAmountRefundList = new RetaAmountRefundList();

                                    // optDouble yields NaN when Amount or Charges is missing or
                                    // not numeric, while the balance fields are kept as strings.
                                    retaAmountRefundList.setAmount(jsonObject1.optDouble("Amount"));
                                    retaAmountRefundList.setOpening_Balance(jsonObject1.optString("Opening_Balance"));
                                    retaAmountRefundList.setClosing_Balance(jsonObject1.optString("Closing_Balance"));
                                    // The model's date comes from the Refund_Date key.
                                    retaAmountRefundList.setDate(jsonObject1.optString("Refund_Date"));
                                    retaAmountRefundList.setClientRefId(jsonObject1.optString("ClientRefId"));
                                    retaAmountRefundList.setStatus(jsonObject1.optString("Status"));
                                    retaAmountRefundList.setCharges(jsonObject1.optDouble("Charges"));
                                    retaAmountRefundListList.add(retaAmountRefundList);
                                    Log.d("schdeulaorData", "" + retaAmountRefundListList.size());
                                }
                                // A new adapter for each response replaces the old one outright.
                                customAmountRefunded = new CustomAmountRefunded(AmountRefunded.this, retaAmountRefundListList);
                                recycler.setAdapter(customAmountRefunded);
                                recycler.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);

                            } else {
                                recycler.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = volleyError.networkResponse;
                // networkResponse is set only when the server answered with an HTTP status. The
                // toast is shown for timeouts and lost connections too.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }
                Toast.makeText(AmountRefunded.this, "Network Error", Toast.LENGTH_LONG)
                        .show();

                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before the NetworkError branch or it would be logged as the more general
                // type.
                if (volleyError instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (volleyError instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (volleyError instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (volleyError instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (volleyError instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (volleyError instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The mobile number comes from SharePrefs under the key u_mobile.
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());

                Log.d("retailers_remittance", "" + params.toString());
                return params;

            }
        };

        // Hands the request to the app-wide queue held by MyApplication; this method returns
        // before any reply arrives.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "kkkkk");
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (NetworkConnection.isNetworkAvailable(this)) {

                AmountRefundlist();

            } else {
                Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(AmountRefunded.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
