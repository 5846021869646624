/*
 * Fills the rows of a top-up history list from SelfTopupData items: type, opening and closing
 * balances with a rupee sign, amount, date and target user. A row is inflated only when no
 * recycled view is passed in, and its text views are cached in a ViewHolder stored as the tag.
 * After that, each getView call only rewrites their text and colors.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.SelfTopupData;
import com.rt.fastsolution.R;

import java.util.List;

public class SelfTopupAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept as given, so getCount and getView read whatever the owner has put in it by the time the
     * list view redraws.
     */
    List<SelfTopupData> selfTopupDataList;



    public SelfTopupAdapter(Context context, List<SelfTopupData> selfTopupDataList) {

        this.context = context;
        this.selfTopupDataList = selfTopupDataList;


    }

    @Override
    public int getCount() {
        return selfTopupDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return selfTopupDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {


        ViewHolder holder = null;
        SelfTopupData selfTopupData = selfTopupDataList.get(position);
        // Inflates and looks up views only when no recycled row is passed in; otherwise the holder
        // is taken back from the tag.
        if (v == null) {

            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.custom_selftopuphist, null);

            holder.amount = (TextView) v.findViewById(R.id.amounttxt);
            holder.date = (TextView) v.findViewById(R.id.datetxt);
            holder.type = (TextView) v.findViewById(R.id.typext);
            holder.open = (TextView) v.findViewById(R.id.openbalncetxt);
            holder.close = (TextView) v.findViewById(R.id.closebaltxt);
            holder.tousertxt = (TextView) v.findViewById(R.id.tousertxt);


            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();


        }

        // The type is compared ignoring case, so "debit" or "DEBIT" also gets #E53935, and every
        // other type gets #7CB342.
        if (selfTopupData.getType().equalsIgnoreCase("Debit")) {
            holder.type.setText(selfTopupData.getType());
            holder.type.setTextColor(Color.parseColor("#E53935"));

        } else {
            holder.type.setText(selfTopupData.getType());
            holder.type.setTextColor(Color.parseColor("#7CB342"));
        }

        // The balances are doubles, so String.valueOf never gives "" or "null" and "NA" is not
        // shown; a missing balance shows "₹ NaN".
        if (!String.valueOf(selfTopupData.getOpenbalnce()).equalsIgnoreCase("") && !String.valueOf(selfTopupData.getOpenbalnce()).equalsIgnoreCase("null")) {
            // The opening balance is always drawn in #7CB342 and the closing balance in #E53935,
            // whatever their values.
            holder.open.setText("\u20B9" + " " + selfTopupData.getOpenbalnce());
            holder.open.setTextColor(Color.parseColor("#7CB342"));

        } else {
            holder.open.setText("NA");
            holder.open.setTextColor(Color.parseColor("#E53935"));
        }

        if (!String.valueOf(selfTopupData.getClosebal()).equalsIgnoreCase("") && !String.valueOf(selfTopupData.getClosebal()).equalsIgnoreCase("null")) {
            holder.close.setText("\u20B9" + " " + selfTopupData.getClosebal());
            holder.close.setTextColor(Color.parseColor("#E53935"));

        } else {
            holder.close.setText("NA");
            holder.close.setTextColor(Color.parseColor("#E53935"));
        }


        // The amount has no empty check; a missing amount shows "₹ NaN".
        holder.amount.setText("\u20B9" + " " + selfTopupData.getAmount());
        // The date and target user are shown exactly as received, with no formatting.
        holder.date.setText(selfTopupData.getDate());
        holder.tousertxt.setText(selfTopupData.getTouser());


        return v;
    }

    class ViewHolder {


        TextView amount, date, type, open, close, tousertxt;

        ViewHolder() {

        }

    }
}
