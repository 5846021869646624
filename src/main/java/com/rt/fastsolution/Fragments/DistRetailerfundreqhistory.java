/*
 * Gives DateRangeList what it needs for the answered fund-request history: a layout, a posted
 * path, three POST keys and an adapter over the reply rows. DateRangeList runs the fetch when the
 * view is made and when the enter icon is tapped. This class only turns each data row into a
 * DistReqFundHistoryData for ReqFundNewAdapter.
 */
package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;

import com.rt.fastsolution.Adapter.ReqFundNewAdapter;
import com.rt.fastsolution.Model.DistReqFundHistoryData;
import com.rt.fastsolution.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Fund Request History" tab: the retailers' fund requests that this distributor has answered,
 * between two dates.
 */
public class DistRetailerfundreqhistory extends DateRangeList {

    @Override
    int layout() {
        return R.layout.distretailerfundreqhistory;
    }

    @Override
    int path() {
        return R.string.Distreqfundhistory;
    }

    @Override
    String[] keys() {
        return new String[]{"Distributor", "fromdate", "todate"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        List<DistReqFundHistoryData> list = new ArrayList<>();
        // Fields are read with optString, so a missing key becomes an empty string instead of an
        // exception. Only a row that is not a JSON object throws here.
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            list.add(new DistReqFundHistoryData(row.optString("Amount"), row.optString("Request_On"),
                    row.optString("Retailermobileno"), row.optString("Status"), row.optString("Response_On"),
                    row.optString("Name"), row.optString("Request_Id")));
        }
        return new ReqFundNewAdapter(getContext(), list);
    }
}
