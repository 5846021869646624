/*
 * Shows fund request history in a ListView, one custom_rte_fund_req_history row per
 * ReqFunddataNew. Each row has an amount, a coloured status, and request and response times. Rows
 * are inflated once, and their four TextViews are cached in a ViewHolder kept as the row's tag;
 * recycled rows reuse it and get every field reset. A request or response time that is empty, or
 * the text "null" in any case, shows "NA".
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.ReqFunddataNew;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomRetaReqFundHist extends BaseAdapter {

    Context context;
    /**
     * The caller's list, kept by reference and read by position in every adapter method.
     */
    List<ReqFunddataNew> reqFunddataNewList;

    public CustomRetaReqFundHist(Context context, List<ReqFunddataNew> reqFunddataNewList){

        this.context =context;
        this.reqFunddataNewList =reqFunddataNewList;

    }

    @Override
    public int getCount() {
        return reqFunddataNewList.size();
    }

    @Override
    public Object getItem(int i) {
        return reqFunddataNewList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ReqFunddataNew reqFunddataNew1 = reqFunddataNewList.get(position);
        ViewHolder holder = null;
        // Views are looked up only for a new row; a recycled row brings its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = LayoutInflater.from(context).inflate(R.layout.custom_rte_fund_req_history, null);


            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.request = (TextView) convertView.findViewById(R.id.request_on);
            holder.response = (TextView) convertView.findViewById(R.id.response_on);
            holder.amount = (TextView) convertView.findViewById(R.id.amounttxt);




            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount is joined after "₹ " as given, e.g. "500" shows "₹ 500".
        holder.amount.setText("₹ "+reqFunddataNew1.getAmount());

        // Status matching ignores case. "Failed" and "Reject" share one colour, while Success and
        // Pending have their own; any other status shows grey.
        if (reqFunddataNew1.getStatus().equalsIgnoreCase("Success")) {
            // getStatus must return a non-null string, because each branch calls equalsIgnoreCase
            // on it.
            holder.status.setText(reqFunddataNew1.getStatus());
            holder.status.setTextColor(Color.parseColor("#5cb85c"));

        } else if (reqFunddataNew1.getStatus().equalsIgnoreCase("Failed") || reqFunddataNew1.getStatus().equalsIgnoreCase("Reject")) {
            holder.status.setText(reqFunddataNew1.getStatus());
            holder.status.setTextColor(Color.parseColor("#d9534f"));

        } else if (reqFunddataNew1.getStatus().equalsIgnoreCase("Pending")) {
            holder.status.setText(reqFunddataNew1.getStatus());
            holder.status.setTextColor(Color.parseColor("#FFB300"));

        } else {
            holder.status.setText(reqFunddataNew1.getStatus());
            // Every branch sets a colour, so a recycled row never keeps the colour left by its
            // earlier status.
            holder.status.setTextColor(Color.parseColor("#757575"));
        }

        // The time must be a non-null string. For example, "" or "NULL" shows "NA", and any other
        // text is shown unchanged.
        if(!reqFunddataNew1.getRequest_on().equalsIgnoreCase("null") && !reqFunddataNew1.getRequest_on().equalsIgnoreCase("")) {
            holder.request.setText(reqFunddataNew1.getRequest_on());
        }
        else {
            holder.request.setText("NA");
        }

        // Checked apart from the request time, so a row can show a request time with "NA" as the
        // response.
        if(!reqFunddataNew1.getResponse_on().equalsIgnoreCase("null") && !reqFunddataNew1.getResponse_on().equalsIgnoreCase("")) {
            holder.response.setText(reqFunddataNew1.getResponse_on());
        }
        else {
            holder.response.setText("NA");
        }


        return convertView;
    }


    class ViewHolder {
        TextView status,request,response,amount;
    }
}
