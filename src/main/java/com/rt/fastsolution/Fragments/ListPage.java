package com.rt.fastsolution.Fragments;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

/**
 * What every list page posts through: the network check, the progress dialog, the error toast and
 * the request URL, as ComplaintHistroy does them.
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

    ProgressDialog showProgress() {
        ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        return pDialog;
    }

    /** Closes the progress and toasts "Network Error" when the server answered with an error status. */
    Response.ErrorListener errorListener(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (error.networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    String url(int path) {
        return getResources().getString(R.string.BaseURL) + getResources().getString(path);
    }
}
