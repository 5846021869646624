/*
 * Shows the retailerfundreq layout as it is, with no listeners and no requests. The empty public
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
 * Blank "Fund Request" page (layout retailerfundreq), like DTHRecharge.
 */
public class Retailerfundreq extends Fragment {

    public Retailerfundreq() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.retailerfundreq, container, false);
    }
}
