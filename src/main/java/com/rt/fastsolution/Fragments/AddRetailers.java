/*
 * Inflates the addretailers layout and returns it as the fragment's view, with no views looked up
 * or wired during creation.
 */
package com.rt.fastsolution.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.rt.fastsolution.R;

public class AddRetailers extends Fragment implements View.OnClickListener {
    RecyclerView rcvChat;
    LinearLayoutManager linearLayoutManager1;
    EditText etText;
    private ImageView home,tv_submit,ivMenu;
    private String blockCharacterSet = "[]{}";
    /**
     * Rejects an edit when the whole typed text is found inside "[]{}", such as a single "[" or
     * the pair "]{", by returning "" in its place. Returning null keeps the input as typed. Text
     * with a brace mixed among other characters, such as a pasted "a[", does not match and is
     * kept.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.addretailers, container, false);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }

    }
}
