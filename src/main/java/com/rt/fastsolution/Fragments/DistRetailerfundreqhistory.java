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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Adapter.ReqFundNewAdapter;
import com.rt.fastsolution.Model.DistReqFundHistoryData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;
import com.rt.fastsolution.UI.SharePrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * "Fund Request History" tab: the retailers' fund requests this distributor has answered, by
 * request date (Distreqfundhistory). Fetched on create and on the enter icon.
 */
public class DistRetailerfundreqhistory extends Fragment {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView listdata;
    Calendar myCalendar;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public DistRetailerfundreqhistory() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.distretailerfundreqhistory, container, false);
        myCalendar = Calendar.getInstance();
        fromdatetxt = rootView.findViewById(R.id.fromdatetxt);
        todatetxt = rootView.findViewById(R.id.todatetxt);
        entertxt = rootView.findViewById(R.id.entertxt);
        listdata = rootView.findViewById(R.id.listdata);
        nodata = rootView.findViewById(R.id.nodata);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(fromdatetxt);
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(todatetxt);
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

    /** Date picker for one label, no day after today. */
    private void pickDate(final TextView label) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(year, month, dayOfMonth);
                label.setText(sdf.format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    private void load() {
        try {
            if (!NetworkConnection.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                Reqfundhistory();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void Reqfundhistory() {
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.Distreqfundhistory);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestHistory", response);
                pDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    String responsecode = json.optString("responsecode");
                    if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {
                        JSONArray data = json.getJSONArray("data");
                        List<DistReqFundHistoryData> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.getJSONObject(i);
                            list.add(new DistReqFundHistoryData(row.optString("Amount"), row.optString("Request_On"),
                                    row.optString("Retailermobileno"), row.optString("Status"), row.optString("Response_On"),
                                    row.optString("Name"), row.optString("Request_Id")));
                        }
                        listdata.setAdapter(new ReqFundNewAdapter(getContext(), list));
                        listdata.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        listdata.setVisibility(View.GONE);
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
                if (error.networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxt.getText().toString());
                params.put("todate", todatetxt.getText().toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }
}
