/*
 * Gives DateRangeList the retailer's own fund-request history: its layout, path, the keys
 * mobile/fromdate/todate, and a mapper from each data row to ReqFunddataNew for
 * CustomRetaReqFundHist. A reply counts as success on the inherited "Success" status with
 * responsecode "0".
 */
package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;

import com.rt.fastsolution.Adapter.CustomRetaReqFundHist;
import com.rt.fastsolution.Model.ReqFunddataNew;
import com.rt.fastsolution.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Fund Request History" tab of the retailer: its own fund requests to the distributor between two
 * dates.
 */
public class Retailerfundreqhistory extends DateRangeList {

    @Override
    int layout() {
        return R.layout.retailerfundreqhistory;
    }

    @Override
    int path() {
        return R.string.Retareqfundhistory;
    }

    @Override
    String[] keys() {
        // DateRangeList.fetch puts the SharePrefs u_mobile value under the first key and the two
        // yyyy-MM-dd labels under the others, in this order.
        return new String[]{"mobile", "fromdate", "todate"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        List<ReqFunddataNew> reqFundList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            ReqFunddataNew reqFunddataNew = new ReqFunddataNew();
            // Amount is parsed as a double and becomes NaN if missing; the other fields stay text.
            reqFunddataNew.setAmount(jsonObject.optDouble("Amount"));
            reqFunddataNew.setRequest_on(jsonObject.optString("Request_On"));
            reqFunddataNew.setStatus(jsonObject.optString("Status"));
            reqFunddataNew.setResponse_on(jsonObject.optString("Response_On"));
            reqFundList.add(reqFunddataNew);
        }
        return new CustomRetaReqFundHist(getContext(), reqFundList);
    }
}
