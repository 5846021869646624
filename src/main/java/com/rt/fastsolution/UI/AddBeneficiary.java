/*
 * Collects a new beneficiary's name, mobile number, account number and bank, then posts them to
 * the server as a form. When it starts, and only if the network check passes, it fetches the bank
 * list with a Volley POST and builds a searchable dialog from it. Picking a bank in that dialog
 * stores its name, id and IFSC in shared fields. The save handler validates the form, copies the
 * inputs into further fields, and starts an AsyncTask. That task reads those fields on a
 * background thread, posts them over HttpURLConnection, and closes the activity when the reply
 * reports success.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rt.fastsolution.Model.BankData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiary extends Activity {

    private ImageView back;
    Button select_bnk, save_btn, reset_btn;
    TextView select_bank_txt,masterifsc;
    SpinnerDialog spinnerDialog;
    /**
     * Filled in the same order as banks, so a dialog position indexes both lists alike.
     */
    ArrayList<BankData> bankDataList;
    /**
     * Written only by the bank dialog's click handler. bank_name and bank_id are sent in the add
     * request, and master_name receives the chosen bank's IFSC.
     */
    String master_name,bank_name,bank_id;
    ArrayList<String> banks;
    BankData bankData;
    CheckBox bank_select;
    LinearLayout edit_ifsc,hide_ifsc;
    /**
     * Both timeouts are in milliseconds and are applied to the add request's HttpURLConnection: 10
     * s to connect and 15 s to read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000 ;
    EditText ifsc_code_edt,account,mobile_number,name;
    /**
     * Set by the save handler on the UI thread and read by AddBeneficiaryData.doInBackground, so
     * they must be assigned before the task is executed.
     */
    String benef_name,bank_s_id,mobile_txt,account_no,bank_name_txt,ifsc_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_beneficiary_layout);
        back=(ImageView)findViewById(R.id.backimg);
        select_bnk=(Button)findViewById(R.id.select_bank);
        select_bank_txt=(TextView)findViewById(R.id.selected_bank);
        masterifsc=(TextView)findViewById(R.id.master_ifsc);
        name=(EditText)findViewById(R.id.benef_name);
        mobile_number=(EditText)findViewById(R.id.mobile_no);
        account=(EditText)findViewById(R.id.account_numb);
        reset_btn=(Button)findViewById(R.id.close_btn);
        save_btn=(Button)findViewById(R.id.save);
        bank_select=(CheckBox)findViewById(R.id.bankselect);
        edit_ifsc=(LinearLayout)findViewById(R.id.ifsc_layout);
        hide_ifsc=(LinearLayout)findViewById(R.id.selected_ifsc);
        ifsc_code_edt=(EditText)findViewById(R.id.et_ifsc_code);

        try
        {
            // When offline the bank list is never requested, so spinnerDialog stays null and the
            // select-bank button does nothing until the activity is recreated.
            if(!NetworkConnection.isNetworkAvailable(AddBeneficiary.this))
            {
                Toast.makeText(this,getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            }
            else
            {
                updatelist();
            }

        }
        catch (Exception e)
        {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Checked means the user types an IFSC in the edit row and the bank's IFSC row is hidden.
        // Unchecked shows the IFSC that came with the selected bank.
        bank_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(bank_select.isChecked())
                {
                    edit_ifsc.setVisibility(View.VISIBLE);
                    hide_ifsc.setVisibility(View.GONE);

                }
                else
                {
                    edit_ifsc.setVisibility(View.GONE);
                    hide_ifsc.setVisibility(View.VISIBLE);

                }
            }
        });

        // Clears the visible name, mobile, account, bank and bank-IFSC texts. The typed IFSC field
        // and the bank_name and bank_id fields keep their values.
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setText("");
                name.requestFocus();
                mobile_number.setText("");
                account.setText("");
                select_bank_txt.setText("");
                masterifsc.setText("");

            }
        });




        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        select_bnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only exists once the bank list has loaded
                if (spinnerDialog != null) {
                    spinnerDialog.showSpinerDialog();
                }

            }
        });



        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                benef_name=name.getText().toString();
                mobile_txt=mobile_number.getText().toString();
                account_no=account.getText().toString();
                // This text comes from select_bank_txt, which the dialog fills with a leading
                // space. It is used only for emptiness checks; the request sends bank_name
                // instead.
                bank_name_txt=select_bank_txt.getText().toString();

                if(bank_select.isChecked())
                {
                    ifsc_code=ifsc_code_edt.getText().toString();
                    bank_name_txt=select_bank_txt.getText().toString();

                    // With the checkbox ticked, an empty typed IFSC stops the save at once and
                    // focuses the field.
                    if(TextUtils.isEmpty(ifsc_code))
                    {
                        ifsc_code_edt.setError("Enter IFSC Code");
                        ifsc_code_edt.requestFocus();
                        return;
                    }
                    // This check and the one below only show a toast and do not return. The
                    // combined test further down is what keeps a request with no bank from being
                    // sent.
                    if(TextUtils.isEmpty(bank_name_txt))
                    {
                        Toast.makeText(AddBeneficiary.this, "Select Bank", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // Unticked, the IFSC is whatever the bank dialog last wrote into masterifsc,
                    // which is empty if no bank was picked.
                    ifsc_code=masterifsc.getText().toString();
                }

                if(TextUtils.isEmpty(bank_name_txt))
                {
                    Toast.makeText(AddBeneficiary.this, "Select Bank", Toast.LENGTH_SHORT).show();
                }

                // The checks from here run in form order, and each failing field gets the error
                // and focus before the handler returns, so only the first problem is flagged.
                if(TextUtils.isEmpty(benef_name))
                {
                    name.setError("Enter First Name");
                    name.requestFocus();
                    return;
                }

                if(TextUtils.isEmpty(mobile_txt))
                {
                    mobile_number.setError("Enter Mobile Number");
                    mobile_number.requestFocus();
                    return;
                }

                // Exactly ten characters are required. "98765" (5) or "919876543210" (12) both
                // fail here.
                if(mobile_txt.length() != 10)
                {
                    mobile_number.setError("Invalid Mobile Number");
                    mobile_number.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(account_no))
                {
                    account.setError("Enter Account Number");
                    account.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(ifsc_code))
                {
                    Toast.makeText(AddBeneficiary.this, "Please Select Bank", Toast.LENGTH_SHORT).show();
                }



                // Every value must be non-empty and the mobile must be 10 long. For example, a
                // blank bank with a valid name, mobile and account fails this test, so only the
                // earlier toast appears and nothing is sent.
                if (benef_name.length()!=0 && mobile_txt.length()==10 && account_no.length()!=0 && ifsc_code.length()!=0 && bank_name_txt.length()!=0)
                {

                    try
                    {
                        // The network is checked again at save time because connectivity may have
                        // changed since the bank list loaded.
                        if(!NetworkConnection.isNetworkAvailable(AddBeneficiary.this))
                        {
                            Toast.makeText(AddBeneficiary.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
                        }

                        else
                        {
                            new AddBeneficiaryData().execute();
                        }

                    }
                    catch (Exception e)
                    {
                        Toast.makeText(AddBeneficiary.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

    }

    public void updatelist()
    {
        // Non-cancelable, so the user cannot interact until one of the two Volley callbacks
        // dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(AddBeneficiary.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Please wait..");
        pDialog.show();

        // The banklist resource string is both the request tag and the path appended to baseurl2.
        String REQUEST_TAG = getResources().getString(R.string.banklist);
        String BANKLIST_URL = getResources().getString(R.string.baseurl2)+ getResources().getString(R.string.banklist);

        Log.d("url", "" + BANKLIST_URL);

        StringRequest strReq = new StringRequest(Request.Method.POST, BANKLIST_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("updateinde", response);
                        pDialog.dismiss();
                        pDialog.cancel();

                        try
                        {
                            // A body that is not JSON throws here. It is only logged, the dialog
                            // is already gone, and no bank dialog is built.
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.optString("status");
                            String response_code = jsonObject.optString("response_code");


                            // Only status "true" (any case) together with response_code "0" counts
                            // as success. For example, status "true" with code "1" shows "No Banks
                            // Found".
                            if (status.equalsIgnoreCase("true") && response_code.equalsIgnoreCase("0"))
                            {
                                // A success reply without a "banklist" array throws JSONException
                                // and ends up in the catch below, with no bank dialog created.
                                JSONArray bankArray = jsonObject.getJSONArray("banklist");
                                Log.e("BANK"," "+bankArray);
                                banks = new ArrayList<String>();
                                bankDataList = new ArrayList<BankData>();

                                // Each entry adds one name to banks and one BankData to
                                // bankDataList, which keeps the two lists index-aligned. Missing
                                // keys become empty strings through optString.
                                for (int i = 0; i < bankArray.length(); i++)
                                {

                                    JSONObject obj = bankArray.getJSONObject(i);

                                    BankData bankData = new BankData();

                                    bankData.setBankID(obj.optString("bankid"));
                                    bankData.setBank_Name(obj.optString("bankname"));
                                    bankData.setIFSC(obj.optString("ifsc"));
                                    bankData.setStatus(obj.optString("status"));
                                    bankData.setAcc_verification(obj.optString("accverification"));

                                    banks.add(obj.optString("bankname"));

                                    bankDataList.add(bankData);

                                    Log.e("Banks_Size"," "+banks.size());
                                }

                                // This is the only place spinnerDialog is assigned, which is why
                                // the select-bank click checks it for null.
                                spinnerDialog = new SpinnerDialog(AddBeneficiary.this,banks,"Select Bank");
                                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick()
                                {
                                    @Override
                                    public void onClick(String item, int position)
                                    {
                                        // Cleared first, so a negative position leaves the bank
                                        // name, id and IFSC empty rather than holding a previous
                                        // choice.
                                        bank_name="";
                                        bank_id="";
                                        master_name="";
                                        if(position >=0)
                                        {

                                            // The displayed name gets a leading space. For
                                            // example, choosing "ABC" shows " ABC", while
                                            // bank_name stores "ABC".
                                            select_bank_txt.setText(" "+bankDataList.get(position).getBank_Name());
                                            bank_name=bankDataList.get(position).getBank_Name();
                                            bank_id=bankDataList.get(position).getBankID();
                                            master_name=bankDataList.get(position).getIFSC();
                                            masterifsc.setText(master_name);

                                            Log.d("bank_name", " " + position + " " + bank_name);
                                        }
                                    }
                                });

                            }
                            else
                            {
                                Toast.makeText(AddBeneficiary.this, "No Banks Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                pDialog.cancel();

                // An HTTP status exists only when the server replied; the "Network Error" toast
                // appears for timeouts and lost connections too.
                NetworkResponse response = error.networkResponse;
                if(response != null)
                {
                    Log.e("Volley", "Error. HTTP Status Code:"+response.statusCode);
                }
                Toast.makeText(AddBeneficiary.this, "Network Error", Toast.LENGTH_SHORT).show();

                // Volley's NoConnectionError is a subclass of NetworkError, so it must be tested
                // first or it would be logged as NetworkError.
                if(error instanceof TimeoutError)
                {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Log.e("Volley", "NoConnectionError");
                }else if (error instanceof AuthFailureError) {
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
            // Returns an empty map, so the bank-list POST carries no form parameters.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                //Creating Hash Map for Parameters

                HashMap<String,String> params = new HashMap<String,String>();

                return params;
            }
        };

        // The request runs asynchronously; onCreate continues registering listeners before any
        // response arrives.
        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs the add request off the UI thread. doInBackground returns either the raw reply body or
     * a short error word, and onPostExecute interprets it on the UI thread.
     */
    private class AddBeneficiaryData extends AsyncTask<String, String, String>
    {

        HttpURLConnection conn;
        /**
         * This instance is replaced in onPreExecute. Only the dialog created there is shown and
         * later dismissed.
         */
        ProgressDialog progressDialog = new ProgressDialog(AddBeneficiary.this);
        URL add = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AddBeneficiary.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // Built from the same baseurl2 as the bank list, plus the add_beneficiary path. A
                // malformed URL returns "exception" before any connection is opened.
                add= new URL(getResources().getString(R.string.baseurl2)+getResources().getString(R.string.add_beneficiary));
                Log.d("Addbenef",""+add);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "exception";
            }

            String boundary =  UUID.randomUUID().toString();


            try {
                // Input and output are both enabled because the form is written as the request
                // body and the reply is read back.
                conn = (HttpURLConnection)add.openConnection();

                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);



                // Encode parameters as form body
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("benname", benef_name)
                            .appendQueryParameter("bankname", bank_name)
                            .appendQueryParameter("bankid", bank_id)
                           .appendQueryParameter("ifsc",ifsc_code)
                            .appendQueryParameter("benmobile", mobile_txt)
                            .appendQueryParameter("accountno", account_no)
                        .appendQueryParameter("customermobileno",SharePrefs.getSharePrefStringValue("mobile"))
                        .appendQueryParameter("Retailer",SharePrefs.getSharePrefStringValue("u_mobile"));
                // The encoded query is the form body, for example
                // "benname=...&bankname=...&bankid=...", with each value percent-encoded.
                String query = builder.build().getEncodedQuery();

                Log.e("Add_benef_DMT", "" + query);

                // getOutputStream opens the connection itself, so the later connect() call has no
                // further effect. Closing the writer ends the body before the response is
                // requested.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();


                conn.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
                // Like the other error words, this string is not JSON and ends in the generic
                // failure toast.
                return "exceptin";
            }

            try {

                // Only HTTP 200 has its body read. Every other outcome returns a plain word such
                // as "unsuccessful" or "exception". That word is not JSON, so onPostExecute fails
                // to parse it, closes the dialog and shows "Something went wrong!".
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    // Lines are appended without separators, which still leaves a JSON body
                    // parseable.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return(result.toString());

                }else{

                    return("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return "exception";

            } finally {
                // Runs on every exit from this try, including the early returns, so the connection
                // is released whether the read succeeded or failed.
                conn.disconnect();
            }

        }


        @Override
        protected void onPostExecute(String result) {

            //this method will be running on UI thread

            progressDialog.dismiss();

            try {

                Log.d("Response", " " + result);
                Log.e("Response", " " + result);
                // The keys and success rule match the bank-list reply: status "true" with
                // response_code "0".
                JSONObject jsonObject = new JSONObject(result);

                String status=jsonObject.optString("status");
                String response_code=jsonObject.optString("response_code");
                String message=jsonObject.optString("message");

                if(status.equalsIgnoreCase("true") && response_code.equalsIgnoreCase("0"))
                {
                    Toast.makeText(AddBeneficiary.this, "Beneficiary Added Successfully", Toast.LENGTH_SHORT).show();
                    // The Handler is created on the UI thread here, so finish runs on that thread
                    // 300 ms after the success toast is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                }
                else
                {
                    // optString yields an empty string when "message" is absent, so the toast then
                    // shows just a space.
                    Toast.makeText(AddBeneficiary.this, " "+message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e)
            {
                Toast.makeText(AddBeneficiary.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
