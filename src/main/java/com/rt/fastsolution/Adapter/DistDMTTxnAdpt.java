/*
 * Feeds a RecyclerView with distributor DMT transaction records, one custom_dmt_dist item per
 * DistributorDMTtxn. Each ViewHolder looks up its nine TextViews once when it is created.
 * onBindViewHolder copies the record at a position into those views and colours the status by its
 * value. The binding body sits in a try block with an empty catch. Any exception, for example a
 * null status reaching equalsIgnoreCase, stops binding at that step and leaves the rest of the
 * item as it was.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.fastsolution.Model.DistributorDMTtxn;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class DistDMTTxnAdpt extends RecyclerView.Adapter<DistDMTTxnAdpt.ViewHolder> {
    Context context;
    /**
     * The caller's list, kept by reference; its size is the item count and binding reads it by
     * position.
     */
    ArrayList<DistributorDMTtxn> distributorDMTtxnArrayList;

    public DistDMTTxnAdpt(Context context, ArrayList<DistributorDMTtxn> distributorDMTtxnArrayList) {

        this.context=context;
        this.distributorDMTtxnArrayList=distributorDMTtxnArrayList;
    }

    @Override
    public DistDMTTxnAdpt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given with attachToRoot false, so its layout params apply while
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dmt_dist, parent, false);
        return new DistDMTTxnAdpt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DistDMTTxnAdpt.ViewHolder holder, int position) {
        try {
                    holder.date.setText(distributorDMTtxnArrayList.get(position).getDate());
                    // The getUtr value goes into the view held as transaction, found by the txnid
                    // id.
                    holder.transaction.setText(distributorDMTtxnArrayList.get(position).getUtr());
                    holder.benf.setText(distributorDMTtxnArrayList.get(position).getBeneficiary());
                    holder.customer.setText(distributorDMTtxnArrayList.get(position).getCustomer());
                    holder.retailer.setText(distributorDMTtxnArrayList.get(position).getRetailer());
                    // The total is shown in the amount view with a rupee prefix, e.g. "₹ 1010.0".
                    holder.total_amt.setText("₹ "+distributorDMTtxnArrayList.get(position).getTotal());
                    holder.ifsc.setText(distributorDMTtxnArrayList.get(position).getIfsc());
                    holder.account.setText(distributorDMTtxnArrayList.get(position).getAccount_No());


                    // Status matching ignores case, so "SUCCESS" and "success" get the same
                    // colour. The text is shown exactly as received, and Success, Failed and
                    // Pending each have their own colour; any other status shows grey.
                    if (distributorDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Success")) {
                        holder.status.setText(distributorDMTtxnArrayList.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor("#5cb85c"));

                    } else if (distributorDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Failed")) {
                        holder.status.setText(distributorDMTtxnArrayList.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor("#d9534f"));

                    } else if (distributorDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Pending")) {
                        holder.status.setText(distributorDMTtxnArrayList.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor("#FFB300"));

                    } else {
                        holder.status.setText(distributorDMTtxnArrayList.get(position).getStatus());
                        // Every branch sets a colour, so an item reused from another position
                        // never keeps the previous status colour.
                        holder.status.setTextColor(Color.parseColor("#757575"));
                    }

            } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return distributorDMTtxnArrayList.size();
    }

    /**
     * Views are found once per created holder. The holder is then reused for other positions, so
     * binding must set each of the nine views every time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date,retailer,customer,account,ifsc,status,benf,total_amt,transaction;

        public ViewHolder(View view) {
            super(view);

            date = view.findViewById(R.id.datetxt);
            total_amt = view.findViewById(R.id.amounttxt);
            retailer = view.findViewById(R.id.retailer_name);
            customer = view.findViewById(R.id.customer_no);
            benf = view.findViewById(R.id.beneficiary_no);
            account = view.findViewById(R.id.account_no);
            ifsc = view.findViewById(R.id.ifsccode);
            status = view.findViewById(R.id.statustxt);
            transaction = view.findViewById(R.id.txnid);
        }
    }
}
