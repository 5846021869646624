/*
 * Shows refunded remittance records in a ListView, one custom_reta_amount_refund row per
 * RefundedRemittiance. On its first call for a row, getView inflates it and keeps a ViewHolder of
 * seven TextViews as the row's tag; recycled rows reuse that holder. Every call writes all seven
 * fields, so nothing carries over from an earlier record. An opening or closing balance that is
 * empty or is the text "null" in any case shows "NA" instead of a rupee amount, and the status
 * text is coloured by its value.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.RefundedRemittiance;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomRefundRemittance extends BaseAdapter {

    Context context;
    /**
     * The caller's list, kept by reference and read by position in getCount, getItem and getView.
     */
    List<RefundedRemittiance> refundedRemittianceList;

    public CustomRefundRemittance(Context context, List<RefundedRemittiance> refundedRemittianceList){

        this.context =context;
        this.refundedRemittianceList =refundedRemittianceList;

    }

    @Override
    public int getCount() {
        return refundedRemittianceList.size();
    }

    @Override
    public Object getItem(int i) {
        return refundedRemittianceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        RefundedRemittiance refundedRemittiance = refundedRemittianceList.get(position);
        ViewHolder holder = null;
        // A row is inflated only when there is none to recycle; a recycled row carries its holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();


            // This layout has charges, status and reference-id views instead of the account fields
            // used by the remittance rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_reta_amount_refund, null);
            holder.charges = (TextView) convertView.findViewById(R.id.chargestxt);
            holder.date = (TextView) convertView.findViewById(R.id.datetxt);
            holder.open = (TextView) convertView.findViewById(R.id.openbalncetxt);
            holder.close = (TextView) convertView.findViewById(R.id.closingbalncetxt);
            holder.status = (TextView) convertView.findViewById(R.id.statustxt);
            holder.refid = (TextView) convertView.findViewById(R.id.rf_id);
            holder.amount = (TextView) convertView.findViewById(R.id.amounttxt);




            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.date.setText(refundedRemittiance.getDate());
        holder.amount.setText("₹ "+refundedRemittiance.getAmount());
        holder.charges.setText("₹ "+refundedRemittiance.getCharges());
        // The client reference id is shown as received, with no "NA" fallback.
        holder.refid.setText(refundedRemittiance.getClientRefId());

        // The balance string must be non-null, since equalsIgnoreCase is called on it. For
        // example, "1500" shows "₹ 1500", while "NULL" or "" shows "NA".
        if(!refundedRemittiance.getOpening_Balance().equalsIgnoreCase("null") && !refundedRemittiance.getOpening_Balance().equalsIgnoreCase("")) {
            holder.open.setText("₹ " + refundedRemittiance.getOpening_Balance());
        }
        else {
            holder.open.setText("NA");
        }

        // Checked apart from the opening balance, so one balance can show "NA" while the other
        // shows an amount.
        if(!refundedRemittiance.getClosing_Balance().equalsIgnoreCase("null") && !refundedRemittiance.getClosing_Balance().equalsIgnoreCase("")) {
            holder.close.setText("₹ " + refundedRemittiance.getClosing_Balance());
        }
        else {
            holder.close.setText("NA");
        }



        // Status matching ignores case, so "SUCCESS" and "success" get the same colour. The status
        // text is shown as received; a status other than the three shows grey.
        if (refundedRemittiance.getStatus().equalsIgnoreCase("Success")) {
            // getStatus must return a non-null string, since each branch calls equalsIgnoreCase on
            // it.
            holder.status.setText(refundedRemittiance.getStatus());
            holder.status.setTextColor(Color.parseColor("#5cb85c"));

        } else if (refundedRemittiance.getStatus().equalsIgnoreCase("Failed")) {
            holder.status.setText(refundedRemittiance.getStatus());
            holder.status.setTextColor(Color.parseColor("#d9534f"));

        } else if (refundedRemittiance.getStatus().equalsIgnoreCase("Pending")) {
            holder.status.setText(refundedRemittiance.getStatus());
            holder.status.setTextColor(Color.parseColor("#FFB300"));

        } else {
            // Every branch sets a colour, so a recycled row never keeps the colour left by its
            // previous status.
            holder.status.setText(refundedRemittiance.getStatus());
            holder.status.setTextColor(Color.parseColor("#757575"));
        }

        return convertView;
    }


    class ViewHolder {
        TextView charges,date,amount,status,open,close,refid;
    }
}
