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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Adapter.SelfTopupAdapter;
import com.rt.fastsolution.Model.SelfTopupData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;
import com.rt.fastsolution.UI.SharePrefs;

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

/**
 * "Topup History" tab: the distributor's top-ups to users between two dates, as UI.UserTopupHistory.
 */
public class UserTopupHistory extends Fragment {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView topuplits;
    Calendar myCalendar;

    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(year, monthOfYear, dayOfMonth);
            fromdatetxt.setText(format(myCalendar));
        }
    };
    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(year, monthOfYear, dayOfMonth);
            todatetxt.setText(format(myCalendar));
        }
    };

    public UserTopupHistory() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usertopuphistory, container, false);
        myCalendar = Calendar.getInstance();
        fromdatetxt = rootView.findViewById(R.id.fromdatetxt);
        todatetxt = rootView.findViewById(R.id.todatetxt);
        entertxt = rootView.findViewById(R.id.entertxt);
        topuplits = rootView.findViewById(R.id.listview);
        nodata = rootView.findViewById(R.id.nodata);

        // Both labels start at today.
        fromdatetxt.setText(format(myCalendar));
        todatetxt.setText(format(myCalendar));

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(fromDateListener);
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(toDateListener);
            }
        });
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
        return rootView;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Date picker on the shared calendar; no day after today. */
    private void showPicker(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /** Fetches the list, or shows the network toast when offline. */
    private void load() {
        try {
            if (!NetworkConnection.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                topupuserhistory();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void topupuserhistory() {
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.topupuserhistory);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("topupuserhistoryresult", response);
                pDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.optString("status");
                    String responsecode = jObj.optString("responsecode");
                    if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        List<SelfTopupData> topupdatalist = new ArrayList<SelfTopupData>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            SelfTopupData selfTopupData = new SelfTopupData();
                            selfTopupData.setAmount(jsonObject.optDouble("Amount"));
                            selfTopupData.setClosebal(jsonObject.optDouble("Closing_Balance"));
                            selfTopupData.setOpenbalnce(jsonObject.optDouble("Opening_Balance"));
                            selfTopupData.setDate(jsonObject.optString("Date"));
                            selfTopupData.setType(jsonObject.optString("Type"));
                            selfTopupData.setTouser(jsonObject.optString("ToUser"));
                            topupdatalist.add(selfTopupData);
                        }
                        topuplits.setAdapter(new SelfTopupAdapter(getContext(), topupdatalist));
                        topuplits.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        topuplits.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Log.e("Volley", "topupuserhistory: " + error);
                if (error.networkResponse != null) {
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxt.getText().toString());
                params.put("todate", todatetxt.getText().toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strReq, "kkkkk");
    }
}
