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
import com.rt.fastsolution.Adapter.RetailerFundReqAdpter;
import com.rt.fastsolution.Model.DistRetaFundReq;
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
 * "Retailers Fund Request" tab: the retailers' fund requests to this distributor between two dates
 * (as the Request tab of RetailerReqActivity), each with Approve and Reject.
 */
public class Distributorfundreq extends Fragment {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView listdata;
    Calendar myCalendar;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    List<DistRetaFundReq> fundtDataList1 = new ArrayList<>();
    RetailerFundReqAdpter retailerFundReqAdpter;

    public Distributorfundreq() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.distributorfundreq, container, false);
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
                if (networkOk()) {
                    Reqfundhistory();
                }
            }
        });
        if (networkOk()) {
            Reqfundhistory();
        }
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

    /** Toasts the `network` message when offline, as every screen does before a request. */
    private boolean networkOk() {
        try {
            if (!NetworkConnection.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private ProgressDialog showProgress() {
        ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        return pDialog;
    }

    /** Closes the progress and toasts "Network Error" when the server answered with an error status. */
    private Response.ErrorListener errorListener(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (error.networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private String url(int path) {
        return getResources().getString(R.string.BaseURL) + getResources().getString(path);
    }

    private void Reqfundhistory() {
        final ProgressDialog pDialog = showProgress();
        StringRequest req = new StringRequest(Request.Method.POST, url(R.string.Distreqfund), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestsresult", response);
                pDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        JSONArray data = jo.getJSONArray("data");
                        fundtDataList1 = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.getJSONObject(i);
                            DistRetaFundReq item = new DistRetaFundReq();
                            item.setAmount(row.optDouble("Amount"));
                            item.setName(row.optString("Name"));
                            item.setRequest_Id(row.optString("Request_Id"));
                            item.setRequest_On(row.optString("Request_On"));
                            item.setRetailermobileno(row.optString("Retailermobileno"));
                            item.setResponse_On(row.optString("Response_On"));
                            fundtDataList1.add(item);
                        }
                        retailerFundReqAdpter = new RetailerFundReqAdpter(getContext(), fundtDataList1, new RetailerFundReqAdpter.OnItemClicked() {
                            @Override
                            public void onApprove(int position) {
                                DistRetaFundReq item = fundtDataList1.get(position);
                                if (networkOk()) {
                                    Approved(item.getRequest_Id(), String.valueOf(item.getAmount()), item.getRetailermobileno());
                                }
                            }

                            @Override
                            public void OnReject(int position) {
                                if (networkOk()) {
                                    Reject(fundtDataList1.get(position).getRequest_Id());
                                }
                            }
                        });
                        listdata.setAdapter(retailerFundReqAdpter);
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
        }, errorListener(pDialog)) {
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

    /** Approve or reject: toasts " "+Message; on success empties the list and fetches it again. */
    private void answer(int path, final Map<String, String> params) {
        final ProgressDialog pDialog = showProgress();
        StringRequest req = new StringRequest(Request.Method.POST, url(path), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestAnswer", response);
                pDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        fundtDataList1.clear();
                        retailerFundReqAdpter.notifyDataSetChanged();
                        Reqfundhistory();
                    }
                    Toast.makeText(getContext(), " " + res_msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }

    private void Approved(String reqid, String reqamt, String reqby) {
        Map<String, String> params = new HashMap<>();
        params.put("openingbal", SharePrefs.getSharePrefStringValue("balance"));
        params.put("reqamt", reqamt);
        params.put("Reqby", reqby);
        params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
        params.put("reqid", reqid);
        answer(R.string.RetailersFundRequestApprove, params);
    }

    private void Reject(String reqid) {
        Map<String, String> params = new HashMap<>();
        params.put("reqid", reqid);
        answer(R.string.RetailersFundRequestReject, params);
    }
}
