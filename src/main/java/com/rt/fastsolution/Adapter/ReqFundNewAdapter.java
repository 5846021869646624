/*
 * Fills ListView rows with DistReqFundHistoryData entries, showing the requester's name, the
 * amount, the status and the request and response dates. It uses the same tag-stored ViewHolder
 * pattern as the other fund adapters. Unlike those, it shows the amount and response date exactly
 * as given, with no rupee sign and no "NA" in place of an empty value. A "Reject" status, in any
 * case, gets one colour and every other status gets another.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.DistReqFundHistoryData;
import com.rt.fastsolution.R;

import java.util.List;

public class ReqFundNewAdapter extends BaseAdapter {
    Context context;



    /**
     * Kept by reference; getCount reads its size on every call, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<DistReqFundHistoryData> heroList;

    public ReqFundNewAdapter(Context context, List<DistReqFundHistoryData> heroList) {
        this.context = context;
        this.heroList = heroList;
    }

    @Override
    public int getCount() {
        return heroList.size();
    }

    @Override
    public Object getItem(int position) {
        return heroList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assigned in both branches below; the null start value is never used.
        ViewHolder viewHolder = null;
        //getting the current item depending on position
        final DistReqFundHistoryData hero = heroList.get(position);

        if (convertView == null) {
            //creating a new View Holder
            viewHolder = new ViewHolder();
            //creating the view using layout inflator
            convertView = LayoutInflater.from(context).inflate(R.layout.distfundreqhistoryitem, null);
            //finding the textviews available in the item layout
            viewHolder.nametxt = (TextView) convertView.findViewById(R.id.nametxt);
            viewHolder.tvamount = (TextView) convertView.findViewById(R.id.amounttxt);
            viewHolder.tvstats = (TextView) convertView.findViewById(R.id.statustxt);
            viewHolder.tvreq = (TextView) convertView.findViewById(R.id.reqtxt);

            viewHolder.tvres = (TextView) convertView.findViewById(R.id.restxt);
            // Storing the holder as the tag lets the else branch get the cached views back from a
            // recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nametxt.setText(hero.getName());
        viewHolder.tvamount.setText(hero.getAmount());
        viewHolder.tvstats.setText(hero.getStatus());
        viewHolder.tvres.setText(hero.getResponse_on());
        // getStatus must not be null: nothing in getView catches exceptions.
        if (hero.getStatus().equalsIgnoreCase("Reject")) {
            viewHolder.tvstats.setTextColor(context.getResources().getColor(R.color.datespiker));
        } else {
            viewHolder.tvstats.setTextColor(context.getResources().getColor(R.color.color_benef2));
        }
        viewHolder.tvreq.setText(hero.getRequest_on());

        return convertView;
    }

    class ViewHolder {


        /**
         * Holds a row's cached views and lives with that row view through setTag.
         */
        TextView nametxt, tvamount, tvstats, tvreq, tvres, approvedtxt, rejecttxt;
    }

}
