/*
 * Backs an AdapterView with refund records using the view-holder pattern. A new row is inflated,
 * and its ten TextViews are stored in a ViewHolder set as the row's tag; a recycled row gets its
 * holder back from the tag. Every call then overwrites all fields from the record at the position
 * and colours the status. The record is read before the row is prepared.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.RetaAmountRefundList;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomAmountRefunded extends BaseAdapter {
    Context context;
    List<RetaAmountRefundList> amountRefundList;

    public CustomAmountRefunded(Context context, List<RetaAmountRefundList> amountRefundList) {

        this.context = context;
        this.amountRefundList = amountRefundList;

    }

    @Override
    public int getCount() {

        return amountRefundList.size();
    }

    @Override
    public Object getItem(int position) {

        return amountRefundList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        final ViewHolder holder;
        // Read before the row is prepared, so an invalid position throws before any inflation.
        RetaAmountRefundList amountRefund = amountRefundList.get(position);
        if (rowView == null) {
            holder = new ViewHolder();


            // Inflated with a null root, so the layout's root layout_ attributes are ignored.
            rowView = LayoutInflater.from(context).inflate(R.layout.custom_reta_amount_refund, null);
            holder.charges = rowView.findViewById(R.id.chargestxt);
            holder.date = rowView.findViewById(R.id.datetxt);

            holder.open = rowView.findViewById(R.id.openbalncetxt);
            holder.close = rowView.findViewById(R.id.closingbalncetxt);
            holder.status = rowView.findViewById(R.id.statustxt);

            holder.refid = rowView.findViewById(R.id.rf_id);
            holder.amount = rowView.findViewById(R.id.amounttxt);
            holder.acknotxt = rowView.findViewById(R.id.acknotxt);

            holder.accnotxt = rowView.findViewById(R.id.accnotxt);
            holder.custmobtxt = rowView.findViewById(R.id.custmobtxt);

            // The tag is the only link from a recycled row back to its holder, and the else branch
            // depends on it.
            rowView.setTag(holder);
        } else {

            holder = (ViewHolder) rowView.getTag();
        }
        holder.date.setText(amountRefund.getDate());
        // Amount and charges get the rupee sign and a space, while the two balances below are
        // shown without it.
        holder.amount.setText("\u20b9 "+amountRefund.getAmount());
        holder.charges.setText("\u20b9 "+amountRefund.getCharges());

        holder.refid.setText(amountRefund.getClientRefId());

        holder.acknotxt.setText(amountRefund.getUtr());

        holder.accnotxt.setText(amountRefund.getAccount_No());
        holder.custmobtxt.setText(amountRefund.getCustomer());
        holder.open.setText(amountRefund.getOpening_Balance());
        holder.close.setText(amountRefund.getClosing_Balance());
        // Success, Failed and Pending are matched in any case and get their colours; other statuses
        // show grey. A null status throws.
        if (amountRefund.getStatus().equalsIgnoreCase("Success")) {
            holder.status.setText(amountRefund.getStatus());
            holder.status.setTextColor(Color.parseColor("#5cb85c"));
        } else if (amountRefund.getStatus().equalsIgnoreCase("Failed")) {
            holder.status.setText(amountRefund.getStatus());
            holder.status.setTextColor(Color.parseColor("#d9534f"));
        } else if (amountRefund.getStatus().equalsIgnoreCase("Pending")) {
            holder.status.setText(amountRefund.getStatus());
            holder.status.setTextColor(Color.parseColor("#FFB300"));
        } else {
            holder.status.setText(amountRefund.getStatus());
            holder.status.setTextColor(Color.parseColor("#757575"));
        }

        // The same row is returned whether newly inflated or recycled.
        return rowView;
    }

    /**
     * Holds one row's ten views; each instance lives in its row's tag.
     */
    class ViewHolder {

        TextView date, amount, charges, refid, open, close,acknotxt,accnotxt,custmobtxt,status;

    }
}
