package com.rt.fastsolution.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.SharePrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A list page of one date range, built as ComplaintHistroy: both date labels start at today
 * (yyyy-MM-dd) and their pickers stop at today; the rows are fetched by POST when the view is made
 * and on the enter icon, and shown on a success reply, the nodata view on any other.
 */
public abstract class DateRangeList extends ListPage {
    TextView fromdatetxt, todatetxt, nodata;
    ImageView entertxt;
    ListView listview;
    Calendar myCalendar;

    /** The page's layout, holding fromdatetxt, todatetxt, entertxt, listview and nodata. */
    abstract int layout();

    /** The path string posted to. */
    abstract int path();

    /** The POST keys of the signed-in user, the from date and the to date. */
    abstract String[] keys();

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

    void fetch() {
        String[] keys = keys();
        Map<String, String> params = new HashMap<>();
        params.put(keys[0], SharePrefs.getSharePrefStringValue("u_mobile"));
        params.put(keys[1], fromdatetxt.getText().toString());
        params.put(keys[2], todatetxt.getText().toString());
        post(path(), params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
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
        });
    }
}
