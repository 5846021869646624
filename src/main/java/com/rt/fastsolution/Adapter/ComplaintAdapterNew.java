/*
 * Backs an AdapterView with complaint records, one row per list element. getView reuses a recycled
 * row when one is given, looks up its seven TextViews on every call, fills them from the record at
 * that position and colours the status by its value. A method is called on every getter result
 * except date, type and message, so a null in any of the others throws out of getView.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rt.fastsolution.Model.ComplaintData;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class ComplaintAdapterNew extends BaseAdapter {
    Context context;
    ArrayList<ComplaintData> complaintDataList;
    public ComplaintAdapterNew( Context c,ArrayList<ComplaintData> mComplaintData){
        context=c;
        complaintDataList=mComplaintData;
    }
    @Override
    public int getCount() {
        return complaintDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return complaintDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        View view;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.complainthistoryitem, parent, false);
        } else {

            view = rowView;
        }

        ComplaintData complaintData=complaintDataList.get(position);


        // No holder is cached in a tag, so these seven lookups repeat on every call, whether the
        // row is recycled or not.
        TextView date = view.findViewById(R.id.datetxt);
        TextView type = view.findViewById(R.id.typext);
        TextView mobileno = view.findViewById(R.id.retailer_mobile_no);
        TextView msg = view.findViewById(R.id.message_txt);
        TextView status = view.findViewById(R.id.status);
        TextView reply=view.findViewById(R.id.reply);
        TextView replyon=view.findViewById(R.id.replied_on);

        date.setText(complaintData.getDate());
        type.setText(complaintData.getType());

        status.setText(complaintData.getStatus());
        String comStatus = complaintData.getStatus();
        // Matching ignores case. Pending has one colour, Failed and Rejected share another, and
        // every other status, Success included, gets a third.
        if (comStatus.equalsIgnoreCase("Pending")) {
            status.setTextColor(context.getResources().getColor(R.color.datespiker1));
        } else if(comStatus.equalsIgnoreCase("Failed") || comStatus.equalsIgnoreCase("Rejected")) {
            status.setTextColor(context.getResources().getColor(R.color.datespiker));
        }
        else {
            status.setTextColor(context.getResources().getColor(R.color.color_benef2));
        }
        // Empty text or the literal "null" in any case shows NA; for example "NULL" gives NA. The
        // reply and reply date below follow the same rule.
        if (complaintData.getMob().equalsIgnoreCase("") || complaintData.getMob().equalsIgnoreCase("null"))
            mobileno.setText("NA");
        else
            mobileno.setText(complaintData.getMob());

        msg.setText(complaintData.getMsg());

        if (complaintData.getReply().equalsIgnoreCase("") || complaintData.getReply().equalsIgnoreCase("null"))
            reply.setText("NA");
        else
            reply.setText(complaintData.getReply());

        if (complaintData.getReplyon().equalsIgnoreCase("") || complaintData.getReplyon().equalsIgnoreCase("null"))
            replyon.setText("NA");
        else
            replyon.setText(complaintData.getReplyon());


        return view;
    }



}
