package com.rt.fastsolution.Fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.Response;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;

import java.util.Map;

/**
 * What every list page posts through: the network check, then the progress dialog, the request and
 * the error toast, as ComplaintHistroy does them.
 */
public abstract class ListPage extends Fragment {

    /** Toasts the `network` message when offline, as every screen does before a request. */
    boolean networkOk() {
        try {
            if (!NetworkConnection.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Posts the params to the path under this page's Loading dialog: MyApplication.post. */
    void post(int path, Map<String, String> params, Response.Listener<String> listener) {
        MyApplication.getInstance().post(getContext(), path, params, listener);
    }
}
