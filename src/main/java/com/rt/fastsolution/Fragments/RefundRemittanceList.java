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
import com.rt.fastsolution.Adapter.CustomRefundRemittance;
import com.rt.fastsolution.Model.RefundedRemittiance;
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
 * "Refunded Remittance" tab: the retailer's refunded remittances between two dates
 * (amount_refund_list, mapped as AmountRefunded does). Fetched on create and on the enter icon.
 */
public class RefundRemittanceList extends Fragment {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView listdata;
    Calendar myCalendar;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public RefundRemittanceList() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.refundremittancelist, container, false);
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
                AmountRefundlist();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void AmountRefundlist() {
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.amount_refund_list);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("amount_refund", response);
                pDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    String responsecode = json.optString("responsecode");
                    if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {
                        JSONArray data = json.getJSONArray("data");
                        List<RefundedRemittiance> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.getJSONObject(i);
                            RefundedRemittiance item = new RefundedRemittiance();
                            item.setAmount(row.optDouble("Amount"));
                            item.setOpening_Balance(row.optString("Opening_Balance"));
                            item.setClosing_Balance(row.optString("Closing_Balance"));
                            item.setDate(row.optString("Refund_Date"));
                            item.setClientRefId(row.optString("ClientRefId"));
                            item.setStatus(row.optString("Status"));
                            item.setCharges(row.optDouble("Charges"));
                            list.add(item);
                        }
                        listdata.setAdapter(new CustomRefundRemittance(getContext(), list));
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
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }
}
