/*
 * Application subclass that owns the shared Volley request queue. onCreate stores the instance in
 * a static field, so getInstance returns null until the framework has created the application, and
 * the queue is built lazily on first use. Screens call post, which shows a modal progress dialog
 * and sends a form POST to BaseURL plus the path string. It dismisses the dialog on either outcome
 * before handing control on.
 */
package com.rt.fastsolution.UI;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rt.fastsolution.R;

import java.util.Map;

/**
 * The application: it holds the one Volley queue that every screen sends its requests through.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Built from the application context on the first request, so the queue holds no reference to
     * any activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets the queue's cancelAll(tag) cancel requests as a group. Every request sent
        // through post shares one tag.
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, "MyApplication");
    }

    /**
     * Posts the params to the path under the screen's Loading dialog and hands the reply to the
     * listener; "Network Error" is toasted when the request fails, with or without an error
     * status.
     */
    public void post(final Context screen, int path, final Map<String, String> params, final Response.Listener<String> listener) {
        // setCancelable(false) stops back from dismissing the dialog, so it stays until the
        // success or error callback closes it.
        final ProgressDialog pDialog = new ProgressDialog(screen);
        pDialog.setCancelable(false);
        pDialog.setMessage(screen.getResources().getString(R.string.Loading));
        pDialog.show();
        // The path is a string resource id appended to BaseURL with no separator added, so one of
        // the two strings must supply the slash.
        final String url = screen.getResources().getString(R.string.BaseURL) + screen.getResources().getString(path);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(url, response);
                pDialog.dismiss();
                // Called only on success. On an error this listener never runs, so the caller's
                // follow-up step, such as a reload, is skipped.
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // networkResponse is null when no HTTP reply arrived, as with a timeout or no
                // connection, so it is checked before statusCode is read.
                if (error.networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + error.networkResponse.statusCode);
                }
                Toast.makeText(screen, "Network Error", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map is returned as given, and StringRequest encodes it as the form body of
                // the POST.
                return params;
            }
        };
        addToRequestQueue(req, "kkkkk");
    }
}
