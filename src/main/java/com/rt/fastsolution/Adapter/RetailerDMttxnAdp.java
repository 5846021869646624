/*
 * Lists retailer money-transfer transactions from RetaDMTtxn in a RecyclerView. Each card shows
 * the amount, total and charges with a rupee sign, plus account, beneficiary, customer, type, UTR,
 * date, IFSC and a colour-coded status. The action button passes the row position to an
 * OnItemClicked callback, which is set in the constructor or replaced through setonclick. Binding
 * runs inside a try whose exceptions are ignored. If a field fails, binding stops there, and the
 * rest of a recycled card keeps the values it showed for an earlier row.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rt.fastsolution.Model.RetaDMTtxn;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class RetailerDMttxnAdp extends RecyclerView.Adapter<RetailerDMttxnAdp.ViewHolder> {

    Context context;
    private OnItemClicked onItemClicked;
    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    ArrayList<RetaDMTtxn> retaDMTtxnArrayList;

    public RetailerDMttxnAdp(Context context, ArrayList<RetaDMTtxn> retaDMTtxnArrayList, OnItemClicked onItemClicked) {
        this.context = context;
        this.retaDMTtxnArrayList = retaDMTtxnArrayList;
        this.onItemClicked = onItemClicked;
    }


    @Override
    public RetailerDMttxnAdp.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_retailer_dmt_transaction, parent, false);
        RetailerDMttxnAdp.ViewHolder viewHolder = new RetailerDMttxnAdp.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RetailerDMttxnAdp.ViewHolder holder, final int position) {
        try {


            // Values are joined to the rupee sign as text, so a null field shows as "₹ null" and
            // does not throw.
            holder.amount.setText("₹ " + this.retaDMTtxnArrayList.get(position).getAmount());
            holder.total.setText("₹ " + this.retaDMTtxnArrayList.get(position).getTotal());
            holder.chargestxt.setText("₹ " + this.retaDMTtxnArrayList.get(position).getCharges());


            // The views are filled by what the code assigns, not by their ids: txnid shows the
            // account number, sendernametxt the UTR and redatetxt the IFSC.
            holder.txnid.setText(this.retaDMTtxnArrayList.get(position).getAccount_No());
            holder.benficiary_no.setText(this.retaDMTtxnArrayList.get(position).getBeneficiary());
            holder.customerno.setText(this.retaDMTtxnArrayList.get(position).getCustomer());

            holder.producttxt.setText(this.retaDMTtxnArrayList.get(position).getType());
            holder.sendernametxt.setText(this.retaDMTtxnArrayList.get(position).getUtr());
            holder.date.setText(this.retaDMTtxnArrayList.get(position).getDate());
            holder.redatetxt.setText(this.retaDMTtxnArrayList.get(position).getIfsc());
            // The callback field is read at tap time, outside the try, so it must be non-null by
            // the time the button is pressed; a later setonclick also reaches rows that are
            // already bound.
            holder.receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked.OnActionclick(position);
                }
            });


            Log.d("gdjfhgdhfdhf", this.retaDMTtxnArrayList.get(position).getStatus());

            // Success shows green, Failed and Refunded red, Pending amber and any other value grey.
            // A null status throws into the catch below.
            if (this.retaDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Success")) {
                // Every branch shows the status text unchanged and only the colour differs; for
                // example "refunded" matches case-insensitively and shows as "refunded" in red.
                holder.status.setText(this.retaDMTtxnArrayList.get(position).getStatus());
                holder.status.setTextColor(Color.parseColor("#5cb85c"));
            } else if (this.retaDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Failed")) {
                holder.status.setText(this.retaDMTtxnArrayList.get(position).getStatus());
                holder.status.setTextColor(Color.parseColor("#d9534f"));
            } else if (this.retaDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Pending")) {
                holder.status.setText(this.retaDMTtxnArrayList.get(position).getStatus());
                holder.status.setTextColor(Color.parseColor("#FFB300"));
            } else if (this.retaDMTtxnArrayList.get(position).getStatus().equalsIgnoreCase("Refunded")) {
                holder.status.setText(this.retaDMTtxnArrayList.get(position).getStatus());
                holder.status.setTextColor(Color.parseColor("#d9534f"));
            } else {
                holder.status.setText(this.retaDMTtxnArrayList.get(position).getStatus());
                holder.status.setTextColor(Color.parseColor("#757575"));
            }
        } catch (Exception ignored) {

        }
    }

    public void setonclick(RetailerDMttxnAdp.OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }


    @Override
    public int getItemCount() {
        return retaDMTtxnArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Looked up once per holder in the constructor below, so rebinding a recycled card needs
         * no findViewById calls.
         */
        TextView account, amount, total, chargestxt, txnid, customerno, benficiary_no, sendernametxt, producttxt, date, redatetxt;
        Button receipt;
        TextView status;


        public ViewHolder(View view) {

            super(view);
            this.date = (TextView) view.findViewById(R.id.datetxt);
            this.chargestxt = (TextView) view.findViewById(R.id.charges);
            this.txnid = (TextView) view.findViewById(R.id.txnid);
            this.status = (TextView) view.findViewById(R.id.status);

            this.customerno = (TextView) view.findViewById(R.id.customer);

            this.benficiary_no = (TextView) view.findViewById(R.id.beneficiary);
            this.sendernametxt = (TextView) view.findViewById(R.id.sendernametxt);
            this.producttxt = (TextView) view.findViewById(R.id.producttxt);
            this.total = (TextView) view.findViewById(R.id.total_txt);
            this.amount = (TextView) view.findViewById(R.id.amounttxt);
            // The button this adapter connects to OnActionclick.
            this.receipt = (Button) view.findViewById(R.id.action_btn);

            this.redatetxt=(TextView)view.findViewById(R.id.redatetxt);


        }
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemClicked {
        void OnActionclick(int position);
    }
}
