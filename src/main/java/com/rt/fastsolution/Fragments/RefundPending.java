/*
 * Runs a chain of three posts for pending DMT refunds. dmtrefundpending fills the list, and its
 * row callback passes the row's Trans_Id to receiveotp. receiveotp opens calldialog_payout1 when
 * the server reports true, and that dialog's Proceed button calls senddata with the same id. The
 * open dialog and the typed OTP live in the fields dialog and otptxt, which are written by
 * calldialog_payout1 and read by senddata. Each post goes through ListPage.post and first passes
 * networkOk.
 */
package com.rt.fastsolution.Fragments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rt.fastsolution.Adapter.CustomDMTRefundpending;
import com.rt.fastsolution.Model.DMTRefundpending;
import com.rt.fastsolution.R;
import com.rt.fastsolution.UI.SharePrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "DMT Refund Pending" tab: the retailer's pending DMT refunds (as the DMT tab of RefundActivity).
 * Process on a row asks for an OTP, then the OTP dialog submits the refund.
 */
public class RefundPending extends ListPage {
    ListView refund_list;
    TextView nodata;
    List<DMTRefundpending> dmtRefundpendingList;
    CustomDMTRefundpending customDMTRefundpending;
    /**
     * Holds the most recently created OTP dialog; senddata dismisses whichever one this field
     * points to at reply time.
     */
    AlertDialog dialog;
    /**
     * The OTP read on the last Proceed tap. senddata posts this field rather than a parameter, so
     * it must be set before senddata runs.
     */
    String otptxt;

    public RefundPending() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.refundpending, container, false);
        refund_list = rootView.findViewById(R.id.listview);
        nodata = rootView.findViewById(R.id.nodata);
        // When offline, networkOk only toasts. Neither the list nor nodata visibility changes, so
        // the layout's defaults stay.
        if (networkOk()) {
            dmtrefundpending();
        }
        return rootView;
    }

    /** Loads the pending refunds; only the mobile is sent. */
    private void dmtrefundpending() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));
        post(R.string.retal_dmt_pending, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    String responsecode = json.optString("responsecode");
                    // This service signals success with the text status "True" and responsecode
                    // "0". receiveotp instead reads status as a boolean.
                    if (status.equalsIgnoreCase("True") && responsecode.equalsIgnoreCase("0")) {
                        JSONArray data = json.getJSONArray("data");
                        // A new list on each load, so the adapter built below and its callbacks
                        // index the same rows.
                        dmtRefundpendingList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.getJSONObject(i);
                            DMTRefundpending item = new DMTRefundpending();
                            item.setReference_no(row.optString("ClientRefId"));
                            item.setAckno(row.optString("utr"));
                            item.setId(row.optString("Trans_Id"));
                            // Charges and Amount use optDouble, which gives NaN when the key is
                            // missing or not numeric.
                            item.setCharges(row.optDouble("Charges"));
                            item.setAmount(row.optDouble("Amount"));
                            item.setDate(row.optString("Date"));
                            item.setCustmon(row.optString("Customer"));
                            item.setAccno(row.optString("Account_No"));
                            item.setCustname(row.optString("CustomerName"));
                            dmtRefundpendingList.add(item);
                        }
                        customDMTRefundpending = new CustomDMTRefundpending(getContext(), dmtRefundpendingList, new CustomDMTRefundpending.OnItemClicked() {
                            @Override
                            public void onApprove(int position) {
                                if (networkOk()) {
                                    // The id passed on is the row's Trans_Id, which was stored
                                    // through setId.
                                    receiveotp(dmtRefundpendingList.get(position).getId());
                                }
                            }
                        });
                        refund_list.setAdapter(customDMTRefundpending);
                        refund_list.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    } else {
                        refund_list.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Asks the server to send the refund OTP for this transaction; on success opens the OTP dialog. */
    private void receiveotp(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        post(R.string.refund_process, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getBoolean throws JSONException when status is missing or is neither a
                    // boolean nor "true"/"false". The catch only prints it, so neither toast
                    // appears.
                    if (json.getBoolean("status")) {
                        Toast.makeText(getContext(), "Refund Otp Successfully Sent.", Toast.LENGTH_SHORT).show();
                        // The id is carried into the dialog, so the refund is submitted for the
                        // same row that asked for the OTP.
                        calldialog_payout1(id);
                    } else {
                        Toast.makeText(getContext(), "Somthing Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** OTP dialog: Proceed sends the refund only for exactly 6 characters. */
    private void calldialog_payout1(final String id) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.process_otp, null);
        final EditText otp_edit = view.findViewById(R.id.otp_edit);
        Button proceed_btn = view.findViewById(R.id.proceed_btn);
        // Inflated with a null parent because the dialog hosts the view itself. Being cancelable,
        // the dialog can be closed with back without sending anything.
        dialog = new AlertDialog.Builder(getContext()).setView(view).setCancelable(true).create();
        dialog.show();
        // The transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        proceed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otptxt = otp_edit.getText().toString();
                // Only the length is checked here. "123456" passes, while "12345" or "1234567"
                // sets the error and keeps the dialog open.
                if (otptxt.length() != 6) {
                    otp_edit.setError("Enter Valid OTP");
                    otp_edit.requestFocus();
                } else if (networkOk()) {
                    senddata(id);
                }
            }
        });
    }

    /** Submits the refund; the OTP dialog closes on either answer, and a refund reloads the list. */
    private void senddata(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("otp", otptxt);
        params.put("retailer", SharePrefs.getSharePrefStringValue("u_mobile"));
        post(R.string.refund, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    Toast.makeText(getContext(), " " + json.optString("Message"), Toast.LENGTH_SHORT).show();
                    // Dismissal happens only when the reply parses as JSON. A reply that is not
                    // JSON leaves the dialog open, and otptxt keeps the last value.
                    dialog.dismiss();
                    if (json.optString("status").equalsIgnoreCase("True") && json.optString("responsecode").equalsIgnoreCase("0")) {
                        dmtrefundpending();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
