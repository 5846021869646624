package com.rt.fastsolution.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.MyApplication;
import com.rt.fastsolution.UI.SharePrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A list page of one date range, built as ComplaintHistroy: both date labels start at today
 * (yyyy-MM-dd) and their pickers stop at today; the rows are fetched by POST when the view is made
 * and on the enter icon, and shown on a success reply, the nodata view on any other.
 */
public abstract class DateRangeList extends Fragment {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView listview;
    Calendar myCalendar;

    /** The page's layout, holding fromdatetxt, todatetxt, entertxt, listview and nodata. */
    abstract int layout();

    /** The path string posted to. */
    abstract int path();

    /** The POST params for the signed-in user and the range on the labels. */
    abstract Map<String, String> params(String mobile, String from, String to);

    /** The adapter over the reply's data rows. */
    abstract ListAdapter adapter(JSONArray data) throws JSONException;

    /** The status of a success reply, whose responsecode is "0". */
    String success() {
        return "Success";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(layout(), container, false);
        myCalendar = Calendar.getInstance();
        fromdatetxt = rootView.findViewById(R.id.fromdatetxt);
        todatetxt = rootView.findViewById(R.id.todatetxt);
        entertxt = rootView.findViewById(R.id.entertxt);
        listview = rootView.findViewById(R.id.listview);
        nodata = rootView.findViewById(R.id.nodata);
        fromdatetxt.setText(format(myCalendar));
        todatetxt.setText(format(myCalendar));
        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(fromdatetxt);
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(todatetxt);
            }
        });
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkOk()) {
                    fetch();
                }
            }
        });
        if (networkOk()) {
            fetch();
        }
        return rootView;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Date picker for one label on the shared calendar; no day after today. */
    private void pickDate(final TextView label) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(year, month, dayOfMonth);
                label.setText(format(myCalendar));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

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

    void fetch() {
        final ProgressDialog pDialog = showProgress();
        StringRequest req = new StringRequest(Request.Method.POST, url(path()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("DateRangeList", response);
                pDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("status").equalsIgnoreCase(success())
                            && json.optString("responsecode").equalsIgnoreCase("0")) {
                        listview.setAdapter(adapter(json.getJSONArray("data")));
                        listview.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                return params(SharePrefs.getSharePrefStringValue("u_mobile"),
                        fromdatetxt.getText().toString(), todatetxt.getText().toString());
            }
        };
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }
}
