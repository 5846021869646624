package com.rt.fastsolution.Fragments;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;

import java.util.Map;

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

    /**
     * Posts the params to the path under the Loading dialog and hands the reply to the listener;
     * "Network Error" is toasted when the server answered with an error status.
     */
    void post(int path, final Map<String, String> params, final Response.Listener<String> listener) {
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        final String url = getResources().getString(R.string.BaseURL) + getResources().getString(path);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(url, response);
                pDialog.dismiss();
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (error.networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }
}
