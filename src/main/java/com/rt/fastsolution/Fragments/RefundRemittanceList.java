/*
 * Fills DateRangeList for the refunded-remittance list: its layout, path, the keys mobile/from/to
 * and a row mapper into RefundedRemittiance for CustomRefundRemittance. success is overridden
 * because this reply marks success with "True" instead of the inherited "Success".
 */
package com.rt.fastsolution.Fragments;

import android.widget.ListAdapter;

import com.rt.fastsolution.Adapter.CustomRefundRemittance;
import com.rt.fastsolution.Model.RefundedRemittiance;
import com.rt.fastsolution.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Refunded Remittance" tab: the user's refunded transfers between two dates, from the list that
 * AmountRefunded shows.
 */
public class RefundRemittanceList extends DateRangeList {

    @Override
    int layout() {
        return R.layout.refundremittancelist;
    }

    @Override
    int path() {
        return R.string.amount_refund_list;
    }

    @Override
    String success() {
        // Compared with equalsIgnoreCase in fetch, so "true" also counts, as long as responsecode
        // is "0".
        return "True";
    }

    @Override
    String[] keys() {
        return new String[]{"mobile", "from", "to"};
    }

    @Override
    ListAdapter adapter(JSONArray data) throws JSONException {
        List<RefundedRemittiance> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            RefundedRemittiance item = new RefundedRemittiance();
            // Amount and Charges are parsed as doubles (NaN when absent). The balances stay as
            // text, and the date comes from the Refund_Date key.
            item.setAmount(row.optDouble("Amount"));
            item.setOpening_Balance(row.optString("Opening_Balance"));
            item.setClosing_Balance(row.optString("Closing_Balance"));
            item.setDate(row.optString("Refund_Date"));
            item.setClientRefId(row.optString("ClientRefId"));
            item.setStatus(row.optString("Status"));
            item.setCharges(row.optDouble("Charges"));
            list.add(item);
        }
        return new CustomRefundRemittance(getContext(), list);
    }
}
