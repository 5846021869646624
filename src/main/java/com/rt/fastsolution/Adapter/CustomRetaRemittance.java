/*
 * Shows retailer remittance records in a ListView, one custom_reta_remittance row per
 * RetailerRemittance. The rows have the same fields as the distributor remittance rows, without
 * the retailer name. On its first call for a row, getView inflates it and keeps a ViewHolder of
 * eight TextViews as its tag. Recycled rows reuse that holder, and all eight fields are rewritten
 * on each call.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.RetailerRemittance;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomRetaRemittance extends BaseAdapter {

    Context context;
    /**
     * The caller's list, kept by reference and read by position, so each position passed in must
     * be below its size.
     */
    List<RetailerRemittance> retailerRemittanceList;

    public CustomRetaRemittance(Context context, List<RetailerRemittance> retailerRemittanceList){

        this.context =context;
        this.retailerRemittanceList =retailerRemittanceList;

    }

    @Override
    public int getCount() {
        return retailerRemittanceList.size();
    }

    @Override
    public Object getItem(int i) {
        return retailerRemittanceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        RetailerRemittance remittance = retailerRemittanceList.get(position);
        ViewHolder holder = null;
        // A null convertView means a fresh row must be inflated; otherwise its tag already holds
        // the looked-up views.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = LayoutInflater.from(context).inflate(R.layout.custom_reta_remittance, null);
            holder.account = (TextView) convertView.findViewById(R.id.account_no);
            holder.customer_txt = (TextView) convertView.findViewById(R.id.customer);
            holder.date = (TextView) convertView.findViewById(R.id.datetxt);
            holder.open = (TextView) convertView.findViewById(R.id.openbalncetxt);
            holder.close = (TextView) convertView.findViewById(R.id.closingbalncetxt);
            holder.ifsccode = (TextView) convertView.findViewById(R.id.ifsccode);
            holder.benef = (TextView) convertView.findViewById(R.id.beneficiary);
            holder.amount = (TextView) convertView.findViewById(R.id.amounttxt);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.account.setText(remittance.getAccount_No());
        holder.customer_txt.setText(remittance.getCustomer());
        holder.date.setText(remittance.getDate());
        holder.benef.setText(remittance.getBeneficiary());
        // Amount and both balances are joined after "₹ " with no empty-value check, unlike the
        // refund rows.
        holder.amount.setText("₹ "+remittance.getAmount());
        holder.ifsccode.setText(remittance.getIfsc());
        holder.open.setText("₹ "+remittance.getOpening_Balance());
        holder.close.setText("₹ "+remittance.getClosing_Balance());


        return convertView;
    }


    class ViewHolder {
        TextView open,close,date,benef,amount,customer_txt,account,ifsccode;
    }
}
