package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.fastsolution.Model.DistReqFundData;
import com.rt.fastsolution.R;

import java.util.List;

/**
 * ListView adapter for DistReqFundData rows. It reuses convert views through a ViewHolder kept in
 * the view tag.
 */
public class ReqFundAdapNEW extends BaseAdapter {
    Context context;
    List<DistReqFundData> disttoadminFundhistoryData;

    public ReqFundAdapNEW(Context context, List<DistReqFundData> list) {
        this.context = context;
        this.disttoadminFundhistoryData = list;
    }

    @Override
    public int getCount() {
        return this.disttoadminFundhistoryData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.disttoadminFundhistoryData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when the list changes.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View view2;
        DistReqFundData distReqFundData = this.disttoadminFundhistoryData.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the root layout params from the item XML are not applied.
            view2 = LayoutInflater.from(this.context).inflate(R.layout.disttoadminreqhistoryitem, null);
            viewHolder.image = (ImageView) view2.findViewById(R.id.image);
            viewHolder.tvamount = (TextView) view2.findViewById(R.id.amounttxt);
            viewHolder.tvstats = (TextView) view2.findViewById(R.id.statustxt);
            viewHolder.tvreq = (TextView) view2.findViewById(R.id.reqtxt);
            viewHolder.tvres = (TextView) view2.findViewById(R.id.restxt);
            // Storing the holder as the tag lets a recycled view skip the findViewById calls.
            view2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view2 = view;
        }
        viewHolder.tvamount.setText("\u20b9 " + distReqFundData.getAmount());
        viewHolder.tvstats.setText(distReqFundData.getStatus());
        // An empty or literal "null" response date shows as "NA".
        if (distReqFundData.getResponse_on().equalsIgnoreCase("null") || distReqFundData.getResponse_on().equalsIgnoreCase("")) {
            viewHolder.tvres.setText("NA");
        } else {
            viewHolder.tvres.setText(distReqFundData.getResponse_on());
        }
        // Only "Pending", in any case, gets the pending colour; every other status gets the second
        // colour.
        if (distReqFundData.getStatus().equalsIgnoreCase("Pending")) {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.datespiker1));
        } else {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.color_benef2));
        }
        viewHolder.tvreq.setText(distReqFundData.getRequest_on());
        return view2;
    }

    class ViewHolder {
        ImageView image;
        TextView request;
        TextView tvamount;
        TextView tvreq;
        TextView tvres;
        TextView tvstats;

        ViewHolder() {
        }
    }
}
