/*
 * Lets a distributor work through retailer fund requests in two tabs: pending requests, which can
 * be approved or rejected, and a request history. Each tab has its own pair of from/to date
 * labels. Date-picker callbacks write the picked day into a Calendar field and a label. Each
 * network call then reads the labels when Volley builds the POST body. GetTag switches the visible
 * panels and stores the active tab as the tag on fund_req, which onCreate and onRestart read to
 * decide what to load. Approving or rejecting posts to the server and, on success, reloads the
 * pending list. Every request shows a non-cancelable ProgressDialog until its success or error
 * callback dismisses it.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.card.MaterialCardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Adapter.ReqFundAdapNEW;
import com.rt.fastsolution.Adapter.RetailerFundReqAdpter;
import com.rt.fastsolution.Model.DistReqFundData;
import com.rt.fastsolution.Model.DistRetaFundReq;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag on fund_req, set by GetTag, is the only record of which tab is active. Both tabs share
 * this one activity instance's fields.
 */
public class RetailerReqActivity extends Activity {
    ImageView back,entertxt,entertxtn;
    ListView recycler,recycler_one;
    Button approve_btn,reject_btn;
    TextView fund_req,hist_req,nodata,nodata_new;
    LinearLayout fund,history;
    View view_req,view_hist;
    /**
     * Rows of the history tab, backing the ReqFundAdapNEW built in ReqfundhistoryHist; each
     * successful or failed history reply replaces it with a new list instead of clearing it.
     */
    private List<DistReqFundData> fundtDataList = new ArrayList<>();
    /**
     * Rows of the pending tab; the approve and reject callbacks index into this field by adapter
     * position, so it must be the list the current adapter was built with, which Reqfundhistory
     * keeps true by assigning both together.
     */
    private List<DistRetaFundReq> fundtDataList1 = new ArrayList<>();
    RetailerFundReqAdpter retailerFundReqAdpter;
    RelativeLayout relativeLayout,relativeLayout1;
    MaterialCardView funreq,reqhist;
    String  mobileno,requestid,Amount;
    private Context act;
    /**
     * myCalendar receives dates picked on the request tab and myCalendar1 those of the history
     * tab. mycalendar2 and mycalendar3 are only ever read, never set, so they stay at the moment
     * onCreate ran.
     */
    Calendar  myCalendar,myCalendar1,mycalendar2,mycalendar3;
    TextView fromdatetxt, todatetxt,fromdatetxtn, todatetxtn;
    /**
     * Copies of the label texts kept after each change; the requests read the TextViews themselves
     * in getParams, not these strings.
     */
    String todatestr, fromdatestr,todatestrn, fromdatestrn;
    /**
     * Both use yyyy-MM-dd with zero padding, so month index 2 and day 5 give a string ending in
     * -03-05; the ENGLISH locale keeps digits ASCII whatever the device language.
     */
    SimpleDateFormat sdf,sdf2;
    /**
     * Scratch field reassigned to a fresh object on each loop pass in Reqfundhistory, so every
     * list entry is a distinct object.
     */
    DistRetaFundReq distRetaFundReq ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout providing the ids; a missing id yields
        // null and fails on first use.
        setContentView(R.layout.activity_retailerreq);
        back=findViewById(R.id.backimg);
        recycler=findViewById(R.id.listdata);
        recycler_one=findViewById(R.id.listdatahist);
        fund_req=findViewById(R.id.fund_request);
        view_req=findViewById(R.id.request);
        relativeLayout=findViewById(R.id.rl);
        relativeLayout1=findViewById(R.id.rl2);
        hist_req=findViewById(R.id.fund_history);
        view_hist=findViewById(R.id.history);
        fund=findViewById(R.id.fund_req_lay);
        history=findViewById(R.id.fund_hist_lay);
        nodata=findViewById(R.id.nodata);
        nodata_new=findViewById(R.id.nodatahist);
        // All four calendars start at the current time, so both tabs open with from and to set to
        // the same day.
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();
        mycalendar2 = Calendar.getInstance();
        mycalendar3 = Calendar.getInstance();
        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);
        entertxt=findViewById(R.id.entertxt);
        fromdatetxtn = (TextView) findViewById(R.id.fromdatetxt1);
        todatetxtn = (TextView) findViewById(R.id.todatetxt1);
        entertxtn=findViewById(R.id.entertxt1);
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         // Opens the picker at myCalendar's date; the date listener writes the chosen day back
         // into myCalendar and the from label, so the to picker will then open on that same day.
         fromdatetxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DatePickerDialog picker = new DatePickerDialog(RetailerReqActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the present moment so no future day can be chosen; no lower
                // bound is set.
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();
            }
        });

        // Shares myCalendar with the from picker but reports through date1, which updates only the
        // to label.
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker1 = new DatePickerDialog(RetailerReqActivity.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                picker1.getDatePicker().setMaxDate(new Date().getTime());
                picker1.show();
            }
        });

        // History-tab counterpart of the pickers above, seeded from and writing into myCalendar1
        // via date2.
        fromdatetxtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker = new DatePickerDialog(RetailerReqActivity.this, date2, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();
            }
        });

        // Reports through date3, which writes myCalendar1 and the history to label.
        todatetxtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog picker1 = new DatePickerDialog(RetailerReqActivity.this, date3, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                picker1.getDatePicker().setMaxDate(new Date().getTime());
                picker1.show();

            }
        });
        // On first creation GetTag has not yet run, so this tag can only come from the layout; it
        // chooses which tab is prepared and loaded first.
        if (fund_req.getTag().equals("Request")){
            // From and to are both set to today, so the first load covers a single day.
            todatetxt.setText(sdf.format(myCalendar.getTime()));
            todatestr = todatetxt.getText().toString();
            myCalendar.getTime();
            fromdatetxt.setText(sdf.format(myCalendar.getTime()));
            fromdatestr = fromdatetxt.getText().toString();
            myCalendar.getTime();
            // Must run before the load so the request panels are visible when the reply fills
            // them.
            GetTag("Request");
            fundtDataList1.clear();
            try {
                // Without a connection only a toast appears and the list stays as it was; any
                // exception from the check or the call is shown as its message.
                if (!NetworkConnection.isNetworkAvailable(this)) {
                    Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                } else {
                    Reqfundhistory();
                }
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // The enter icon reloads the pending list with whatever dates the labels hold at tap
            // time.
            entertxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                            Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                        } else {
                            Reqfundhistory();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            // History branch: same steps using myCalendar1, sdf2 and the history labels.
            todatetxtn.setText(sdf2.format(myCalendar1.getTime()));
            todatestrn = todatetxtn.getText().toString();
            myCalendar1.getTime();
            fromdatetxtn.setText(sdf2.format(myCalendar1.getTime()));
            fromdatestrn = fromdatetxtn.getText().toString();
            myCalendar1.getTime();
            GetTag("History");
            // A fresh empty history list; the adapter is only replaced when ReqfundhistoryHist
            // gets a reply.
            fundtDataList = new ArrayList<>();
            try {
                if (!NetworkConnection.isNetworkAvailable(this)) {
                    Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                } else {
                    ReqfundhistoryHist();
                }
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Reloads history with the dates in the history labels at tap time.
            entertxtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                            Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                        } else {
                            ReqfundhistoryHist();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        // Runs regardless of the branch above, so the pending list is requested even when the
        // history tab was chosen.
        try {
            if (!NetworkConnection.isNetworkAvailable(this)) {
                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                Reqfundhistory();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Switching to the request tab first empties the current list and refreshes its adapter so
        // stale rows vanish while the reload is pending.
        fund_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fundtDataList1.clear();
                if (retailerFundReqAdpter != null) retailerFundReqAdpter.notifyDataSetChanged();
                // Resets both labels to mycalendar2's date, which is fixed at creation time, so
                // the range returns to the day the activity was created.
                todatetxt.setText(sdf.format(mycalendar2.getTime()));
                todatestr = todatetxt.getText().toString();
                mycalendar2.getTime();
                fromdatetxt.setText(sdf.format(mycalendar2.getTime()));
                fromdatestr = fromdatetxt.getText().toString();
                mycalendar2.getTime();
                GetTag("Request");

                // Replaces the earlier listener; the picker now opens at mycalendar2's date while
                // the chosen day still goes into myCalendar through date.
                fromdatetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog picker = new DatePickerDialog(RetailerReqActivity.this, date, mycalendar2
                                .get(Calendar.YEAR), mycalendar2.get(Calendar.MONTH),
                                mycalendar2.get(Calendar.DAY_OF_MONTH));
                        picker.getDatePicker().setMaxDate(new Date().getTime());
                        picker.show();
                    }
                });

                // Same replacement for the to label, opening at mycalendar2 and reporting via
                // date1.
                todatetxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DatePickerDialog picker1 = new DatePickerDialog(RetailerReqActivity.this, date1, mycalendar2
                                .get(Calendar.YEAR), mycalendar2.get(Calendar.MONTH),
                                mycalendar2.get(Calendar.DAY_OF_MONTH));
                        picker1.getDatePicker().setMaxDate(new Date().getTime());
                        picker1.show();

                    }
                });
                // Loads the pending list straight away for the reset one-day range.
                try {
                    if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                        Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        Reqfundhistory();
                    }
                } catch (Exception ex) {
                    Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Rebinds the enter icon to reload the pending list; setOnClickListener replaces
                // any earlier binding.
                entertxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                            } else {
                                Reqfundhistory();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Switching to history resets both history labels to mycalendar3's fixed creation-time
        // date, rebinds the pickers to open there, and loads history.
        hist_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text is overwritten two lines below, before any redraw, so only the
                // formatted date is ever seen.
                todatetxtn.setText("");
                fromdatetxtn.setText("");
                todatetxtn.setText(sdf2.format(mycalendar3.getTime()));
                todatestrn = todatetxtn.getText().toString();
                mycalendar3.getTime();
                fromdatetxtn.setText(sdf2.format(mycalendar3.getTime()));
                fromdatestrn = fromdatetxtn.getText().toString();
                mycalendar3.getTime();
                GetTag("History");

                // Opens at mycalendar3's date but date2 still writes the pick into myCalendar1.
                fromdatetxtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog picker = new DatePickerDialog(RetailerReqActivity.this, date2, mycalendar3
                                .get(Calendar.YEAR), mycalendar3.get(Calendar.MONTH),
                                mycalendar3.get(Calendar.DAY_OF_MONTH));
                        picker.getDatePicker().setMaxDate(new Date().getTime());
                        picker.show();
                    }
                });

                todatetxtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog picker1 = new DatePickerDialog(RetailerReqActivity.this, date3, mycalendar3
                                .get(Calendar.YEAR), mycalendar3.get(Calendar.MONTH),
                                mycalendar3.get(Calendar.DAY_OF_MONTH));
                        picker1.getDatePicker().setMaxDate(new Date().getTime());
                        picker1.show();
                    }
                });

                // Loads history for the reset range right after the tab switch.
                try {
                    if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                        Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        ReqfundhistoryHist();
                    }
                } catch (Exception ex) {
                    Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Rebinds the history enter icon to reload with the current history labels.
                entertxtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                            } else {
                                ReqfundhistoryHist();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Stores the tab on fund_req even for History; any tag other than "Request" selects the
     * history layout. Exceptions are swallowed, so a failing resource lookup leaves the tabs
     * partly restyled.
     */
    public void GetTag(String tag) {
        fund_req.setTag(tag);
        try {
            // Shows the request panels and hides the history ones, then gives the request tab
            // white text on bootomline1 and greys out the history tab.
            if (tag.equals("Request")) {
                relativeLayout.setVisibility(View.VISIBLE);
                fund.setVisibility(View.VISIBLE);
                history.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.GONE);
                fund_req.setTextColor(getResources().getColor(R.color.white));
                fund_req.setBackground(getResources().getDrawable(R.drawable.bootomline1));
                view_req.setBackgroundColor(getResources().getColor(R.color.white));
                hist_req.setTextColor(getResources().getColor(R.color.black));
                hist_req.setBackground(getResources().getDrawable(R.drawable.disable));
                view_hist.setBackgroundColor(getResources().getColor(R.color.greycolor));

            } else {
                // Mirror image: history panels shown, history tab highlighted, request tab greyed.
                fund.setVisibility(View.GONE);
                history.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.VISIBLE);
                hist_req.setTextColor(getResources().getColor(R.color.white));
                hist_req.setBackground(getResources().getDrawable(R.drawable.bootomline1));
                view_hist.setBackgroundColor(getResources().getColor(R.color.white));
                fund_req.setTextColor(getResources().getColor(R.color.black));
                fund_req.setBackground(getResources().getDrawable(R.drawable.disable));
                view_req.setBackgroundColor(getResources().getColor(R.color.greycolor));

            }
        } catch (Exception ex) {
        }
    }
    /**
     * monthOfYear is zero-based like Calendar.MONTH, so the three values go straight into
     * myCalendar1 before the history from label is rewritten.
     */
    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfromn();
        }
    };
    /**
     * Writes into the same myCalendar1 as date2, so the last pick in either history picker decides
     * where both open next time.
     */
    DatePickerDialog.OnDateSetListener date3 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelton();
        }
    };

    /**
     * Request-tab from picker result: stored in myCalendar, then shown by updateLabelfrom.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }
    };

    /**
     * Request-tab to picker result, stored in the same myCalendar and shown by updateLabelto.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }
    };

    /**
     * Formats myCalendar as yyyy-MM-dd into the request from label; the label text is what
     * Reqfundhistory later sends as fromdate.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr = fromdatetxt.getText().toString();
    }
    /**
     * Same for the request to label, which becomes the todate parameter; the value is also logged.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr = todatetxt.getText().toString();
        Log.d("dateto",todatestr + "");
    }

    /**
     * Writes myCalendar1's date into the history from label, read by ReqfundhistoryHist as
     * fromdate.
     */
    private void updateLabelfromn() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxtn.setText(sdf.format(myCalendar1.getTime()));
        fromdatestrn = fromdatetxtn.getText().toString();
    }
    /**
     * Writes myCalendar1's date into the history to label, read by ReqfundhistoryHist as todate.
     */
    private void updateLabelton() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxtn.setText(sdf.format(myCalendar1.getTime()));
        myCalendar.getTime();
        todatestrn = todatetxtn.getText().toString();
        Log.d("dateto",todatestr + "");
    }

    /**
     * Fetches pending retailer requests for the distributor and the request-tab date range,
     * rebuilding fundtDataList1 and its adapter from the reply.
     */
    private void Reqfundhistory() {

        final ProgressDialog pDialog = new ProgressDialog(this);
        // Non-cancelable, so the screen is blocked until the success or error callback dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // Endpoint is the BaseURL string resource followed by the Distreqfund resource.
        String res = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.Distreqfund);
        Log.d("url", res);

        // Volley delivers both callbacks on the main thread, so views can be updated directly
        // inside them.
        StringRequest sr = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestsresult", response);
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    // A reply that is not a JSON object throws here and lands in the catch, which
                    // only prints the trace; the dialog is already gone and the list stays
                    // unchanged.
                    JSONObject jo = new JSONObject(response);

                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");

                    // optString gives an empty string for a missing key, so a reply lacking status
                    // or responsecode takes the else branch; both must match, with status compared
                    // ignoring case.
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        // getJSONArray throws when data is absent or not an array, skipping the
                        // list update through the catch below.
                        JSONArray ja_data = jo.getJSONArray("data");

                        // A new list rather than clear(), so the old adapter keeps its rows until
                        // the new adapter is set below.
                        fundtDataList1 = new ArrayList<>();

                        for (int i = 0; i < ja_data.length(); i++) {
                            JSONObject jo_inside = ja_data.getJSONObject(i);

                            distRetaFundReq = new DistRetaFundReq();
                            // optDouble yields NaN when Amount is missing or not numeric; the
                            // string fields become empty strings when missing.
                            distRetaFundReq.setAmount(jo_inside.optDouble("Amount"));
                            distRetaFundReq.setName(jo_inside.optString("Name"));
                            distRetaFundReq.setRequest_Id(jo_inside.optString("Request_Id"));
                            distRetaFundReq.setRequest_On(jo_inside.optString("Request_On"));
                            distRetaFundReq.setRetailermobileno(jo_inside.optString("Retailermobileno"));
                            distRetaFundReq.setResponse_On(jo_inside.optString("Response_On"));

                            fundtDataList1.add(distRetaFundReq);
                            Log.d("schdeulaorData", "" + fundtDataList1.size());

                        }

                        // A new adapter per reply; its callbacks read fundtDataList1 at click
                        // time, which is the list just passed in.
                        retailerFundReqAdpter = new RetailerFundReqAdpter(RetailerReqActivity.this, fundtDataList1, new RetailerFundReqAdpter.OnItemClicked() {
                            @Override
                            public void onApprove(int position) {
                                // The amount goes out as String.valueOf of a double, so an Amount
                                // of 500 is sent as "500.0".
                                Approve(fundtDataList1.get(position).getRequest_Id(), String.valueOf(fundtDataList1.get(position).getAmount()), fundtDataList1.get(position).getRetailermobileno());
                                retailerFundReqAdpter.notifyDataSetChanged();
                            }

                            @Override
                            public void OnReject(int position) {
                                // Rejecting needs only the request id.
                                Delete(fundtDataList1.get(position).getRequest_Id());
                                retailerFundReqAdpter.notifyDataSetChanged();
                            }
                        });
                        recycler.setAdapter(retailerFundReqAdpter);
                        retailerFundReqAdpter.notifyDataSetChanged();
                        // A successful reply with an empty data array still lands here, showing an
                        // empty list and hiding the no-data view.
                        recycler.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        // Any non-success reply hides the list and shows the no-data view.
                        recycler.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                // networkResponse is null when no HTTP reply arrived, as with timeouts or no
                // connection, hence the check before reading the status code.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {

                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }
                Toast.makeText(RetailerReqActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before NetworkError or it would be logged under the broader name.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The distributor is identified by the u_mobile value from SharePrefs.
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxt.getText().toString());
                params.put("todate", todatetxt.getText().toString());

                Log.d("retailers_fundreq", params.toString());

                return params;
            }
        };

        // Queued on the application-wide request queue; the response arrives asynchronously after
        // this method returns.
        MyApplication.getInstance().addToRequestQueue(sr, "kkkkk");
    }
    /**
     * Fetches the distributor's request history for the history-tab date range and shows it
     * through a new ReqFundAdapNEW.
     */
    private void ReqfundhistoryHist() {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // Endpoint is BaseURL followed by the DistreqtoadminfundHistory resource.
        String res = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.DistreqtoadminfundHistory);
        Log.d("url", res);

        StringRequest sr = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("DisttoadminfundHistory", response);
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jo = new JSONObject(response);

                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");

                    // Replaced before the status check, so even a failed reply leaves a fresh
                    // empty list, though the visible adapter is only swapped on success.
                    fundtDataList = new ArrayList<>();

                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        JSONArray ja_data = jo.getJSONArray("data");

                        for (int i = 0; i < ja_data.length(); i++) {
                            JSONObject jo_inside = ja_data.getJSONObject(i);

                            DistReqFundData distReqFundData = new DistReqFundData();

                            // Unlike the pending parser, getString throws on any missing key, so
                            // one incomplete row aborts the whole parse and no new adapter is set;
                            // Amount stays a string here.
                            String amount = jo_inside.getString("Amount");
                            String request_on = jo_inside.getString("Request_On");
                            String status_fund = jo_inside.getString("Status");
                            String response_on = jo_inside.getString("Response_On");

                            Log.d("schdeulaorData", amount);

                            distReqFundData.setAmount(amount);
                            distReqFundData.setStatus(status_fund);
                            distReqFundData.setRequest_on(request_on);
                            distReqFundData.setResponse_on(response_on);

                            fundtDataList.add(distReqFundData);
                            Log.d("schdeulaorData", "" + fundtDataList.size());

                        }
                        // A new adapter over the list just built, replacing whatever recycler_one
                        // showed before.
                        ReqFundAdapNEW rfadap_new = new ReqFundAdapNEW(RetailerReqActivity.this, fundtDataList);
                        recycler_one.setAdapter(rfadap_new);
                        recycler_one.setVisibility(View.VISIBLE);
                        nodata_new.setVisibility(View.GONE);
                    } else {
                        // Non-success hides the history list and shows its no-data view.
                        recycler_one.setVisibility(View.GONE);
                        nodata_new.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling matches Reqfundhistory: dismiss, log any HTTP status, toast, then
                // log the error class.
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {

                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }
                Toast.makeText(RetailerReqActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // History is filtered by the same u_mobile distributor key and the history-tab
                // labels read at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxtn.getText().toString());
                params.put("todate", todatetxtn.getText().toString());
                Log.d("hist_req", params.toString());

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(sr, "kkkkk");
    }

    /**
     * Called from the adapter's approve callback; checks connectivity before posting, otherwise
     * shows the network toast.
     */
    private void Approve(String reqid, String reqamt, String reqby) {
        try {
            if (!NetworkConnection.isNetworkAvailable(this)) {
                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                Approved(reqid,reqamt,reqby);
            }
        } catch (Exception exception) {
            Toast.makeText(this,""+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reject counterpart of Approve, reached from the adapter's reject callback.
     */
    private void Delete(String reqid) {
        try {
            if (!NetworkConnection.isNetworkAvailable(this)) {
                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                Reject(reqid);
            }
        } catch (Exception exception) {
            Toast.makeText(this,""+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts one approval and on success reloads the pending list so the approved row disappears.
     */
    private void Approved(String reqid, String reqamt, String reqby) {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // Endpoint is BaseURL followed by the RetailersFundRequestApprove resource.
        String res = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.RetailersFundRequestApprove);
        Log.d("url", res);

        StringRequest sr = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestApprove", response);
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jo = new JSONObject(response);

                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");
                    // getString throws when responsecode is absent, so such a reply ends in the
                    // catch with no toast at all.
                    Log.d("ppopopo1",jo.getString("responsecode"));
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        // Reqfundhistory is asynchronous, so clearing and notifying here empties
                        // the visible rows right away and the new adapter fills them when its
                        // reply arrives.
                        fundtDataList1.clear();
                        Reqfundhistory();
                        retailerFundReqAdpter.notifyDataSetChanged();
                        recycler.invalidateViews();
                        Toast.makeText(RetailerReqActivity.this, " " + res_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // The server's message is shown as is and the list is left untouched.
                        Toast.makeText(RetailerReqActivity.this, " " + res_msg, Toast.LENGTH_SHORT).show();
                        retailerFundReqAdpter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {

                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }
                Toast.makeText(RetailerReqActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The balance value comes from SharePrefs under the balance key; the amount and
                // requester are the strings passed in from the clicked row.
                params.put("openingbal", SharePrefs.getSharePrefStringValue("balance"));
                params.put("reqamt", reqamt);
                params.put("Reqby", reqby);
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("reqid", reqid);

                Log.d("approve", params.toString());

                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(sr, "kkkkk");
    }
    /**
     * Posts a rejection for one request id and reloads the pending list on success.
     */
    private void Reject(String reqid) {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        // Endpoint is BaseURL followed by the RetailersFundRequestReject resource.
        String res = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.RetailersFundRequestReject);
        Log.d("url", res);

        StringRequest sr = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("FundRequestReject", response);
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jo = new JSONObject(response);

                    String status = jo.optString("status");
                    String respcode = jo.optString("responsecode");
                    String res_msg = jo.optString("Message");
                    // getString throws when Message is missing, sending the reply to the catch
                    // before any toast or reload.
                    Log.d("ppopopo1",jo.getString("Message"));
                    if (status.equalsIgnoreCase("Success") && respcode.equalsIgnoreCase("0")) {
                        // Empties the visible rows, then starts the asynchronous reload that
                        // replaces the adapter.
                        fundtDataList1.clear();
                        retailerFundReqAdpter.notifyDataSetChanged();
                        Reqfundhistory();
                        Toast.makeText(RetailerReqActivity.this, " " + res_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the list stays unchanged and only the server message is
                        // shown.
                        Toast.makeText(RetailerReqActivity.this, " " + res_msg, Toast.LENGTH_SHORT).show();
                        retailerFundReqAdpter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {

                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }
                Toast.makeText(RetailerReqActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Only the request id is sent for a rejection.
                params.put("reqid", reqid);

                Log.d("Password44", params.toString());

                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(sr, "kkkkk");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns after being stopped and reloads whichever tab the
        // fund_req tag records.
        if (fund_req.getTag().equals("Request")) {
            {
                // Both request labels become myCalendar's date, which is the last day picked in
                // either request picker, or creation time if none was picked.
                todatetxt.setText(sdf.format(myCalendar.getTime()));
                todatestr = todatetxt.getText().toString();
                myCalendar.getTime();
                fromdatetxt.setText(sdf.format(myCalendar.getTime()));
                fromdatestr = fromdatetxt.getText().toString();
                myCalendar.getTime();
                GetTag("Request");
                // Clears and refreshes before reloading so rows from before the stop are not shown
                // alongside the wait.
                fundtDataList1.clear();
                if (retailerFundReqAdpter != null) retailerFundReqAdpter.notifyDataSetChanged();
                try {
                    if (!NetworkConnection.isNetworkAvailable(this)) {
                        Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        Reqfundhistory();
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Rebinds the enter icon so it reloads the pending list with the current labels.
                entertxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                                Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                            } else {
                                Reqfundhistory();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {

            // Both history labels are set to myCalendar1's date, the last day picked on that tab,
            // and those labels are what ReqfundhistoryHist sends.
            todatetxtn.setText(sdf2.format(myCalendar1.getTime()));
            todatestr = todatetxtn.getText().toString();
            myCalendar1.getTime();
            fromdatetxtn.setText(sdf2.format(myCalendar1.getTime()));
            fromdatestr = fromdatetxtn.getText().toString();
            myCalendar1.getTime();
            GetTag("History");
            fundtDataList = new ArrayList<>();
            try {
                if (!NetworkConnection.isNetworkAvailable(this)) {
                    Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                } else {
                    ReqfundhistoryHist();
                }
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Rebinds the history enter icon so it reloads with the current history labels.
            entertxtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!NetworkConnection.isNetworkAvailable(RetailerReqActivity.this)) {
                            Toast.makeText(RetailerReqActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                        } else {
                            ReqfundhistoryHist();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(RetailerReqActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


}
