/*
 * Lists the retailers' fund requests for the chosen dates through DateRangeList and lets each row
 * be approved or rejected. adapter rebuilds fundtDataList1 from the reply and gives
 * RetailerFundReqAdpter a callback that looks rows up by position in that same list. Approved and
 * Reject each fill their own params and hand them to answer. answer posts them, toasts the reply
 * and, on success, triggers fetch, so DateRangeList installs a fresh adapter.
 */
package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.rt.fastsolution.Adapter.RetailerFundReqAdpter;
import com.rt.fastsolution.Model.DistRetaFundReq;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.SharePrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Retailers Fund Request" tab: the retailers' fund requests to this distributor between two dates
 * (as the Request tab of RetailerReqActivity), each with Approve and Reject.
 */
public class Distributorfundreq extends DateRangeList {
    /**
     * Shared by adapter and the row callbacks, which index into it by position. It must therefore
     * stay the list the current adapter shows; adapter replaces it on every fetch.
     */
    List<DistRetaFundReq> fundtDataList1 = new ArrayList<>();
    RetailerFundReqAdpter retailerFundReqAdpter;

    @Override
    int layout() {
        return R.layout.distributorfundreq;
    }

    @Override
    int path() {
        return R.string.Distreqfund;
    }

    @Override
    String[] keys() {
        return new String[]{"Distributor", "fromdate", "todate"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        fundtDataList1 = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            DistRetaFundReq item = new DistRetaFundReq();
            // optDouble gives NaN when Amount is missing or not a number.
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
                    // The amount goes out as String.valueOf of the stored value, and reqby is the
                    // retailer mobile taken from the row.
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
        return retailerFundReqAdpter;
    }

    /** Approve or reject: toasts " "+Message; on success empties the list and fetches it again. */
    private void answer(int path, Map<String, String> params) {
        post(path, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        // The old adapter is notified after the clear, so it shows no rows while
                        // fetch's reply is pending. fetch then sets a new adapter, or shows nodata
                        // if that reply is not a success.
                        fundtDataList1.clear();
                        retailerFundReqAdpter.notifyDataSetChanged();
                        fetch();
                    }
                    // Shown for failures as well as successes; a reply without Message gives a
                    // toast of a single space.
                    Toast.makeText(getContext(), " " + res_msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void Approved(String reqid, String reqamt, String reqby) {
        Map<String, String> params = new HashMap<>();
        // openingbal is the balance string kept in SharePrefs, sent as stored. Distributor is the
        // signed-in user's mobile.
        params.put("openingbal", SharePrefs.getSharePrefStringValue("balance"));
        params.put("reqamt", reqamt);
        params.put("Reqby", reqby);
        params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
        params.put("reqid", reqid);
        answer(R.string.RetailersFundRequestApprove, params);
    }

    private void Reject(String reqid) {
        Map<String, String> params = new HashMap<>();
        // Rejecting needs only the request id; no amount or user keys are sent.
        params.put("reqid", reqid);
        answer(R.string.RetailersFundRequestReject, params);
    }
}
