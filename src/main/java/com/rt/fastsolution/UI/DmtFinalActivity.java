/*
 * Shows the bank details of a chosen beneficiary, passed in the launching Intent, then checks the
 * amount and M-PIN the user enters and posts a money transfer. onCreate fills the labels and calls
 * getBalance, a Volley request whose reply is stored in SharePrefs under "balance". The Proceed
 * handler later reads that stored value for its funds check, so that check relies on the reply
 * having arrived. When every check passes, SendMoney posts the transfer form on a background
 * thread. Its onPostExecute then either closes the screen with the server's message or opens
 * DMTListActivity.
 */
package com.rt.fastsolution.UI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rt.fastsolution.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DmtFinalActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate from Intent extras, except mobiletxt, which shows the customer
     * mobile saved under "mobile".
     */
    TextView nametxt,accnotxt,mobiletxt,ifsctxt,holdertxt,statustxt,branchtxt;
    /**
     * amounttxt and camounttxt must hold the same text. tpintxt holds the M-PIN, which SendMoney
     * reads again from the field when it builds the request.
     */
    EditText amounttxt,camounttxt,tpintxt;
    ImageView back;
    /**
     * Intent values that SendMoney sends again as form fields: idstr as Benid, bnamestr as
     * Bank_Name, namestr as Account_Holder, accnostr as Account_No, ifcstr as IFSC_Code and
     * statusstr as Verified_Status.
     */
    String idstr,namestr,accnostr,ifcstr,bnamestr,statusstr,brnchstr;
    int amount,camount1;
    Button proceedbtn;
    /**
     * amountint is the parsed amount and balint the stored balance. Both are set only when the
     * amount field is not empty, and they are compared in the balance check.
     */
    double amountint,balint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_final);
        nametxt=findViewById(R.id.nametxt);
        accnotxt=findViewById(R.id.accnotxt);
        ifsctxt=findViewById(R.id.ifsctxt);
        holdertxt=findViewById(R.id.holdertxt);
        statustxt=findViewById(R.id.statustxt);
        amounttxt=findViewById(R.id.amounttxt);
        camounttxt=findViewById(R.id.camounttxt);
        tpintxt=findViewById(R.id.tpintxt);
        // The Proceed button is the view with id close_btn.
        proceedbtn=findViewById(R.id.close_btn);
        branchtxt=findViewById(R.id.branchtxt);
        mobiletxt=findViewById(R.id.mobiletxt);

        idstr=getIntent().getStringExtra("ID");
        namestr=getIntent().getStringExtra("name");
        accnostr=getIntent().getStringExtra("accno");
        ifcstr=getIntent().getStringExtra("ifsct");
        bnamestr=getIntent().getStringExtra("bname");
        brnchstr=getIntent().getStringExtra("branch");
        // The status comes from the extra keyed "statud".
        statusstr=getIntent().getStringExtra("statud");

        nametxt.setText(bnamestr);
        accnotxt.setText(accnostr);
        ifsctxt.setText(ifcstr);
        holdertxt.setText(namestr);
        statustxt.setText(statusstr);
        branchtxt.setText(brnchstr);
        mobiletxt.setText(SharePrefs.getSharePrefStringValue("mobile"));

        // The request runs asynchronously, so "balance" is replaced only when its reply arrives. A
        // tap on Proceed before then reads whatever was stored under that key earlier.
        getBalance();
        back=findViewById(R.id.backimg);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        proceedbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is read at the moment of the tap, not when the screen opened.
                String bal=SharePrefs.getSharePrefStringValue("balance");
                Log.d("ytergert",bal);
                final String amount = amounttxt.getText().toString();
                final String camounttxt1 = camounttxt.getText().toString();
                String tpin=tpintxt.getText().toString();
                // The entered PIN is compared with the value stored under "mipin", ignoring case.
                String mpin=SharePrefs.getSharePrefStringValue("mipin");
                // Parsing happens only for a non-empty amount. The empty case is reported by the
                // first check below. A balance not fetched (empty) counts as 0, so the balance
                // check flags it.
                if(!amount.equalsIgnoreCase("")) {
                    amountint = Double.parseDouble(amount);
                    balint=bal.isEmpty() ? 0 : Double.parseDouble(bal);
                }

                // The checks run in order and stop at the first failure, and each one sets an
                // error on a single field. The allowed range is 1 to 75000 inclusive, so "0" and
                // "75001" fail while "75000" passes.
                if (amount.equalsIgnoreCase("")) {
                    amounttxt.setError("Enter Amount");
                } else if(Integer.parseInt(amount) <1) {
                    amounttxt.setError("Enter Greater Than Rs.1 Amount");
                }else if(Integer.parseInt(amount) > 75000) {
                    amounttxt.setError("Enter Less Than Rs. 75000 Amount");
                }
                else if (camounttxt1.equalsIgnoreCase("")) {
                    camounttxt.setError("Enter Amount ");
                } else if(Integer.parseInt(camounttxt1) <1) {
                    camounttxt.setError("Enter Greater Than Rs.1 Amount");
                }else if(Integer.parseInt(camounttxt1) > 75000) {
                    camounttxt.setError("Enter Less Than Rs. 75000 Amount");
                }
                else if (!camounttxt1.equalsIgnoreCase(amount)) {
                    camounttxt.setError("Amount Not match");
                }
                else if (amountint>balint) {
                    amounttxt.setError("Insufficient  Balance To Proceed");
                    amounttxt.requestFocus();
                    return;
                }
                else if(tpin.equalsIgnoreCase("")){
                    tpintxt.setError("Enter M-PIN ");
                }
                else if(!tpin.equalsIgnoreCase(mpin)){
                    tpintxt.setError("Enter Correct MPin ");
                }
                else{
                    // The button stays disabled after starting the transfer, which blocks a second
                    // submission. Only a failed request enables it again.
                    new SendMoney().execute();
                    proceedbtn.setEnabled(false);
                }
            }
        });
    }
    /**
     * doInBackground returns either the response body or a marker string ("exception", "exceptin"
     * or "unsuccessful"). onPostExecute, on the UI thread, turns that result into a toast or a
     * screen change.
     */
    private class SendMoney extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = new ProgressDialog(DmtFinalActivity.this);
        URL add = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user. It stays up until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(DmtFinalActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        HttpURLConnection conn;

        @Override
        protected String doInBackground(String... params) {

            try {
                // The endpoint is the BaseURL resource joined with the Process_DMT_Transactions
                // resource.
                add = new URL(getResources().getString(R.string.BaseURL)+getResources().getString(R.string.Process_DMT_Transactions));
                Log.d("Addbenef", "" + add);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "exception";
            }
            String boundary = UUID.randomUUID().toString();

            try {
                conn = (HttpURLConnection) add.openConnection();
                // The connect timeout is 10 s and the read timeout is 15 s. A connect timeout
                // returns "exceptin" below; a read timeout, at getResponseCode, returns "exception".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(10000);

                // setDoOutput(true) is what allows the form to be written as the POST body below.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Retailer and customer mobile numbers come from SharePrefs under "u_mobile" and
                // "mobile", and the beneficiary fields come from the Intent. Branch is always sent
                // as "NONE". Amount and Mpin are read from the fields when the task runs.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("RetailerMobileNo", SharePrefs.getSharePrefStringValue("u_mobile"))
                        .appendQueryParameter("Customer_Mobile_Number", SharePrefs.getSharePrefStringValue("mobile"))
                        .appendQueryParameter("Benid", idstr).appendQueryParameter("Bank_Name", bnamestr)
                        .appendQueryParameter("IFSC_Code", ifcstr)
                        .appendQueryParameter("Branch", "NONE")
                        .appendQueryParameter("Account_Holder", namestr)
                        .appendQueryParameter("Account_No",accnostr)
                        .appendQueryParameter("Verified_Status", statusstr)
                        .appendQueryParameter("Amount", amounttxt.getText().toString())
                        .appendQueryParameter("Mpin",tpintxt.getText().toString())
                        .appendQueryParameter("Planid", SharePrefs.getSharePrefStringValue("Planid"));

                // getEncodedQuery gives the percent-encoded "key=value&key=value" string without a
                // leading "?", which is sent as the form body.
                String query = builder.build().getEncodedQuery();
                // The M-PIN is masked before the query is logged
                Log.e("DMT_Query", "" + (query == null ? null : query.replaceAll("Mpin=[^&]*", "Mpin=****")));



                // Getting the output stream already opens the connection, so the later connect()
                // call has no further effect.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();

                conn.connect();
            } catch (IOException e) {
                e.printStackTrace();
                return "exceptin";
            }
            try {

                // Only HTTP 200 leads to the body being read. Any other code returns the
                // "unsuccessful" marker.
                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {

                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line = null;
                    // readLine drops line breaks, so a body that spans several lines comes back
                    // joined into one string.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return result.toString();
                } else {
                    return ("unsuccessful");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            } finally {
                // Runs on every path out of the response stage, including after the body has been
                // returned.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // Replies that are not JSON, such as the "unsuccessful" and "exception" markers, make
            // the parse below throw. The catch then shows a message and enables Proceed again.
            progressDialog.dismiss();
            try {
                Log.d("Response_transfer", " " + result);
                Log.e("Response_transfer", " " + result);
                // finish() does not return from this method, so an empty result still reaches the
                // parse below. The parse throws there and the catch runs as well.
                if (result.equalsIgnoreCase("")) {
                    Toast.makeText(DmtFinalActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    finish();

                }
                JSONObject object = new JSONObject(result);
                // A missing "status" key throws and lands in the catch. Only "false", in any case,
                // closes the screen with the server's message. Any other value counts as success
                // and opens DMTListActivity without finishing this screen.
                String status = object.getString("status");
                    if (status.equalsIgnoreCase("false")) {
                        Toast.makeText(DmtFinalActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();



                    }
                else{

                        Intent intent = new Intent(DmtFinalActivity.this, DMTListActivity.class);
                        startActivity(intent);

                    }
            } catch (Exception e) {
                Toast.makeText(DmtFinalActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                proceedbtn.setEnabled(true);
            }
        }
    }

    /**
     * Posts the user's mobile number and saves the reply's "Balance" value, which the Proceed
     * handler reads as its available funds.
     */
    private void getBalance() {


        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.getbalance);
        Log.d("url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("kycresult",response);
                try {

                    JSONObject object = new JSONObject(response);
                    // optString gives an empty string when "Balance" is absent, and that empty
                    // value is still saved. The Proceed check then treats it as 0.
                    String balance = object.optString("Balance");
                    SharePrefs.savesharePrefStringValue("balance", balance);
                    Log.d("pppppppp",balance);

                } catch (JSONException e) {
                    // A reply that is not JSON leaves the stored balance unchanged.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is set only when the server actually replied. The toast appears
                // in every case, and the type checks below only write to the log.
                NetworkResponse response = error.networkResponse;
                if(response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(DmtFinalActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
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
            // Volley calls this to build the POST form body, which here is a single field,
            // mobileno, taken from "u_mobile".
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String mobileno = SharePrefs.getSharePrefStringValue("u_mobile");
                params.put("mobileno", mobileno);
                Log.d("Password44",params.toString());
                return params;
            }
        };
        // Queued through MyApplication under the tag "kkkkk".
        MyApplication.getInstance().addToRequestQueue(request, "kkkkk");
    }
}
