/*
 * Lists pending refunds in an AdapterView and lets the owner act on one through the OnItemClicked
 * callback. getView builds or reuses a row through a ViewHolder stored in the row's tag and fills
 * the reference numbers, amounts, date and customer fields. It then attaches a listener to the
 * process button that passes the position to onApprove and calls notifyDataSetChanged. setOnClick
 * can swap the callback, since the listener reads the field when tapped.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rt.fastsolution.Model.DMTRefundpending;
import com.rt.fastsolution.R;

import java.util.List;

public class CustomDMTRefundpending extends BaseAdapter {
    Context context;
    List<DMTRefundpending> dmtRefundpendingList;
    private OnItemClicked onClick;

    public CustomDMTRefundpending(Context context, List<DMTRefundpending> dmtRefundpendingList, OnItemClicked onItemClicked) {

        this.context = context;
        this.dmtRefundpendingList = dmtRefundpendingList;
        this.onClick = onItemClicked;
    }

    @Override
    public int getCount() {

        return dmtRefundpendingList.size();
    }

    @Override
    public Object getItem(int position) {

        return dmtRefundpendingList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        final ViewHolder holder;
        final DMTRefundpending dmtRefundpending = dmtRefundpendingList.get(position);
        if (rowView == null) {
            holder = new ViewHolder();

            rowView = LayoutInflater.from(context).inflate(R.layout.custom_dmt_refund_pending, null);
            // Setting the tag before the lookups works because the tag holds the same holder
            // object that is filled just below.
            rowView.setTag(holder);

            holder.ack = rowView.findViewById(R.id.ackno_no);
            holder.ref = rowView.findViewById(R.id.ref_no);
            holder.amount = rowView.findViewById(R.id.amounttxt);
            holder.chargestxt = rowView.findViewById(R.id.charges);
            holder.date = rowView.findViewById(R.id.datetxt);
            holder.process = rowView.findViewById(R.id.process_btn);

            holder.accnotxt = rowView.findViewById(R.id.accnotxt);
            holder.custmobtxt = rowView.findViewById(R.id.custmobtxt);
            holder.custnametxt = rowView.findViewById(R.id.custnametxt);
        } else {

            holder = (ViewHolder) rowView.getTag();
        }
        holder.ack.setText(dmtRefundpending.getAckno());
        holder.ref.setText(dmtRefundpending.getReference_no());
        // Amount and charges carry the rupee sign and a space.
        holder.amount.setText("\u20b9 "+dmtRefundpending.getAmount());
        holder.chargestxt.setText("\u20b9 "+dmtRefundpending.getCharges());

        holder.date.setText(dmtRefundpending.getDate());

        holder.accnotxt.setText(dmtRefundpending.getAccno());
        holder.custmobtxt.setText(dmtRefundpending.getCustmon());
        holder.custnametxt.setText(dmtRefundpending.getCustname());

        // A new listener replaces the old one on every call, so a recycled row's button reports
        // the position from its latest getView.
        holder.process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onApprove(position);
                // Refreshes all rows right after onApprove returns, so only changes the callback
                // made before returning are shown.
                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    class ViewHolder {

        TextView ack, ref, date, amount,accnotxt,custmobtxt,custnametxt,chargestxt;
        Button process;

    }


    /**
     * The position is an index into the list given to the constructor.
     */
    public interface OnItemClicked {
        void onApprove(int position);
    }


}
