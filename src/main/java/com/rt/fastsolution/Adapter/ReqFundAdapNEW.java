/*
 * Fills ListView rows with DistReqFundData fund requests, showing the amount with a rupee sign,
 * the status, the request date and the response date. Row views are looked up once and kept in a
 * ViewHolder stored as the row's tag, so a recycled row skips findViewById. A "Pending" status, in
 * any case, gets one colour and every other status gets another.
 */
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

public class ReqFundAdapNEW extends BaseAdapter {
    Context context;
    List<DistReqFundData> distReqFundDataList;

    public ReqFundAdapNEW(Context context, List<DistReqFundData> list) {
        this.context = context;
        this.distReqFundDataList = list;
    }

    @Override
    public int getCount() {
        return this.distReqFundDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.distReqFundDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        DistReqFundData distReqFundData = this.distReqFundDataList.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params in the XML are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.disttoadminreqhistoryitem, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.tvamount = (TextView) view.findViewById(R.id.amounttxt);
            viewHolder.tvstats = (TextView) view.findViewById(R.id.statustxt);
            viewHolder.tvreq = (TextView) view.findViewById(R.id.reqtxt);
            viewHolder.tvres = (TextView) view.findViewById(R.id.restxt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The amount is joined to the rupee sign as text, so a null amount shows as "₹ null".
        viewHolder.tvamount.setText("\u20b9 " + distReqFundData.getAmount());
        viewHolder.tvstats.setText(distReqFundData.getStatus());
        // getResponse_on must not be null; the text "null" in any case, or an empty string, shows
        // as "NA". For example "NULL" shows "NA" and a date string shows unchanged.
        if (distReqFundData.getResponse_on().equalsIgnoreCase("null") || distReqFundData.getResponse_on().equalsIgnoreCase("")) {
            viewHolder.tvres.setText("NA");
        } else {
            viewHolder.tvres.setText(distReqFundData.getResponse_on());
        }
        // getStatus must not be null: nothing in getView catches exceptions.
        if (distReqFundData.getStatus().equalsIgnoreCase("Pending")) {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.datespiker1));
        } else {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.color_benef2));
        }
        viewHolder.tvreq.setText(distReqFundData.getRequest_on());
        return view;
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
