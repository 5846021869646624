/*
 * Shows the user's complaint history for a date range. Both date labels start at today in
 * yyyy-MM-dd form, and tapping either one opens a date picker, capped at today, that writes back
 * into that label. The history is fetched once when the view is created and again on each tap of
 * entertxt, in both cases only if NetworkConnection reports a network. complainthistoryhistory
 * posts the mobile number and the two label texts. On success it rebuilds the list with a new
 * ComplaintAdapterNew; otherwise it shows the nodata view.
 */
package com.rt.fastsolution.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rt.fastsolution.Adapter.ComplaintAdapterNew;
import com.rt.fastsolution.Model.ComplaintData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;
import com.rt.fastsolution.UI.SharePrefs;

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

public class ComplaintHistroy extends Fragment {
    TextView fromdatetxt, todatetxt;
    /**
     * One calendar is shared by both pickers and both listeners, so picking a from date also moves
     * where the to-date picker opens, and the other way round.
     */
    Calendar myCalendar;
    ComplaintData complaintData;
    /**
     * Copies of the label texts, set only when a date is picked; the request reads the labels
     * directly.
     */
    String fromdatestr, todatestr;
    ImageView entertxt;
    ListView cmplaintlits;
    ArrayList<ComplaintData> complaintDataList;
    ComplaintAdapterNew complaintDatanew;
    TextView nodata;

    /**
     * Copies the picked year, month and day into myCalendar and redraws the from label;
     * monthOfYear is zero-based like Calendar.MONTH, so it can be set as is.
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
    /**
     * Works the same way as the from listener, but redraws the to label.
     */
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
     * Parses a yyyy-MM-dd string using the default locale; text that does not match throws
     * ParseException.
     */
    public Date getdate(String dateString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(dateString);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.complainthistory, container, false);
        // Starts at the current moment, so the default range covers today only.
        myCalendar = Calendar.getInstance();
        //get Reference
        fromdatetxt = rootView.findViewById(R.id.fromdatetxt);
        todatetxt = rootView.findViewById(R.id.todatetxt);
        entertxt = rootView.findViewById(R.id.entertxt);
        cmplaintlits = rootView.findViewById(R.id.listview);

        //date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        nodata = rootView.findViewById(R.id.nodata);


        //to date
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        Date todate = myCalendar.getTime();



        //from date
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        Date fromdate = myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(getContext(), fromDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Allows dates up to now; there is no lower bound on earlier dates.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(getContext(), toDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });

        // Any exception from the network check or from starting the request is shown as a toast
        // with its message, so view creation still returns the view.
        try {
            if (!NetworkConnection.isNetworkAvailable(getActivity())) {

                Toast.makeText(getActivity(), getResources().getString(R.string.network),
                        Toast.LENGTH_SHORT).show();

            } else {

                // Runs during onCreateView, so the first load needs no tap.
                complainthistoryhistory();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        //ENTER ONCLICKLISTNER

        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reloads using whatever the labels show at the moment of the tap, with the same
                // network check and error toast as the first load.
                try {
                    if (!NetworkConnection.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.network),
                                Toast.LENGTH_SHORT).show();

                    } else {

                        complainthistoryhistory();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        return rootView;
    }

    private void updateLabelfrom() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        // Read back from the label just written, so the string matches the yyyy-MM-dd text the
        // request sends.
        fromdatestr = fromdatetxt.getText().toString();
    }

    private void updateLabelto() {


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        Date todate = myCalendar.getTime();
        todatestr = todatetxt.getText().toString();

        Log.d("dateto","" +todatestr);


    }


    /**
     * Sends the request and handles both outcomes; a progress dialog that cannot be cancelled
     * stays on screen from this call until one of the two listeners runs.
     */
    private void complainthistoryhistory() {


        final ProgressDialog pDialog = new ProgressDialog(getContext());


        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        // The endpoint is the BaseURL string resource followed by the addcomplainthistory
        // resource.
        final String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.addcomplainthistory);
        Log.d("url", url);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("complinthistoryresult", response);
                // Closes the dialog before parsing, so a JSON failure does not leave it open.
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject data = new JSONObject(response);
                    String status = data.optString("status");
                    String statuscode = data.optString("responsecode");

                    // Both checks compare text ignoring case, so "success" passes. A numeric
                    // responsecode of 0 also passes, because optString turns it into "0".
                    if (status.equalsIgnoreCase("Success") && statuscode.equalsIgnoreCase("0")) {

                        // getJSONArray throws if "data" is missing or is not an array; the catch
                        // below only prints the trace, leaving the list and nodata views as they
                        // were.
                        JSONArray jsonArray = data.getJSONArray("data");

                        // A new list is made per response, so results replace the earlier ones
                        // rather than being added to them.
                        complaintDataList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            // A new ComplaintData is made per entry, with the field reused to hold
                            // the entry being filled.
                            complaintData = new ComplaintData();


                            // Each of the seven keys is read with getString, so a single missing
                            // key throws and stops the whole parse before any adapter is set.
                            String date_time = c.getString("Date");
                            complaintData.setDate(c.getString("Date"));

                            String replayon = c.getString("Replyon");
                            complaintData.setReplyon(c.getString("Replyon"));

                            String type = c.getString("Type");
                            complaintData.setType(c.getString("Type"));
                            Log.d("Type", type);

                            String datemobno = c.getString("Relatedmobileno");
                            complaintData.setMob(c.getString("Relatedmobileno"));

                            String description = c.getString("Message");
                            complaintData.setMsg(c.getString("Message"));

                            String status1 = c.getString("Status");
                            complaintData.setStatus(c.getString("Status"));

                            String replay = c.getString("Reply");
                            complaintData.setReply(c.getString("Reply"));
                            complaintDataList.add(complaintData);
                            Log.d("schdeulaorData", "" + complaintDataList.size());


                        }

                        // A new adapter is made per response. A success with an empty data array
                        // still shows the list, now with no rows, and hides nodata.
                        complaintDatanew = new ComplaintAdapterNew(getContext(), complaintDataList);
                        cmplaintlits.setAdapter(complaintDatanew);
                        cmplaintlits.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);


                    } else {
                        // Any other status or code hides the list and shows nodata.
                        cmplaintlits.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors close the dialog too and show a toast; the status code, when an HTTP
                // response came back, and the failure's type are logged.
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();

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

                // Volley calls getParams when it builds the form body, so the dates sent are those
                // in the labels at send time; the mobile number comes from shared preferences
                // under "u_mobile".
                params.put("Mobileno", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxt.getText().toString());
                params.put("todate", todatetxt.getText().toString());
                Log.d("Password44", params.toString());


                return params;
            }
        };
        // Queued on the application's shared request queue under a fixed tag.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "kkkkk");

    }
}
