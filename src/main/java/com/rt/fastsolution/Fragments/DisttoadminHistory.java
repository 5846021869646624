package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;

import com.rt.fastsolution.Adapter.ReqFundAdapternew;
import com.rt.fastsolution.Model.DisttoadminFundhistoryData;
import com.rt.fastsolution.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Fund Request History" tab of the distributor: its fund requests to the admin between two dates,
 * with their payment slips, as the history tab of UI.RetailerReqActivity.
 */
public class DisttoadminHistory extends DateRangeList {

    @Override
    int layout() {
        return R.layout.disttoadminhistory;
    }

    @Override
    int path() {
        return R.string.DistreqtoadminfundHistory;
    }

    @Override
    String[] keys() {
        return new String[]{"Distributor", "fromdate", "todate"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        List<DisttoadminFundhistoryData> fundList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            DisttoadminFundhistoryData fundData = new DisttoadminFundhistoryData();
            fundData.setAmount(jsonObject.getString("Amount"));
            fundData.setRequest_on(jsonObject.getString("Request_On"));
            fundData.setStatus(jsonObject.getString("Status"));
            fundData.setResponse_on(jsonObject.getString("Response_On"));
            // The slip, "data:image/...;base64,..."; "" when there is none.
            fundData.setImage(jsonObject.optString("Image"));
            fundList.add(fundData);
        }
        return new ReqFundAdapternew(getContext(), fundList);
    }
}
