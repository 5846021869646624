package com.rt.fastsolution.Fragments;

import com.rt.fastsolution.R;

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
    String[] keys() {
        return new String[]{"mobile", "from", "to"};
    }
}
