/*
 * Shows the logged-in user's self top-up history for a date range held as text in two date labels.
 * Each load posts the stored mobile number and both label texts to a server endpoint. It turns the
 * returned JSON rows into SelfTopupData objects and hands a new list to SelfTopupAdapter for the
 * ListView, or shows the no-data view instead. Loads run from onCreate, from onResume and on taps
 * of the enter image, and each is guarded by a network check. The from and to pickers share one
 * Calendar, so the last picked date seeds whichever picker opens next. TopupAdapter and the outer
 * ViewHolder render TopupData rows with another layout.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.rt.fastsolution.Model.SelfTopupData;
import com.rt.fastsolution.Model.TopupData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.text.ParseException;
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

public class SelfFundRequest extends Activity {
    ImageView back;
    TextView fromdatetxt, todatetxt;
    String fromdatestr, todatestr;
    /**
     * Shared by both date listeners and both pickers, so it always holds the date picked most
     * recently in either dialog.
     */
    Calendar myCalendar;
    ImageView entertxt;
    TextView nodata;
    ListView topuplits;
    /**
     * Scratch object that is replaced for each JSON row before being added to the list.
     */
    SelfTopupData selfTopupData;
    TopupAdapter toupAdapter;
    SelfTopupAdapter selfTopupAdapter;
    /**
     * Replaced with a new list on each successful load instead of being cleared and refilled.
     */
    private List<SelfTopupData> topupdatalist = new ArrayList<SelfTopupData>();
    /**
     * Writes the picked day into myCalendar and then copies it into the from label.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear can be stored
            // without adjustment.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };
    /**
     * Same as date, but it fills the to label.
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


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selffundrequestnew);

        back = (ImageView) findViewById(R.id.backimg);

        myCalendar = Calendar.getInstance();

        fromdatetxt = (TextView) findViewById(R.id.fromdatetxt);
        todatetxt = (TextView) findViewById(R.id.todatetxt);

        entertxt = (ImageView) findViewById(R.id.entertxt);
        topuplits = (ListView) findViewById(R.id.cmplaint);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat fm = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        nodata = (TextView) findViewById(R.id.no_data);
        Date todate = myCalendar.getTime();

        // Both labels start at today's date in yyyy-MM-dd form, so the first load asks for a
        // one-day range.
        todatetxt.setText(sdf.format(myCalendar.getTime()));

        Date fromdate = myCalendar.getTime();

        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        fromdatetxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's date, which is today at first and afterwards
                // the last date picked in either dialog.
                DatePickerDialog dpd = new DatePickerDialog(SelfFundRequest.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // Future dates cannot be picked; nothing here requires the from date to be on or
                // before the to date.
                dpd.getDatePicker().setMaxDate(new Date().getTime());

                dpd.show();
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new DatePickerDialog(SelfFundRequest.this, date1, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMaxDate(new Date().getTime());

                dpd.show();
            }
        });


        // Any exception thrown while checking the network or starting the request is shown as a
        // toast with its message.
        try {
            if (!NetworkConnection.isNetworkAvailable(SelfFundRequest.this)) {
                Toast.makeText(SelfFundRequest.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                // onResume also runs after onCreate on every start, so the first display issues
                // this request as well as the one from onResume.
                topupuserhistory();
            }
        } catch (Exception e) {
            Toast.makeText(SelfFundRequest.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!NetworkConnection.isNetworkAvailable(SelfFundRequest.this)) {
                        Toast.makeText(SelfFundRequest.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        topupuserhistory();
                    }
                } catch (Exception e) {
                    Toast.makeText(SelfFundRequest.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends one POST for the current date range and fills the list from the reply; both response
     * paths dismiss the progress dialog.
     */
    private void topupuserhistory() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user, so it stays up until one of the callbacks
        // below dismisses it.
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        // The endpoint is built from two string resources: the base URL followed by the history
        // path.
        String URL = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.selftopupuserhistory);
        Log.d("url", URL);
        StringRequest req = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("topupuserhistoryresult", response);
                // Dismissed before parsing, so a JSONException below still closes the dialog.
                pDialog.dismiss();
                pDialog.cancel();
                JSONObject jObj = null;
                String status = "";
                String responsecode = "";
                String message = "";
                try {
                    jObj = new JSONObject(response);
                    status = jObj.optString("status");
                    responsecode = jObj.optString("responsecode");
                    message = jObj.optString("message");

                    // Rows are shown only when status equals Success and responsecode equals 0,
                    // ignoring case; for example, status "success" with responsecode "1" shows the
                    // no-data view.
                    if (status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")) {
                        // getJSONArray throws if data is missing or is not an array; the catch
                        // below then leaves the list and no-data views as they were.
                        JSONArray dataArray = jObj.getJSONArray("data");

                        topupdatalist = new ArrayList<SelfTopupData>();
                        for (int j = 0; j < dataArray.length(); j++) {

                            JSONObject object = dataArray.getJSONObject(j);

                            selfTopupData = new SelfTopupData();

                            // optDouble returns NaN when a key is missing or not numeric, so such
                            // a row shows NaN rather than failing.
                            selfTopupData.setAmount(object.optDouble("Amount"));

                            selfTopupData.setClosebal(object.optDouble("Closing_Balance"));

                            selfTopupData.setOpenbalnce(object.optDouble("Opening_Balance"));
                            // optString returns an empty string for a missing key, so the getters
                            // used by the adapter get text rather than null for these fields.
                            selfTopupData.setDate(object.optString("Date"));
                            selfTopupData.setType(object.optString("Type"));
                            selfTopupData.setTouser(object.optString("ToUser"));

                            topupdatalist.add(selfTopupData);

                            Log.d("schdeulaorData", topupdatalist.size() + "");

                        }
                        // A new adapter is built on each success instead of notifying the old one.
                        selfTopupAdapter = new SelfTopupAdapter(SelfFundRequest.this, topupdatalist);
                        topuplits.setAdapter(selfTopupAdapter);
                        topuplits.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        // Any other status or code hides the list and shows the no-data view, so
                        // rows from an earlier load disappear.
                        topuplits.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Only the stack trace is printed; the user gets no message for a malformed
                    // reply.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection, so the status code is logged only when present.
                NetworkResponse networkResponse = error.networkResponse;
                // A toast appears for every error; the status code is logged when the server
                // returned one.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                Toast.makeText(SelfFundRequest.this, "Network Error", Toast.LENGTH_LONG).show();

                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError or it would be logged as a plain NetworkError.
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


            // Volley calls this while building the request body, so the label texts are read at
            // send time, not when req is created.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The mobile number comes from the shared preference key u_mobile, and the dates
                // are sent exactly as the labels show them, in yyyy-MM-dd form.
                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatetxt.getText().toString());
                params.put("to", todatetxt.getText().toString());

                Log.d("Password44", params.toString());
                return params;
            }
        };
        // Hands the request to the application's shared queue under this tag; the response arrives
        // later through the listeners above.
        MyApplication.getInstance().addToRequestQueue(req, "kkkkk");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Formats myCalendar into the from label and caches the same text in fromdatestr; the request
     * reads the label, not this field.
     */
    private void updateLabelfrom() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat fm = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        fromdatestr = fromdatetxt.getText().toString();
    }

    /**
     * Formats myCalendar into the to label and caches the text in todatestr, which is only logged
     * here.
     */
    private void updateLabelto() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat fm = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);


        todatetxt.setText(sdf.format(myCalendar.getTime()));

        Date date = myCalendar.getTime();


        todatestr = todatetxt.getText().toString();
        Log.d("dateto", "" + todatestr);
    }


    /**
     * Parses text in the same yyyy-MM-dd form the labels use, with the default locale; text in any
     * other form throws ParseException.
     */
    public Date getdate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    /**
     * Reloads the history each time the activity returns to the foreground, using whatever range
     * the labels hold.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!NetworkConnection.isNetworkAvailable(SelfFundRequest.this)) {
                Toast.makeText(SelfFundRequest.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                topupuserhistory();
            }
        } catch (Exception e) {
            Toast.makeText(SelfFundRequest.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists self top-up rows, using the list it was given directly, so getCount and getView follow
     * that list's contents.
     */
    public class SelfTopupAdapter extends BaseAdapter {

        Context context;
        List<SelfTopupData> selfTopupDataList;

        public SelfTopupAdapter(Context context, List<SelfTopupData> selfTopupDataList) {
            this.context = context;
            this.selfTopupDataList = selfTopupDataList;
        }


        @Override
        public int getCount() {
            return selfTopupDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return selfTopupDataList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is passed in; a recycled view already carries
         * its ViewHolder as its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View seturgentlayoutview;
            SelfTopupData data = selfTopupDataList.get(position);
            if (convertView == null) {
                final SelfTopupAdapter.ViewHolder holder = new SelfTopupAdapter.ViewHolder();
                seturgentlayoutview = LayoutInflater.from(context).inflate(R.layout.custom_selftopuphist, null);
                holder.amount = (TextView) seturgentlayoutview.findViewById(R.id.amounttxt);
                holder.date = (TextView) seturgentlayoutview.findViewById(R.id.datetxt);
                holder.type = (TextView) seturgentlayoutview.findViewById(R.id.typext);
                holder.open = (TextView) seturgentlayoutview.findViewById(R.id.openbalncetxt);
                holder.close = (TextView) seturgentlayoutview.findViewById(R.id.closebaltxt);
                holder.tousertxt = (TextView) seturgentlayoutview.findViewById(R.id.tousertxt);


                seturgentlayoutview.setTag(holder);
            } else {
                seturgentlayoutview = convertView;
            }
            // The tag is read on both paths, so a new row and a recycled row are bound by the same
            // code below.
            SelfTopupAdapter.ViewHolder mHolder = (SelfTopupAdapter.ViewHolder) seturgentlayoutview.getTag();

            // Only a type equal to Debit, ignoring case, gets the first colour; any other type,
            // including an empty one, gets the second.
            if (data.getType().equalsIgnoreCase("Debit")) {
                mHolder.type.setText(data.getType());

                mHolder.type.setTextColor(Color.parseColor("#E53935"));

            } else {
                mHolder.type.setText(data.getType());
                mHolder.type.setTextColor(Color.parseColor("#7CB342"));

            }


            // A balance whose text form is empty or "null" shows NA; any other value is shown
            // after the rupee sign.
            if (String.valueOf(data.getOpenbalnce()).equalsIgnoreCase("") || (String.valueOf(data.getOpenbalnce()).equalsIgnoreCase("null"))) {
                mHolder.open.setText("NA");
                mHolder.open.setTextColor(Color.parseColor("#E53935"));
            } else {
                mHolder.open.setText("\u20B9 " + data.getOpenbalnce());
                mHolder.open.setTextColor(Color.parseColor("#7CB342"));
            }
            if (String.valueOf(data.getClosebal()).equalsIgnoreCase("") || String.valueOf(data.getClosebal()).equalsIgnoreCase("null")) {
                mHolder.close.setText("NA");
                mHolder.close.setTextColor(Color.parseColor("#E53935"));
            } else {
                mHolder.close.setText("\u20B9 " + data.getClosebal());
                mHolder.close.setTextColor(Color.parseColor("#7CB342"));
            }

            // Amount, date and recipient are set on every bind, so a recycled row never keeps
            // values from an earlier item.
            mHolder.amount.setText("\u20B9 " + data.getAmount());
            mHolder.date.setText(data.getDate());
            mHolder.tousertxt.setText(data.getTouser());
            return seturgentlayoutview;

        }

        /**
         * Holds the six text views of one row so they are looked up only once per inflated view.
         */
        class ViewHolder {
            TextView type, tousertxt, open, close, amount, date;


        }

    }

    /**
     * Renders TopupData rows with the topuphistoryitem layout and takes the recipient from the
     * row's name text.
     */
    class TopupAdapter extends BaseAdapter {

        boolean[] array;     // make array
        String monno, email;
        private List<TopupData> heroList;
        private Context act;

        public TopupAdapter(Context act, List<TopupData> heroList) {
            Log.d("byeeeeee", "adapter");
            this.heroList = heroList;
            this.act = act;
            // One flag per row, sized to the list's length when the adapter is built.
            array = new boolean[this.heroList.size()];
        }

        public int getCount() {
            return heroList.size();
        }

        /**
         * Returns the position itself, not the TopupData at that position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View seturgentlayoutview;
            final TopupData data = heroList.get(position);
            final ViewHolder holder;
            // New rows hide rl1 when inflated; recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                seturgentlayoutview = LayoutInflater.from(act).inflate(R.layout.topuphistoryitem, null);
                holder.tvname = (TextView) seturgentlayoutview.findViewById(R.id.nametxt);
                holder.tvtype = (TextView) seturgentlayoutview.findViewById(R.id.typext);
                holder.tvopenbal = (TextView) seturgentlayoutview.findViewById(R.id.openbalncetxt);
                holder.tvclosebal = (TextView) seturgentlayoutview.findViewById(R.id.closingbalncetxt);
                holder.tvamount = (TextView) seturgentlayoutview.findViewById(R.id.amounttxt);
                holder.rl1 = (RelativeLayout) seturgentlayoutview.findViewById(R.id.rl1);
                holder.tvdate = (TextView) seturgentlayoutview.findViewById(R.id.datetxt);
                holder.tousertxt = (TextView) seturgentlayoutview.findViewById(R.id.tousertxt);
                holder.rl1.setVisibility(View.GONE);
                seturgentlayoutview.setTag(holder);
            } else {
                seturgentlayoutview = convertView;
                holder = (ViewHolder) seturgentlayoutview.getTag();
            }

            // Each bind sets a new click listener that only writes a log line.
            seturgentlayoutview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Log.d("byeeeeee", "adapter");

                }
            });

            holder.tvname.setText(data.getName());

            holder.tvtype.setText(data.getType());

            // Credit, ignoring case, gets the color_benef2 colour; every other type gets
            // datespiker.
            if (data.getType().equalsIgnoreCase("Credit")) {
                holder.tvtype.setTextColor(getResources().getColor(R.color.color_benef2));
            } else
                holder.tvtype.setTextColor(getResources().getColor(R.color.datespiker));
            // The balances and amount are passed to setText as they come from TopupData, with no
            // currency sign.
            holder.tvopenbal.setText(data.getOpenbalnce());

            holder.tvclosebal.setText(data.getClosebal());

            holder.tvamount.setText(data.getAmount());

            holder.tvdate.setText(data.getDate());

            String nowValue = data.getName();

            // The name must contain "User " so that first has a second element; for a name "Sent
            // to User X" the recipient label shows "X", and with a second "User " only the text
            // between the two is shown.
            String[] first = nowValue.split("User ");
            String fisrtString = first[0];
            String lastString = first[1];
            Log.d("fisrt1333", fisrtString);
            Log.d("fisrt1444", lastString);
            holder.tousertxt.setText(lastString);


            return seturgentlayoutview;
        }

    }

    /**
     * Row holder used by TopupAdapter; it keeps the seven text views and the rl1 layout of one
     * topuphistoryitem row.
     */
    class ViewHolder {
        TextView tvname, tvtype, tvopenbal, tvclosebal, tvamount, tvdate, tousertxt;
        RelativeLayout rl1;
    }
}
