/*
 * Shows a list of DMT transactions for a chosen date range and amount filter, fetched from a
 * server and listed in a RecyclerView. onCreate sets both date labels to today and wires the date
 * pickers, the filter spinner, the back icon and the enter icon. DMTRetailer runs from onCreate,
 * from every onResume and from each enter tap, but only when NetworkConnection reports a network.
 * It posts the current label text, the spinner choice and the stored mobile value, then either
 * fills the list through RetailerDMttxnAdp or shows the no-data view. Both pickers share one
 * Calendar, and Otherstr carries the spinner choice into the request.
 */
package com.rt.fastsolution.UI;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.rt.fastsolution.Adapter.RetailerDMttxnAdp;
import com.rt.fastsolution.Model.RetaDMTtxn;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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

public class DMTListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on each successful response, so the shown rows always come from the
     * most recent fetch.
     */
    ArrayList<RetaDMTtxn> retaDMTtxnArrayList;
    RetaDMTtxn retaDMTtxn;
    RetailerDMttxnAdp retailerDMttxnAdp;
    TextView no_data;
    ImageView entertxt;
    TextView fromdatetxt, todatetxt;
    /**
     * Copies of the label text kept by the label updaters; the request reads the TextViews
     * directly, not these strings.
     */
    String fromdatestr, todatestr;
    /**
     * Shared by both date pickers: each picker opens at whatever date the other last set, not at
     * its own label's date.
     */
    Calendar myCalendar;
    SearchableSpinner othetsp;
    /**
     * Starts as "All", matching the spinner's first entry, so a fetch made before any selection
     * still sends a filter value.
     */
    String Otherstr = "All";
    /**
     * Spinner entries; the chosen text is sent unchanged as the "other" request parameter.
     */
    String[] other = {"All", "1-100", "1-500", "1-1000"};

    /**
     * Parses only text in yyyy-MM-dd form and throws ParseException for anything else, such as the
     * dd-MM-yyyy text the labels hold.
     */
    public Date getdate(String dateStr) throws ParseException {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.parse(dateStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmtlist);

        myCalendar = Calendar.getInstance();

        fromdatetxt = (TextView)findViewById(R.id.fromdatetxt);
        todatetxt = (TextView)findViewById(R.id.todatetxt);

        entertxt = (ImageView)findViewById(R.id.enter);
        recyclerView = (RecyclerView)findViewById(R.id.recycler);
        no_data = (TextView)findViewById(R.id.nodata);
        othetsp = (SearchableSpinner)findViewById(R.id.othersp);

        // Only the dd-MM-yyyy format is used here; both labels start as today's date in that form.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        String todate = format.format(myCalendar.getTime());
        todatetxt.setText(todate);
        Date enddate = myCalendar.getTime();
        String startdate = format.format(myCalendar.getTime());
        fromdatetxt.setText(startdate);
        myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(DMTListActivity.this, date,
                        myCalendar.get(myCalendar.YEAR), myCalendar.get(myCalendar.MONTH),
                        myCalendar.get(myCalendar.DAY_OF_MONTH));
                // Caps the picker at the current moment so a future start date cannot be chosen;
                // the to-date picker below does the same.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();

            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(DMTListActivity.this, date1,
                        myCalendar.get(myCalendar.YEAR), myCalendar.get(myCalendar.MONTH),
                        myCalendar.get(myCalendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();

            }
        });

        ImageView back = findViewById(R.id.backimg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity and closes the screens above it.
                Intent mainIntent = new Intent(DMTListActivity.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
            }
        });

        // Backs the searchable spinner with the fixed entries in other, using the platform's stock
        // item and drop-down layouts.
        ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, other);
        type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        othetsp.setAdapter(type_adapter);

        othetsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean visible;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the displayed text rather than the index, so the server receives strings
                // such as "1-500".
                Otherstr = adapterView.getItemAtPosition(i).toString();
                Log.d("Otherstr", i + Otherstr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // First fetch on creation; if there is no network only a toast appears and the list stays
        // as laid out.
        try {
            if (!NetworkConnection.isNetworkAvailable(DMTListActivity.this)) {
                Toast.makeText(DMTListActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                DMTRetailer();
            }
        } catch (Exception e) {
            // Any exception thrown while checking the network or starting the request is shown as
            // a toast with its message.
            Toast.makeText(DMTListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Tapping enter re-runs the fetch with whatever dates and filter are shown at that moment.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!NetworkConnection.isNetworkAvailable(DMTListActivity.this)) {
                        Toast.makeText(DMTListActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        DMTRetailer();
                    }
                } catch (Exception e) {
                    Toast.makeText(DMTListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Writes the shared Calendar's date into the from label in dd-MM-yyyy form and keeps a copy of
     * that text in fromdatestr.
     */
    private void updateLabelfrom() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String fromdate = format2.format(myCalendar.getTime());
        fromdatetxt.setText(fromdate);
        fromdatestr = fromdatetxt.getText().toString();
    }

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, as Calendar's are, so they pass straight through:
            // day 5 with monthOfYear 2 becomes "05-03-" plus the year in the label.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };
    /**
     * Same as the from-date listener, but the result goes to the to label.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }

    };

    /**
     * Mirrors updateLabelfrom for the to label, keeping the text in todatestr and logging it.
     */
    private void updateLabelto() {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String todate = format.format(myCalendar.getTime());
        todatetxt.setText(todate);
        Date enddate = myCalendar.getTime();
        todatestr = todatetxt.getText().toString();
        Log.d("dateto", "" + todatestr);
    }

    @Override

    public void onBackPressed() {
        // super finishes this activity, and MainActivity is then returned to, closing the screens
        // above it.
        super.onBackPressed();
        startActivity(new Intent(DMTListActivity.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Shows a modal loading dialog, posts the filter to BaseURL plus the transaction path, and
     * updates the list or the no-data view from the reply. The dialog cannot be cancelled by the
     * user and closes only in the response or error callback.
     */
    private void DMTRetailer() {
        final ProgressDialog pDialog = new ProgressDialog(DMTListActivity.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.reta_dmt_transaction);
        Log.d("url_req", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dmt_dist", "" + response);
                // The dialog closes before parsing, so it is already gone even when the JSON turns
                // out to be malformed.
                pDialog.dismiss();
                pDialog.cancel();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String code = jsonObject.optString("responsecode");
                    String Message = jsonObject.optString("Message");
                    // Rows are shown only when status equals "Success" ignoring case and
                    // responsecode is exactly "0"; any other reply, including a missing field,
                    // which optString returns as an empty string, shows the no-data view.
                    if (status.equalsIgnoreCase("Success") && code.equalsIgnoreCase("0")) {
                        // getJSONArray throws if "data" is absent or not an array; the catch below
                        // then only prints the trace, leaving the views as they were.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        retaDMTtxnArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            retaDMTtxn = new RetaDMTtxn();

                            // Missing numeric keys give NaN through optDouble and missing text
                            // keys give an empty string, so a partial row still gets added.
                            retaDMTtxn.setCharges(object.optDouble("Charges"));
                            retaDMTtxn.setTotal(object.optDouble("Total"));
                            retaDMTtxn.setCustomer(object.optString("Customer"));
                            retaDMTtxn.setBeneficiary(object.optString("Beneficiary"));
                            retaDMTtxn.setAccount_No(object.optString("Trans_Id"));
                            retaDMTtxn.setIfsc(object.optString("Reverse_date"));
                            retaDMTtxn.setUtr(object.optString("CustomerName"));
                            retaDMTtxn.setStatus(object.optString("Status"));
                            retaDMTtxn.setAmount(object.optDouble("Amount"));
                            retaDMTtxn.setDate(object.optString("Date"));
                            retaDMTtxn.setType(object.optString("Type"));
                            retaDMTtxnArrayList.add(retaDMTtxn);
                        }

                        // The click callback is left empty, so tapping a row does nothing here.
                        retailerDMttxnAdp = new RetailerDMttxnAdp(DMTListActivity.this, retaDMTtxnArrayList, new RetailerDMttxnAdp.OnItemClicked() {
                            @Override
                            public void OnActionclick(int position) {

                            }
                        });
                        // A new LinearLayoutManager and adapter are attached on every success,
                        // replacing whatever list was shown before.
                        RecyclerView.LayoutManager recyce = new LinearLayoutManager(DMTListActivity.this);

                        recyclerView.setLayoutManager(recyce);
                        recyclerView.setAdapter(retailerDMttxnAdp);

                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        Log.e("size", " " + retaDMTtxnArrayList.size());
                    } else {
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
                NetworkResponse response = error.networkResponse;
                // A toast appears for every error, timeouts and lost connections included.
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(DMTListActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                // Volley's NoConnectionError is a subclass of NetworkError, so it has to be tested
                // before NetworkError or it would be logged under the more general name.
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

                // The mobile value comes from SharePrefs under the "u_mobile" key.
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());
                params.put("other", Otherstr);


                Log.d("account_stateD", params.toString());
                return params;
            }
        };

        // Sends the request through the app-wide queue, tagged so it can be found in that queue.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "kkkkk");
    }

    @Override
    protected void onResume() {
        // Fetches again each time the screen returns to the foreground, using the dates and filter
        // still shown.
        super.onResume();
        try {
            if (!NetworkConnection.isNetworkAvailable(DMTListActivity.this)) {
                Toast.makeText(DMTListActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                DMTRetailer();
            }
        } catch (Exception e) {
            Toast.makeText(DMTListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
