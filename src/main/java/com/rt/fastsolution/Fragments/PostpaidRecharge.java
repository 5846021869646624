/*
 * Shows the postpaidrecharge layout as it is, with no listeners and no requests. The empty public
 * constructor lets the system recreate the fragment after a configuration change.
 */
package com.rt.fastsolution.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rt.fastsolution.R;

/**
 * Blank "Postpaid" page (layout postpaidrecharge), like DTHRecharge.
 */
public class PostpaidRecharge extends Fragment {

    public PostpaidRecharge() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.postpaidrecharge, container, false);
    }
}
