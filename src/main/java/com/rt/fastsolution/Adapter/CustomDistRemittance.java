/*
 * Shows distributor remittance records in a ListView, one custom_dist_remittance row per
 * DistRemittance. getCount, getItem and getView all read the list given to the constructor, so the
 * list and the rows stay in step by position. On its first call for a row, getView inflates it and
 * stores a ViewHolder of nine TextViews as the row's tag. Recycled rows take that holder back from
 * the tag, and every field is written again on each call.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.DistRemittance;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomDistRemittance extends BaseAdapter {

    Context context;
    /**
     * The caller's list, kept by reference and read by position, so it must be non-null and each
     * position must be below its size.
     */
    List<DistRemittance> distRemittanceList;

    public CustomDistRemittance(Context context, List<DistRemittance> distRemittanceList){

        this.context =context;
        this.distRemittanceList =distRemittanceList;

    }

    @Override
    public int getCount() {
        return distRemittanceList.size();
    }

    @Override
    public Object getItem(int i) {
        return distRemittanceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        DistRemittance remittance = distRemittanceList.get(position);
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle. Otherwise the row's tag already
        // holds its holder, so the findViewById lookups run once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();


            // With a null parent, the layout params of the row's root view are not applied against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dist_remittance, null);
            holder.account = (TextView) convertView.findViewById(R.id.account_no);
            holder.customer_txt = (TextView) convertView.findViewById(R.id.customer);
            holder.date = (TextView) convertView.findViewById(R.id.datetxt);
            holder.open = (TextView) convertView.findViewById(R.id.openbalncetxt);
            holder.close = (TextView) convertView.findViewById(R.id.closingbalncetxt);
            holder.ifsccode = (TextView) convertView.findViewById(R.id.ifsccode);
            holder.benef = (TextView) convertView.findViewById(R.id.beneficiary);
            holder.amount = (TextView) convertView.findViewById(R.id.amounttxt);
            holder.retailer_n = (TextView) convertView.findViewById(R.id.retailer_name);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is set on each call, so a recycled row keeps nothing from the record it
        // showed before.
        holder.account.setText(remittance.getAccount_No());
        holder.customer_txt.setText(remittance.getCustomer());
        holder.date.setText(remittance.getDate());
        holder.benef.setText(remittance.getBeneficiary());
        holder.retailer_n.setText(remittance.getRetailer_name());
        // Amounts and balances get a rupee prefix, e.g. 250 shows as "₹ 250.0".
        holder.amount.setText("₹ "+remittance.getAmount());
        holder.ifsccode.setText(remittance.getIfsc());
        holder.open.setText("₹ "+remittance.getOpening_Balance());
        holder.close.setText("₹ "+remittance.getClosing_Balance());


        return convertView;
    }


    class ViewHolder {
        TextView open,close,date,benef,amount,customer_txt,account,ifsccode,retailer_n;
    }
}
