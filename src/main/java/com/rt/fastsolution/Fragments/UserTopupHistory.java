/*
 * Supplies DateRangeList with the top-up history: its layout, path, the keys
 * Distributor/fromdate/todate, and a mapper from each data row to SelfTopupData for
 * SelfTopupAdapter. SelfFundRequest extends this class, keeping this adapter and mapping while
 * replacing the layout, path and keys.
 */
package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;

import com.rt.fastsolution.Adapter.SelfTopupAdapter;
import com.rt.fastsolution.Model.SelfTopupData;
import com.rt.fastsolution.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Topup History" tab: the distributor's top-ups to users between two dates, as UI.UserTopupHistory.
 */
public class UserTopupHistory extends DateRangeList {

    @Override
    int layout() {
        return R.layout.usertopuphistory;
    }

    @Override
    int path() {
        return R.string.topupuserhistory;
    }

    @Override
    String[] keys() {
        // Subclasses that replace these keys must keep the order user, from-date, to-date, because
        // fetch fills keys[0], keys[1] and keys[2] with exactly those values.
        return new String[]{"Distributor", "fromdate", "todate"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        List<SelfTopupData> topupdatalist = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            SelfTopupData selfTopupData = new SelfTopupData();
            // Amount and both balances become doubles through optDouble (NaN when absent); Date,
            // Type and ToUser stay text.
            selfTopupData.setAmount(jsonObject.optDouble("Amount"));
            selfTopupData.setClosebal(jsonObject.optDouble("Closing_Balance"));
            selfTopupData.setOpenbalnce(jsonObject.optDouble("Opening_Balance"));
            selfTopupData.setDate(jsonObject.optString("Date"));
            selfTopupData.setType(jsonObject.optString("Type"));
            selfTopupData.setTouser(jsonObject.optString("ToUser"));
            topupdatalist.add(selfTopupData);
        }
        return new SelfTopupAdapter(getContext(), topupdatalist);
    }
}
