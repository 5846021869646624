/*
 * Shows a list of top-up records for a date range, fetched from the server by a POST request.
 * onCreate sets both the from and to dates to today and sends the query at once if a network is
 * available. Tapping either date label opens a picker that writes into the shared myCalendar and
 * then into fromdatestr or todatestr. The enter icon sends the query again with those strings.
 * Each JSON reply rebuilds topupdatalist and hands it to TopupAdapter, or hides the list and shows
 * the no-data view when the status is not "Success".
 */
package com.rt.fastsolution.UI;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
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

public class RTopupHistory extends AppCompatActivity{
    TextView fromdatetxt,todatetxt,nodata;
    /**
     * One calendar serves both pickers, so each dialog opens preset to whichever date was picked
     * last in either one, not to the date in its own label.
     */
    Calendar myCalendar;
    ImageView entertxt;
    /**
     * These yyyy-MM-dd strings are the values sent as "from" and "to" in getParams; they change
     * only through onCreate, updateLabelfrom and updateLabelto.
     */
    String fromdatestr,todatestr;
    /**
     * Reassigned on every reply that parses as JSON; the adapter shown on screen keeps a reference
     * to whichever list it was built with.
     */
    private  List<TopupData> topupdatalist = new ArrayList<>();

    ListView topuplits;
    /**
     * Parses yyyy-MM-dd text in the default locale (leniently) and throws ParseException when
     * the text does not start with a date.
     */
    public  Date getdate(String dt) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(dt);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtopup_history);
        // Holds the current time, so both labels start on the same day and the first query covers
        // today only.
        myCalendar = Calendar.getInstance();
        fromdatetxt=(TextView)findViewById(R.id.fromdatetxt);
        todatetxt=(TextView)findViewById(R.id.todatetxt);
        entertxt=(ImageView)findViewById(R.id.entertxt);
        topuplits=(ListView)findViewById(R.id.topuplist);
        // A fixed English locale keeps the digits in the sent dates ASCII whatever the device
        // locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat showformat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        nodata=(TextView)findViewById(R.id.no_data);
        todatetxt.setText(dateFormat.format(myCalendar.getTime()));
        Date currentDate=myCalendar.getTime();
        fromdatetxt.setText(dateFormat.format(myCalendar.getTime()));
        // Reading the strings back from the labels keeps the sent values identical to what the
        // user sees.
        fromdatestr=fromdatetxt.getText().toString();
        todatestr=todatetxt.getText().toString();
        // Any exception from the network check or from queueing the request is shown as a toast
        // with its message instead of crashing onCreate.
        try {
            if(!NetworkConnection.isNetworkAvailable(RTopupHistory.this)){
                Toast.makeText(RTopupHistory.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }else{
                topupuserhistory();
            }
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
         myCalendar.getTime();
         fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar's date; the chosen date goes to the listener named date,
                // which updates the from side.
                DatePickerDialog fromdialog=new DatePickerDialog(RTopupHistory.this, date , myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // No dates after today can be picked
                fromdialog.getDatePicker().setMaxDate(new Date().getTime());
                fromdialog.show();
            }
        });
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog todialog=new DatePickerDialog(RTopupHistory.this, date1 , myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Same upper limit as the from picker: today, measured at the moment the dialog
                // opens.
                todialog.getDatePicker().setMaxDate(new Date().getTime());
                todialog.show();
            }
        });

        ImageView backimg = (ImageView) findViewById(R.id.backimg);

            backimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

         // A new pick takes effect only when this icon is tapped, because the query reads
         // fromdatestr and todatestr when it is built.
         entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!NetworkConnection.isNetworkAvailable(RTopupHistory.this)){
                        Toast.makeText(RTopupHistory.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    }else{
                        topupuserhistory();
                    }
                }catch (Exception e){
                    Toast.makeText(RTopupHistory.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so they are stored unchanged; the hour
     * and minute fields keep their earlier values.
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
     * Mirrors date but refreshes the to label and todatestr through updateLabelto.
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
     * Shows a modal progress dialog that cannot be cancelled, posts the form parameters and closes
     * the dialog in both the success and the error callback, so the screen cannot stay blocked
     * after a reply.
     */
    private void topupuserhistory() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        // Endpoint is the base URL resource followed by the history path resource.
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.selftopupuserhistory);
        Log.d("url", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("topupuserhistoryresult", response);
                        // Dismissed before parsing, so the dialog also closes when the body is not
                        // valid JSON.
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" for a missing key, so the equals call below
                            // cannot throw and a reply without a status takes the no-data branch.
                            String status = jsonObject.optString("status");
                            String rescode = jsonObject.optString("responsecode");
                            // Replaced only after the body parses as JSON, so repeated queries
                            // replace the rows instead of appending. If the body is not JSON, the
                            // old rows stay. The shown adapter keeps the old list until a new
                            // adapter replaces it.
                            topupdatalist = new ArrayList<>();
                            if (status.equals("Success")) {
                                // Throws JSONException if "data" is missing or is not an array;
                                // the catch below then leaves the list view showing the rows it
                                // had.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Every element becomes one TopupData built from the fields in
                                // this order: opening balance, closing balance, amount, date,
                                // ToUser, type. A missing field becomes "" and does not abort the
                                // row.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject topupobject = jsonArray.getJSONObject(i);
                                    String openbalce = topupobject.optString("Opening_Balance");
                                    String closingbalce = topupobject.optString("Closing_Balance");
                                    Log.d("Closing_Balance",closingbalce);
                                    String amount = topupobject.optString("Amount");
                                    Log.d("Amount",amount);
                                    String date = topupobject.optString("Date");
                                    String touser = topupobject.optString("ToUser");
                                    String type = topupobject.optString("Type");
                                    TopupData data = new TopupData(openbalce,closingbalce,amount,date,touser,type);
                                    topupdatalist.add(data);
                                    Log.d("schdeulaorData", topupdatalist.size() + "");
                                }
                                // The adapter holds this same list, not a copy.
                                TopupAdapter adapter = new TopupAdapter(RTopupHistory.this,topupdatalist);
                                topuplits.setAdapter(adapter);
                                topuplits.setVisibility(View.VISIBLE);
                                nodata.setVisibility(View.GONE);

                            } else {
                                TopupAdapter adapter = new TopupAdapter(RTopupHistory.this,topupdatalist);
                                // Any status other than exactly "Success" (case-sensitive) lands
                                // here: the list is emptied by removing its adapter, then hidden,
                                // and the no-data text is shown.
                                topuplits.setAdapter(null);
                                topuplits.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException je) {
                            // Parse failures are only printed to the log; nothing is shown to the
                            // user.
                            je.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        pDialog.cancel();
                        // networkResponse is null when no HTTP reply arrived, for example on
                        // timeout or no connection. The toast is shown in either case.
                        NetworkResponse errorRes = error.networkResponse;
                        if (errorRes != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + errorRes.statusCode);
                        }
                        Toast.makeText(RTopupHistory.this, "Network Error", Toast.LENGTH_LONG).show();
                        // These checks only choose a log line. NoConnectionError is a subclass of
                        // NetworkError in Volley, so it must be tested first or it would be logged
                        // as NetworkError.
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

            /**
             * Passing the POST form parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form body: the mobile number stored under "u_mobile" plus the current from and
                // to strings.
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile",SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("from", fromdatestr);
                params.put("to", todatestr);
                Log.d("topup_query"," "+params.toString());
                return params;
            }
        };

        // Goes through the app-wide request queue under the tag "kkkkk", which is the tag a
        // cancel-by-tag call would have to match.
        MyApplication.getInstance().addToRequestQueue(postRequest, "kkkkk");
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Formats myCalendar as yyyy-MM-dd into the from label, then copies the label text into
     * fromdatestr so the two never differ.
     */
    private void updateLabelfrom() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat showformat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(dateFormat.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();

    }

    /**
     * Same as updateLabelfrom for the to label and todatestr, and it also logs the new value.
     */
    private void updateLabelto() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat showformat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(dateFormat.format(myCalendar.getTime()));
        Date currentDate=myCalendar.getTime();
        todatestr=todatetxt.getText().toString();
        Log.d("dateto",""+todatestr);

    }

    /**
     * Adapts a list of TopupData to history rows. It keeps the list reference it is given, so its
     * row count follows that list, and it reuses recycled row views through a ViewHolder kept in
     * each view's tag.
     */
    class TopupAdapter extends BaseAdapter {
        private Context act;
        private  List<TopupData> topupdatalist;
        String email,monno;
        boolean[] array;

        public TopupAdapter(Context act, List<TopupData> topupdatalist){
            Log.d("byeeeeee","adapter");
            this.topupdatalist=topupdatalist;
            this.act=act ;
        }

        @Override
        public int getCount() {
            return topupdatalist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the TopupData; callers that need the record must index the
            // list themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final TopupData data = topupdatalist.get(position);
            // Inflates and looks up the seven text views only for a new row; a recycled row gets
            // its holder back from the tag and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(act);
                // With a null parent, the layout_ attributes on the item's root view are not
                // applied.
                convertView = inflater.inflate(R.layout.topuphistoryitem, null);
                holder.tvname = (TextView) convertView.findViewById(R.id.nametxt);
                holder.tvtype = (TextView) convertView.findViewById(R.id.typext);
                holder.tvopenbal = (TextView) convertView.findViewById(R.id.openbalncetxt);
                holder.tvclosebal = (TextView) convertView.findViewById(R.id.closingbalncetxt);
                holder.tvamount=(TextView) convertView.findViewById(R.id.amounttxt);
                holder.tousertxt=(TextView) convertView.findViewById(R.id.tousertxt);
                holder.tvdate=(TextView) convertView.findViewById(R.id.datetxt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new listener replaces the old one on every bind; it only writes to the log.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("byeeeeee","adapter");
                }
            });
            // Catches both the literal text "null" and an empty name and shows "NA" instead.
            if(data.getName().equalsIgnoreCase("null") || data.getName().equalsIgnoreCase("")){
                holder.tvname.setText("NA");
            }else{
                holder.tvname.setText(data.getName());
            }

            holder.tvtype.setText(data.getType());
            // "Credit" in any letter case gets color_benef2; every other type, including an empty
            // one, gets datespiker.
            if(data.getType().equalsIgnoreCase("Credit")){
            holder.tvtype.setTextColor(getResources().getColor(R.color.color_benef2));
            }else{
                holder.tvtype.setTextColor(getResources().getColor(R.color.datespiker));
            }
            // The currency symbol is added in front of the raw string, so an empty balance shows
            // only the symbol and a space.
            holder.tvopenbal.setText( "\u20B9 "+  data.getOpenbalnce());
            holder.tvclosebal.setText("\u20B9 "+data.getClosebal());
            holder.tvamount.setText("\u20B9 "+data.getAmount());
            holder.tvdate.setText(data.getDate());
            // This label shows the same getName value as tvname, but without the "NA" replacement.
            holder.tousertxt.setText(data.getName());
            return convertView;
        }

    }
    /**
     * Keeps one row's seven text views so that binding a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView tvname,tvopenbal,tvtype,tvclosebal,tvamount,tvdate,tousertxt;

    }
}
