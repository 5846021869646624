/*
 * Shows the user two tabs of money-transfer refund data and runs the OTP step that releases a
 * pending refund. The DMT tab loads pending refunds with dmtrefundpending. Tapping approve on a
 * row calls getOTP, which checks the network and calls receiveotp; its success opens the dialog
 * from calldialog_payout1, whose proceed button calls senddata, and a successful senddata reloads
 * the pending list. The remittance tab loads refunded items for a from/to range with
 * AmountRefundlist, which reads the range straight from its two date views. GetTag switches the
 * visible tab and stores its name as dmt_ref's tag, which onCreate and onRestart read to choose
 * which list to load. Every request is a Volley form POST to a base URL resource plus an endpoint
 * resource, behind a blocking progress dialog that both the success and error callbacks dismiss.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.card.MaterialCardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.rt.fastsolution.Adapter.ComplaintAdapterNew;
import com.rt.fastsolution.Adapter.CustomAmountRefunded;
import com.rt.fastsolution.Adapter.CustomDMTRefundpending;
import com.rt.fastsolution.Adapter.CustomRefundRemittance;
import com.rt.fastsolution.Adapter.ReqFundNewAdapter;
import com.rt.fastsolution.Model.ComplaintData;
import com.rt.fastsolution.Model.DMTRefundpending;
import com.rt.fastsolution.Model.RefundedRemittiance;
import com.rt.fastsolution.Model.RetaAmountRefundList;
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
 * The fields below are shared across the callbacks: the views found once in onCreate, the four
 * calendars behind the date pickers, and the lists rebuilt from each server response.
 */
