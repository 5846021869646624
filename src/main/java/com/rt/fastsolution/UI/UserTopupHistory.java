/*
 * Shows a distributor's top-up history for a date range that the user picks. Two date labels start
 * at today's date in yyyy-MM-dd form, and each opens a picker that writes the chosen day back into
 * its label through the shared myCalendar. topupuserhistory posts the distributor number and both
 * label texts to a URL built from two string resources, then fills the ListView with a
 * SelfTopupAdapter or shows the nodata view. The history is requested from onCreate, from onResume
 * and from the enter icon, each time only after a network check.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.rt.fastsolution.Adapter.SelfTopupAdapter;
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

public class UserTopupHistory extends Activity {
    /**
     * Holds the rows of the latest successful response. Each success replaces it with a new list
     * instead of adding to the old one.
     */
    private List<SelfTopupData> topupdatalist = new ArrayList<SelfTopupData>();
    TextView fromdatetxt,todatetxt,nodata;
    /**
     * Both pickers read and write this one calendar. Picking a from-date therefore makes the
     * to-date picker open on that same day, and the reverse.
     */
    Calendar myCalendar;
    /**
     * These are written when a date is picked but are not read when the request is built. The
     * request reads the label text directly.
     */
    String fromdatestr,todatestr;
    ListView topuplits;
    TopupAdapter toupAdapter;
    SelfTopupData selfTopupData;
    SelfTopupAdapter selfTopupAdapter;
    ImageView entertxt,back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usertopuphistory);
        myCalendar = Calendar.getInstance();
        fromdatetxt=(TextView)findViewById(R.id.fromdatetxt);
        todatetxt=(TextView)findViewById(R.id.todatetxt);
        entertxt=(ImageView)findViewById(R.id.entertxt);
        topuplits=(ListView)findViewById(R.id.topuplits);
        back=(ImageView)findViewById(R.id.backimg);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        nodata=(TextView)findViewById(R.id.nodata);
        // Both labels start at the same day, so the first request covers a single day.
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        fromdatetxt.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The picker opens on myCalendar's current day, which is today until either picker
                // has been used.
                DatePickerDialog dialog=new DatePickerDialog(UserTopupHistory.this,date, myCalendar

                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),

                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Capping the picker at the current time keeps future days from being chosen. No
                // minimum is set.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();

            }

        });


        todatetxt.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                DatePickerDialog dialog=new DatePickerDialog(UserTopupHistory.this, date1, myCalendar

                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),

                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }

        });



        // Any exception thrown while starting the request is shown to the user as its message in a
        // toast.
        try{
            if (!NetworkConnection.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                // On a first launch, onResume runs right after onCreate, so this call and the one
                // in onResume each send a request.
                topupuserhistory();

            }
        }catch (Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }


        // Resends the request using whatever dates the two labels show at the moment of the tap.
        entertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (!NetworkConnection.isNetworkAvailable(UserTopupHistory.this)) {
                        Toast.makeText(UserTopupHistory.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        topupuserhistory();

                    }
                }catch (Exception e){
                    Toast.makeText(UserTopupHistory.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }


            }
        });

    }



    /**
     * Sends the POST request and handles its result asynchronously. The screen is updated only
     * from the two Volley listeners below.
     */
    private void topupuserhistory() {

        // The dialog cannot be cancelled, so it stays up until one of the two listeners dismisses
        // it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String Url=getResources().getString(R.string.BaseURL)+getResources().getString(R.string.topupuserhistory);
        Log.d("url",""+Url);

        StringRequest strReq = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("topupuserhistoryresult", response);

                // The dialog is dismissed before parsing, so a malformed body cannot leave it on
                // screen.
                pDialog.dismiss();
                pDialog.cancel();

                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.optString("status");
                    String responsecode = jObj.optString("responsecode");
                    String message = jObj.optString("message");
                    // Both checks ignore case, so "SUCCESS" with "0" also counts as a result. Any
                    // other status or code hides the list and shows the nodata view.
                    if(status.equalsIgnoreCase("Success") && responsecode.equalsIgnoreCase("0")){
                        // getJSONArray throws when "data" is missing or is not an array. The catch
                        // below then leaves both views as they were.
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        topupdatalist=new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            selfTopupData = new SelfTopupData();
                            // optDouble gives NaN for a missing or non-numeric field, so such rows
                            // still get added.
                            selfTopupData.setAmount(jsonObject.optDouble("Amount"));
                            selfTopupData.setClosebal(jsonObject.optDouble("Closing_Balance"));
                            selfTopupData.setOpenbalnce(jsonObject.optDouble("Opening_Balance"));
                            selfTopupData.setDate(jsonObject.optString("Date"));
                            selfTopupData.setType(jsonObject.optString("Type"));
                            selfTopupData.setTouser(jsonObject.optString("ToUser"));
                            topupdatalist.add(selfTopupData);
                            Log.d("schdeulaorData", "" + topupdatalist.size());
                        }
                        // A new adapter is built on every success rather than refreshing the old
                        // one. An empty "data" array still shows the list, with no rows.
                        selfTopupAdapter = new SelfTopupAdapter(UserTopupHistory.this, topupdatalist);
                        topuplits.setAdapter(selfTopupAdapter);
                        topuplits.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }else{
                        topuplits.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                pDialog.cancel();

                NetworkResponse response = error.networkResponse;
                // Every error shows a toast, timeouts and lost connections included.
                if (response != null) {
                    // A status code exists only when the server actually answered. Timeouts and
                    // lost connections have none.
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(UserTopupHistory.this, "Network Error", Toast.LENGTH_LONG).show();

                // In Volley, NoConnectionError is a subclass of NetworkError. Testing it first is
                // what lets it be logged under its own name.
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
                params.put("Distributor", SharePrefs.getSharePrefStringValue("u_mobile"));
                params.put("fromdate", fromdatetxt.getText().toString());
                params.put("todate", todatetxt.getText().toString());

                Log.d("Password44", params.toString());
                return params;
            }

        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, "kkkkk");

    }

    /**
     * Parses a yyyy-MM-dd string using the device's default locale. It throws ParseException when
     * the text does not match that pattern.
     */
    public Date getdate(String startDate) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.parse(startDate);
    }


    /**
     * Handles the from-date picker. monthOfYear is zero-based, like Calendar.MONTH, so the picker
     * passes 0 for January and it is stored as is.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);

            myCalendar.set(Calendar.MONTH, monthOfYear);

            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabelfrom();

        }

    };

    /**
     * Handles the to-date picker, the same way as date but through updateLabelto.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);

            myCalendar.set(Calendar.MONTH, monthOfYear);

            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabelto();

        }

    };




    /**
     * Formats myCalendar as yyyy-MM-dd into the from label and mirrors that text into fromdatestr.
     */
    private void updateLabelfrom() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr = fromdatetxt.getText().toString();
    }

    /**
     * Does for the to label and todatestr what updateLabelfrom does for the from label, and also
     * logs the new value.
     */
    private void updateLabelto() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr = todatetxt.getText().toString();
        Log.d("dateto",""+todatestr);
    }

    /**
     * Runs after onCreate and on every return to this screen, so the history reloads with the
     * dates currently in the labels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            if (!NetworkConnection.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                topupuserhistory();

            }
        }catch (Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * List adapter for TopupData rows. It reuses row views through ViewHolder tags and colours the
     * type label by its value.
     */
    class TopupAdapter extends BaseAdapter {
        private List<TopupData> heroList;
        private Context act;
        boolean[] array;
        String email,monno;

        public TopupAdapter(Context act, List<TopupData> heroList) {
            Log.d("byeeeeee","adapter");
            this.heroList = heroList;
            this.act = act;
            // One flag per row, sized once from the list given to the constructor. Nothing in this
            // adapter reads or sets the flags.
            array = new boolean[this.heroList.size()];
        }

        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the TopupData at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            ViewHolder holder = null;
            final TopupData heroData = heroList.get(position);
            if (rowView == null){
                holder = new ViewHolder();
                rowView = LayoutInflater.from(act).inflate( R.layout.topuphistoryitem, null);
                holder.tvname = (TextView) rowView.findViewById(R.id.nametxt);
                holder.tvtype = (TextView) rowView.findViewById(R.id.typext);
                holder.tvopenbal = (TextView) rowView.findViewById(R.id.openbalncetxt);
                holder.tvclosebal = (TextView) rowView.findViewById(R.id.closingbalncetxt);
                holder.tvamount = (TextView) rowView.findViewById(R.id.amounttxt);
                holder.tousertxt = (TextView) rowView.findViewById(R.id.tousertxt);
                holder.tvdate = (TextView) rowView.findViewById(R.id.datetxt);
                rowView.setTag(holder);

            }else {
                holder = (ViewHolder) rowView.getTag();
            }
            // A new click listener is attached on every bind, including recycled rows. It only
            // writes a log entry.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("byeeeeee","adapter");
                }
            });
            holder.tvname.setText(heroData.getName());
            holder.tvtype.setText(heroData.getType());
            // A type of "Credit", in any case, gets color_benef2. Every other type gets
            // datespiker.
            if(heroData.getType().equalsIgnoreCase("Credit")){
                holder.tvtype.setTextColor(getResources().getColor(R.color.color_benef2));
            }else {
                holder.tvtype.setTextColor(getResources().getColor(R.color.datespiker));
            }
            holder.tvopenbal.setText(heroData.getOpenbalnce());
            holder.tvclosebal.setText(heroData.getClosebal());
            holder.tvamount.setText(heroData.getAmount());
            holder.tvdate.setText(heroData.getDate());
            // Relies on the name containing "User " so that index 1 exists. For example, "Transfer
            // User 42" splits into "Transfer " and "42", and "42" is shown as the receiving user.
            String series[]=heroData.getName().split("User ");
            String nameis=series[0];
            String distname=series[1];
            Log.d("fisrt1333",nameis);
            Log.d("fisrt1444",distname);
            holder.tousertxt.setText(distname);

            return rowView;
        }
    }

    /**
     * Caches a row's TextViews in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tvname;
        TextView tvtype;
        TextView tvopenbal;
        TextView tvclosebal;
        TextView tvamount;
        TextView tvdate,tousertxt;

    }
}
