/*
 * Inflates the dthrechrge layout and returns it as the fragment's view; no views are looked up or
 * wired during creation.
 */
package com.rt.fastsolution.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rt.fastsolution.R;

public class DTHRecharge extends Fragment implements View.OnClickListener {

    FloatingActionButton fb_aksquestion;
    RecyclerView videoList;
    RecyclerView.LayoutManager abc;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies only layout parameters, and false stops the inflater from
        // attaching the view, which the fragment manager does itself.
        View rootView = inflater.inflate(R.layout.dthrechrge, container, false);
        return rootView;
    }

    @Override
    public void onClick(View view) {

    }
}