public class RefundActivity extends Activity {
    ImageView back;
    LinearLayout refund;
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout1;
    /**
     * Scratch row object. dmtrefundpending assigns a fresh instance for each JSON entry before
     * adding it to dmtRefundpendingList.
     */
    DMTRefundpending dmtRefundpending;
    /**
     * Replaced by a new list on each successful pending load. The approve callback indexes into it
     * by adapter position, so it must be the same list the current adapter was built from.
     */
    List<DMTRefundpending> dmtRefundpendingList;
    LinearLayout remittance;
    ReqFundNewAdapter reqFundNewAdapter;
    /**
     * nodata and nodatarefund are both bound to R.id.nodata in onCreate, and dmtrefundpending
     * toggles that view through nodata.
     */
    TextView dmt_ref, nodata,nodatarefund,nodataremittance,remitt;
    ListView refund_list,remittance_list;
    /**
     * Holds the OTP field's text once proceed is pressed. senddata's getParams reads this field
     * when Volley builds the body, so it sends the latest value entered.
     */
    String otptxt;
    Button process;
    /**
     * Overwritten by each call to calldialog_payout1, so senddata closes whichever OTP dialog was
     * opened last.
     */
    AlertDialog dialog;
    View view_dmt,view_remitt;
    private Context act;
    /**
     * Views without the trailing n belong to the DMT tab and those ending in n belong to the
     * remittance tab. The same split holds for entertxt and entertxtn and for the from/to string
     * fields.
     */
    TextView todatetxtn,fromdatetxtn,todatetxt,fromdatetxt;
    ImageView entertxtn,entertxt;
    CustomDMTRefundpending customDMTRefundpending;
    MaterialCardView dmtreund;
    MaterialCardView pending;
    CustomRefundRemittance customRefundRemittance;
    /**
     * myCalendar backs the DMT pickers through the date and date1 callbacks, and myCalendar1 backs
     * the remittance pickers through date2 and date3. The tab click handlers read mycalendar2 and
     * mycalendar3 to seed their pickers and reset text.
     */
    Calendar myCalendar1,myCalendar;
    Calendar mycalendar2,mycalendar3;
    /**
     * Both use yyyy-MM-dd with the English locale, so the digits stay Latin whatever the device
     * locale is. sdf serves the DMT tab and sdf2 the remittance tab.
     */
    SimpleDateFormat sdf,sdf2;
    /**
     * Text copies of the date views. The requests read the views themselves, so these strings
     * mirror the views without feeding any request.
     */
    String fromdatestr,todatestr,fromdatestrn,todatestrn,mobileno;
    List<RefundedRemittiance> refundedRemittianceslist;
    RefundedRemittiance refundedRemittiance;
    ComplaintData complaintData;
    CustomAmountRefunded customAmountRefunded;
    /**
     * Rebuilt on each successful remittance load and handed to a new CustomAmountRefunded.
     */
    List<RetaAmountRefundList> retaAmountRefundListList;
    RetaAmountRefundList retaAmountRefundList;
    ComplaintAdapterNew complaintDatanew;
    ArrayList<ComplaintData> complaintDataList;
    String requestid,Amount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refundnew);
        back=findViewById(R.id.backimg);
        refund=findViewById(R.id.dmt_refund_lay);
        remittance=findViewById(R.id.refund_remittance);
        dmt_ref=findViewById(R.id.dmt_refund);
        process=findViewById(R.id.process_btn);
        view_dmt=findViewById(R.id.refund_dmt);
        refund_list=findViewById(R.id.listdata);
        remittance_list=findViewById(R.id.listdatahist);
        nodatarefund=findViewById(R.id.nodata);
        nodataremittance=findViewById(R.id.nodatahist);
        dmtreund=findViewById(R.id.dmt_refund_pending);
        pending=findViewById(R.id.refund_card);
        relativeLayout=findViewById(R.id.rl);
        relativeLayout1=findViewById(R.id.rl2);
        remitt=findViewById(R.id.remittance_txt);
        view_remitt=findViewById(R.id.remittance);
        nodata=findViewById(R.id.nodata);
        // All four calendars start at the current moment, so every date field set below shows
        // today until a picker changes it.
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();
        mycalendar2 = Calendar.getInstance();
        mycalendar3 = Calendar.getInstance();
        fromdatetxt=findViewById(R.id.fromdatetxt);
        todatetxt=findViewById(R.id.todatetxt);
        entertxt=findViewById(R.id.entertxt);
        fromdatetxtn=findViewById(R.id.fromdatetxt1);
        todatetxtn=findViewById(R.id.todatetxt1);
        entertxtn=findViewById(R.id.entertxt1);

        sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);

        SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd-yyyy",Locale.ENGLISH);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each date view opens a DatePickerDialog seeded from its calendar. setMaxDate with the
        // current time keeps days after today out of reach. The callback (date, date1, date2 or
        // date3) writes the picked day back into a calendar and refreshes the matching view.
        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(new Date().getTime());
                dp.show();
            }
        });
        // Seeds from myCalendar as well. Because date and date1 both write myCalendar, the to
        // picker opens on the day last picked in either DMT picker.
        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(new Date().getTime());
                dp.show();
            }
        });

        // The remittance pickers share myCalendar1 in the same way that the DMT pair shares
        // myCalendar.
        fromdatetxtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date2, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(new Date().getTime());
                dp.show();
            }
        });
        todatetxtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date3, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(new Date().getTime());
                dp.show();
            }
        });



        // The tab to open comes from dmt_ref's tag. "Dmt" loads pending refunds and any other
        // value loads the remittance range, so getTag must return a non-null value here.
        if(dmt_ref.getTag().equals("Dmt")){
            // Both DMT date views start as today's date in yyyy-MM-dd form, and the string fields
            // copy that text.
            todatetxt.setText(sdf.format(myCalendar.getTime()));
            todatestr= todatetxt.getText().toString();
            myCalendar.getTime();
            fromdatetxt.setText(sdf.format(myCalendar.getTime()));
            fromdatestr=fromdatetxt.getText().toString();
            myCalendar.getTime();
            GetTag("Dmt");
            // When no network is available the request is skipped and the network string resource
            // is shown. Any exception thrown here becomes a toast of its message, and the activity
            // keeps running.
            try {
                if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                    Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                } else {
                    dmtrefundpending();
                }

            } catch (Exception e) {
                Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else{

            // Formats myCalendar with sdf2. The calendars were created together, so both
            // remittance views still show today's date.
            todatetxtn.setText(sdf2.format(myCalendar.getTime()));
            todatestr= todatetxtn.getText().toString();
            myCalendar1.getTime();
            fromdatetxtn.setText(sdf2.format(myCalendar.getTime()));
            fromdatestr=fromdatetxtn.getText().toString();
            myCalendar1.getTime();

            GetTag("Remittance");
            try {
                if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                    Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the text of the remittance views, both today's date at this point, as
                    // the from and to values.
                    AmountRefundlist();

                }

            } catch (Exception e) {
                Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Runs after the branch whichever tab opened, so the pending list is requested on every
        // create, and twice when the DMT tab is the one shown.
        try {
            if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                dmtrefundpending();

            }

        } catch (Exception e) {
            Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Switching to DMT resets both DMT dates to mycalendar2's day, replaces the picker
        // listeners, and reloads the pending list.
        dmt_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todatetxt.setText(sdf.format(mycalendar2.getTime()));
                todatestr= todatetxt.getText().toString();
                mycalendar2.getTime();
                fromdatetxt.setText(sdf.format(mycalendar2.getTime()));
                fromdatestr=fromdatetxt.getText().toString();
                GetTag("Dmt");


                // Replaces the onCreate listener so the picker opens at mycalendar2. The date
                // callback still writes into myCalendar, so mycalendar2 keeps the moment the
                // activity was created and the picker opens on that day after each tab click.
                fromdatetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date, mycalendar2
                                .get(Calendar.YEAR), mycalendar2.get(Calendar.MONTH),
                                mycalendar2.get(Calendar.DAY_OF_MONTH));
                        dp.getDatePicker().setMaxDate(new Date().getTime());
                        dp.show();
                    }
                });
                todatetxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date1, mycalendar2
                                .get(Calendar.YEAR), mycalendar2.get(Calendar.MONTH),
                                mycalendar2.get(Calendar.DAY_OF_MONTH));
                        dp.getDatePicker().setMaxDate(new Date().getTime());
                        dp.show();
                    }
                });
                try {
                    if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                        Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        dmtrefundpending();

                    }

                } catch (Exception e) {
                    Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Switching to remittance clears and refills both remittance dates from mycalendar3,
        // replaces the picker listeners, loads the list, and attaches the enter button.
        remitt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todatetxtn.setText("");
                fromdatetxtn.setText("");
                todatetxtn.setText(sdf2.format(mycalendar3.getTime()));
                todatestrn= todatetxtn.getText().toString();
                mycalendar3.getTime();
                fromdatetxtn.setText(sdf2.format(mycalendar3.getTime()));
                fromdatestrn=fromdatetxtn.getText().toString();
                mycalendar3.getTime();
                GetTag("Remittance");

                // As on the DMT side, this picker opens at mycalendar3, while date2 and date3
                // update myCalendar1 and the views.
                fromdatetxtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date2, mycalendar3
                                .get(Calendar.YEAR), mycalendar3.get(Calendar.MONTH),
                                mycalendar3.get(Calendar.DAY_OF_MONTH));
                        dp.getDatePicker().setMaxDate(new Date().getTime());
                        dp.show();
                    }
                });
                todatetxtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dp = new DatePickerDialog(RefundActivity.this, date3, mycalendar3
                                .get(Calendar.YEAR), mycalendar3.get(Calendar.MONTH),
                                mycalendar3.get(Calendar.DAY_OF_MONTH));
                        dp.getDatePicker().setMaxDate(new Date().getTime());
                        dp.show();
                    }
                });
                try {
                    if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                        Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                    } else {
                        // Loads with the dates just reset, so each tab click shows the single-day
                        // range of mycalendar3's day.
                        AmountRefundlist();
                    }

                } catch (Exception e) {
                    Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                    // The enter button reloads the list with whatever range the two views now
                    // show. It is attached here, inside the tab click, so it responds once the
                    // remittance tab has been clicked, and each later click assigns a fresh
                    // listener.
                    entertxtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                                    Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                                } else {
                                    AmountRefundlist();
                                }

                            } catch (Exception e) {
                                Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            }
        });

    }
    /**
     * Called by the pending adapter's approve callback with the row's Trans_Id. It sends the OTP
     * request when a network is available and otherwise shows only the network toast.
     */
    public void getOTP(String id){
        try {
            if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                receiveotp(id);
            }

        } catch (Exception e) {
            Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the OTP entry dialog for one pending refund. The proceed listener captures requestid
     * and passes it to senddata, so each dialog submits the id it was opened for.
     */
    public void calldialog_payout1(String requestid){

        View view =getLayoutInflater().inflate(R.layout.process_otp, null);
        final EditText otp_edit = (EditText) view.findViewById(R.id.otp_edit);
        final Button button = (Button) view.findViewById(R.id.proceed_btn);

        final AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setView(view);
        // Cancelable, so back or a tap outside closes it without sending anything, and the user
        // must approve again to get a new dialog.
        builder.setCancelable(true);
        dialog= builder.create();
        dialog.show();
        // The transparent window background lets only the inflated layout's own background show
        // around the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an entry of exactly six characters reaches the network. An empty field has
                // length 0, fails the first test and gets "Enter Valid OTP"; for example "12345"
                // is refused while "123456" is sent. The content is not checked for digits.
                otptxt=otp_edit.getText().toString();
                if (otptxt.length()!=6) {
                    otp_edit.setError("Enter Valid OTP");
                    otp_edit.requestFocus();
                }else if (otptxt.length()==0) {
                    otp_edit.setError("Enter OTP");
                    otp_edit.requestFocus();
                } else {
                    if (otptxt.length()==6) {
                    try {
                        if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
                            Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                        } else {
                            senddata(requestid);

                        }

                    } catch (Exception e) {
                        Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                }
            }
        });

    }

    /**
     * Submits the OTP for one refund. The body carries the request id, the otp text, and the
     * stored u_mobile value under the key retailer.
     */
    private void senddata(String requestid) {
        // Not cancelable, so the user waits for the reply; both the response and error callbacks
        // dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.refund);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("otp_submit",response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            // A reply that is not JSON falls into the catch. The progress dialog
                            // is already gone, but the OTP dialog stays open and no toast appears.
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            String responsecode = json.optString("responsecode");
                            String Message = json.optString("Message");



                            // Success needs status equal to True ignoring case and responsecode
                            // "0". optString turns a JSON true into "true" and a number 0 into
                            // "0", so both string and native forms pass, while a missing key gives
                            // an empty string and fails.
                            if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {


                                Toast.makeText(RefundActivity.this, " "+Message, Toast.LENGTH_SHORT).show();
                                // The OTP dialog closes whether the refund was accepted or not. A
                                // rejected OTP means starting again from approve. After a refund
                                // the pending list is loaded again.
                                dialog.dismiss();
                                dmtrefundpending();
                            }else{
                                Toast.makeText(RefundActivity.this, " "+Message, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                            } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure shows the same Network Error toast and leaves the OTP dialog
                // open, so proceed can be pressed again. The HTTP status is logged only when the
                // server sent a response.
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                Toast.makeText(RefundActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                // The instanceof chain only picks the log label. NoConnectionError is a subclass
                // of NetworkError in Volley, so it is tested first to get its own label.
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id",requestid);
                params.put("otp",otptxt);
                // The value stored under u_mobile identifies the user on every request in this
                // activity except receiveotp, which sends only the id.
                params.put("retailer",SharePrefs.getSharePrefStringValue("u_mobile"));

                return params;
            }
        };
        // All four requests go through the shared application queue under the same tag.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "kkkkk");
    }
    /**
     * Asks the server to send an OTP for the given refund id and, on success, opens the entry
     * dialog for that same id.
     */
    private void receiveotp(String id) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.refund_process);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("otp_call",response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject json = new JSONObject(response);
                            // getBoolean throws when status is missing or is neither a boolean nor
                            // the text true or false. Such a reply falls into the catch and shows
                            // nothing. A boolean becomes "true" or "false" through String.valueOf,
                            // so the equals test below is exact.
                            String status = String.valueOf(json.getBoolean("status"));

                            Log.d("dsfhjdgh",status);

                            // Any other status, including false, shows the generic failure toast
                            // and opens no dialog.
                            if (status.equals("true")) {
                                Toast.makeText(RefundActivity.this,"Refund Otp Successfully Sent.",Toast.LENGTH_SHORT).show();
                                calldialog_payout1(id);
                            }
                            else{

                                Toast.makeText(RefundActivity.this,"Somthing Went Wrong",Toast.LENGTH_SHORT).show();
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
                Toast.makeText(RefundActivity.this, "Network Error", Toast.LENGTH_LONG).show();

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id",id);
                Log.d("refund_dmt",params.toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "kkkkk");
    }


    /**
     * Loads the user's pending DMT refunds by mobile number and rebuilds the list adapter. No date
     * range is sent, so the DMT date views do not change what this request returns.
     */
    private void dmtrefundpending() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.retal_dmt_pending);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("dmt_refund_act",response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            String responsecode = json.optString("responsecode");


                            // On any other status or code the list is hidden and the no-data text
                            // shown. A missing or non-array data field throws, and the catch
                            // leaves the previous list and visibility as they were.
                            if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {

                                JSONArray jArrayData = json.getJSONArray("data");
                                // A new list on each load, so rows from an earlier load never mix
                                // with new ones. An empty data array gives an empty but visible
                                // list with the no-data text hidden.
                                dmtRefundpendingList = new ArrayList<>();
                                for (int i = 0; i < jArrayData.length(); i++) {

                                    JSONObject jayObject = jArrayData.getJSONObject(i);

                                    dmtRefundpending = new DMTRefundpending();
                                    dmtRefundpending.setReference_no(jayObject.optString("ClientRefId"));
                                    dmtRefundpending.setAckno(jayObject.optString("utr"));
                                    dmtRefundpending.setId(jayObject.optString("Trans_Id"));
                                    // optDouble gives NaN when Charges or Amount is absent or not
                                    // numeric, and optString gives an empty string for a missing
                                    // text field, so a partial row still parses and is added.
                                    dmtRefundpending.setCharges(jayObject.optDouble("Charges"));
                                    dmtRefundpending.setAmount(jayObject.optDouble("Amount"));
                                    dmtRefundpending.setDate(jayObject.optString("Date"));
                                    dmtRefundpending.setCustmon(jayObject.optString("Customer"));
                                    dmtRefundpending.setAccno(jayObject.optString("Account_No"));
                                    dmtRefundpending.setCustname(jayObject.optString("CustomerName"));
                                    dmtRefundpendingList.add(dmtRefundpending);

                                }

                                // Approve passes the row's Trans_Id, stored as id, to getOTP. The
                                // position indexes dmtRefundpendingList, the list this adapter was
                                // built from. notifyDataSetChanged redraws the rows without
                                // changing data; the list is replaced only when senddata succeeds
                                // and reloads it.
                                customDMTRefundpending = new CustomDMTRefundpending(RefundActivity.this, dmtRefundpendingList, new CustomDMTRefundpending.OnItemClicked() {
                                    @Override
                                    public void onApprove(int position) {
                                        Log.d("dfjkdhgfdh", dmtRefundpendingList.get(position).getId());
                                        getOTP(dmtRefundpendingList.get(position).getId());

                                        customDMTRefundpending.notifyDataSetChanged();
                                    }

                                });
                                refund_list.setAdapter(customDMTRefundpending);
                                refund_list.setVisibility(View.VISIBLE);
                                nodata.setVisibility(View.GONE);

                            }else{
                                refund_list.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the previous list and the no-data state stay as they were; only the
                // toast and the logs change.
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                Toast.makeText(RefundActivity.this, "Network Error", Toast.LENGTH_LONG).show();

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile",SharePrefs.getSharePrefStringValue("u_mobile"));
                Log.d("refund_dmt",params.toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "kkkkk");
    }


    /**
     * Loads the user's refunded remittances between the from and to dates shown in the remittance
     * views, sent as yyyy-MM-dd text, and rebuilds that list's adapter.
     */
    private void AmountRefundlist() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.amount_refund_list);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("refuned_remittance",response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            String responsecode = json.optString("responsecode");
                            String message = json.optString("Message");


                            // Uses the same success test as the pending list. Failure hides
                            // remittance_list and shows nodataremittance, while a parse error
                            // leaves both as they were.
                            if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {

                                JSONArray jArrayData = json.getJSONArray("data");
                                retaAmountRefundListList = new ArrayList<>();
                                for (int i = 0; i < jArrayData.length(); i++) {

                                    JSONObject jayObject = jArrayData.getJSONObject(i);

                                    retaAmountRefundList = new RetaAmountRefundList();
                                    retaAmountRefundList.setAmount(jayObject.optDouble("Amount"));
                                    // The model's Opening_Balance slot receives CustomerName and
                                    // Closing_Balance receives Refund_Date, so getOpening_Balance
                                    // returns the customer name and getClosing_Balance the refund
                                    // date.
                                    retaAmountRefundList.setOpening_Balance(jayObject.optString("CustomerName"));
                                    retaAmountRefundList.setCustomer(jayObject.optString("Customer"));
                                    retaAmountRefundList.setDate(jayObject.optString("Date"));
                                    retaAmountRefundList.setClientRefId(jayObject.optString("ClientRefId"));
                                    retaAmountRefundList.setStatus(jayObject.optString("Status"));
                                    retaAmountRefundList.setCharges(jayObject.optDouble("Charges"));
                                    retaAmountRefundList.setClosing_Balance(jayObject.optString("Refund_Date"));
                                    retaAmountRefundList.setAccount_No(jayObject.optString("Account_No"));
                                    retaAmountRefundList.setUtr(jayObject.optString("utr"));

                                    retaAmountRefundListList.add(retaAmountRefundList);
                                    Log.d("schdeulaorData", retaAmountRefundListList.size() + "");

                                }


                                // A new adapter over the new list. Unlike the pending list, these
                                // rows get no click callback.
                                customAmountRefunded = new CustomAmountRefunded(RefundActivity.this, retaAmountRefundListList);
                                remittance_list.setAdapter(customAmountRefunded);
                                remittance_list.setVisibility(View.VISIBLE);
                                nodataremittance.setVisibility(View.GONE);

                            }else{
                                remittance_list.setVisibility(View.GONE);
                                nodataremittance.setVisibility(View.VISIBLE);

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
                Toast.makeText(RefundActivity.this, "Network Error", Toast.LENGTH_LONG).show();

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile",SharePrefs.getSharePrefStringValue("u_mobile"));
                // The range is read from the views' current text when Volley builds the body, not
                // from fromdatestrn or todatestrn.
                params.put("from",fromdatetxtn.getText().toString());
                params.put("to",todatetxtn.getText().toString());

                Log.d("retailers_remittance",params.toString());
                Log.e("retailers_remittance",params.toString());


                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "kkkkk");
}
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * "Dmt" shows the DMT tab and any other value shows the remittance tab. relativeLayout is
     * hidden in both cases. The active tab gets white text and the bottom-line drawable, and the
     * inactive tab gets black text and the disabled drawable. s is kept as dmt_ref's tag, which
     * onRestart reads.
     */
    public void GetTag(String s) {
        // The tag is written before the views change, so it records the requested tab even if a
        // resource lookup below throws and the empty catch discards the exception.
        dmt_ref.setTag(s);
        try {
            if (s.equals("Dmt")) {
                relativeLayout.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.GONE);
                refund.setVisibility(View.VISIBLE);
                remittance.setVisibility(View.GONE);
                dmt_ref.setTextColor(getResources().getColor(R.color.white));
                dmt_ref.setBackground(getResources().getDrawable(R.drawable.bootomline));
                view_dmt.setBackgroundColor(getResources().getColor(R.color.white));
                remitt.setTextColor(getResources().getColor(R.color.black));
                remitt.setBackground(getResources().getDrawable(R.drawable.disable));
                view_remitt.setBackgroundColor(getResources().getColor(R.color.greycolor));

            } else {
                // relativeLayout1 is shown only on the remittance tab, together with the
                // remittance container, while the DMT container is hidden.
                relativeLayout.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
                remittance.setVisibility(View.VISIBLE);
                remitt.setTextColor(getResources().getColor(R.color.white));
                remitt.setBackground(getResources().getDrawable(R.drawable.bootomline));
                view_remitt.setBackgroundColor(getResources().getColor(R.color.white));
                dmt_ref.setTextColor(getResources().getColor(R.color.black));
                dmt_ref.setBackground(getResources().getDrawable(R.drawable.disable));
                view_dmt.setBackgroundColor(getResources().getColor(R.color.greycolor));

            }
        } catch (Exception e) {
        }
    }

    /**
     * monthOfYear arrives zero-based, as Calendar.MONTH expects, so it is stored unchanged; a
     * March pick arrives as 2 and prints as 03. The DMT list is not reloaded by a pick.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();
        }

    };

    /**
     * Writes the same myCalendar as date does, so a from pick and a to pick overwrite each other's
     * day in the calendar, while the two text views keep their own formatted results.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }

    };


    /**
     * Uses the same pattern as onCreate and the tab click handlers.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();

    }
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr=todatetxt.getText().toString();
        Log.d("dateto",""+todatestr);

    }

    /**
     * Writes into myCalendar1 and refreshes the remittance from view. The list reloads only when
     * the enter button is pressed or a tab changes.
     */
    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfromn();
        }

    };

    /**
     * Shares myCalendar1 with date2, so the calendar ends up holding the day picked last in either
     * remittance picker.
     */
    DatePickerDialog.OnDateSetListener date3 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelton();
        }

    };
    private void updateLabelfromn() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxtn.setText(sdf.format(myCalendar1.getTime()));
        fromdatestrn=fromdatetxtn.getText().toString();

    }

    /**
     * Copies the new to text into todatestrn, while the log line prints the DMT-side todatestr.
     */
    private void updateLabelton() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxtn.setText(sdf.format(myCalendar1.getTime()));
        myCalendar.getTime();
        todatestrn=todatetxtn.getText().toString();
        Log.d("dateto",""+todatestr);

    }
    @Override
    protected void onRestart() {
        super.onRestart();
// GetTag keeps the tag on the tab last shown, so the branch taken reopens that tab.
if(dmt_ref.getTag().equals("Dmt")){
    // Both DMT views take myCalendar's day, which is the day last picked in either DMT picker, so
    // from and to end up equal. For example, picking the 1st as from and the 5th as to before
    // leaving shows the 5th in both.
    todatetxt.setText(sdf.format(myCalendar.getTime()));
    todatestr= todatetxt.getText().toString();
    myCalendar.getTime();
    fromdatetxt.setText(sdf.format(myCalendar.getTime()));
    fromdatestr=fromdatetxt.getText().toString();
    myCalendar.getTime();
    GetTag("Dmt");
    try {
        if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
            Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        } else {
            dmtrefundpending();
        }

    } catch (Exception e) {
        Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}else{

    // The remittance branch uses myCalendar1 the same way, so the reload sends a single-day range
    // for the day last picked.
    todatetxtn.setText(sdf2.format(myCalendar1.getTime()));
    todatestrn= todatetxtn.getText().toString();
    myCalendar1.getTime();
    fromdatetxtn.setText(sdf2.format(myCalendar1.getTime()));
    fromdatestrn=fromdatetxtn.getText().toString();
    myCalendar1.getTime();

    GetTag("Remittance");
    try {
        if (!NetworkConnection.isNetworkAvailable(RefundActivity.this)) {
            Toast.makeText(RefundActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        } else {
            AmountRefundlist();
        }

    } catch (Exception e) {
        Toast.makeText(RefundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}


    }
}
