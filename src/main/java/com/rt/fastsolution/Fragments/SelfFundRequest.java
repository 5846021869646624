package com.rt.fastsolution.Fragments;

import com.rt.fastsolution.R;

import java.util.HashMap;
import java.util.Map;

/**
 * "Self Fund Request" tab: the user's own top-ups between two dates, as UI.SelfFundRequest. The rows
 * are those of UserTopupHistory.
 */
public class SelfFundRequest extends UserTopupHistory {

    @Override
    int layout() {
        return R.layout.selffundrequest;
    }

    @Override
    int path() {
        return R.string.selftopupuserhistory;
    }

    @Override
    Map<String, String> params(String mobile, String from, String to) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("from", from);
        params.put("to", to);
        return params;
    }
}
