/*
 * Shows each fund request from a list as a row with name, amount, mobile number and request and
 * response times, plus approve and reject buttons. Each button tap is handed to an OnItemClicked
 * callback along with the row's position. getView inflates a row only when no recycled one is
 * passed in, caches its views in a ViewHolder kept as the view's tag, and refills them on every
 * call. The list and callback come from the constructor, and setOnClick can swap the callback
 * later.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rt.fastsolution.Model.DistRetaFundReq;
import com.rt.fastsolution.R;

import java.util.List;

public class RetailerFundReqAdpter extends BaseAdapter {

    Context context;
    List<DistRetaFundReq> distRetaFundReqList;
    /**
     * Receives the taps from both buttons of every row, so it must be set before any row is
     * tapped.
     */
    private OnItemClicked onClick;


    public RetailerFundReqAdpter(Context context, List<DistRetaFundReq> distRetaFundReqList, OnItemClicked onCLickMethod) {

        this.context = context;
        this.distRetaFundReqList = distRetaFundReqList;
        this.onClick = onCLickMethod;


    }

    @Override
    public int getCount() {
        return distRetaFundReqList.size();
    }

    @Override
    public Object getItem(int i) {
        return distRetaFundReqList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so an id only stays tied to an item while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {


        ViewHolder holder = null;
        DistRetaFundReq distRetaFundReqs = distRetaFundReqList.get(position);
        // A null v means there is no recycled row, so a new one is inflated and its views looked
        // up once; otherwise the holder stored in the tag is reused.
        if (v == null) {

            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.custom_retalierfunreq, null);

            holder.amount = (TextView) v.findViewById(R.id.amounttxt);
            holder.name_txt = (TextView) v.findViewById(R.id.name);
            holder.mobile = (TextView) v.findViewById(R.id.mobile_no);
            holder.request = (TextView) v.findViewById(R.id.requeston);
            holder.response = (TextView) v.findViewById(R.id.response_on);
            holder.approve_btn = (Button) v.findViewById(R.id.approved);
            holder.reject_btn = (Button) v.findViewById(R.id.reject);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();


        }
        holder.name_txt.setText(distRetaFundReqs.getName());
        holder.amount.setText("\u20B9" + " " + distRetaFundReqs.getAmount());
        holder.mobile.setText(distRetaFundReqs.getRetailermobileno());
        // An empty value, or the literal text "null" in any case, counts as missing and shows
        // "NA"; the response time below follows the same rule.
        if (!distRetaFundReqs.getRequest_On().equalsIgnoreCase("") && !distRetaFundReqs.getRequest_On().equalsIgnoreCase("null")) {
            holder.request.setText(distRetaFundReqs.getRequest_On());
        } else {
            holder.request.setText("NA");
        }
        if (!distRetaFundReqs.getResponse_On().equalsIgnoreCase("") && !distRetaFundReqs.getResponse_On().equalsIgnoreCase("null")) {
            holder.response.setText(distRetaFundReqs.getResponse_On());
        } else {
            holder.response.setText("NA");
        }

        // Listeners are set again on every call, so a recycled row reports its current position,
        // not the one it was first built for.
        holder.approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onApprove(position);
                // Redraws the list after the callback, so any change the callback made to the list
                // this adapter holds shows at once.
                notifyDataSetChanged();
            }
        });

        holder.reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.OnReject(position);
                notifyDataSetChanged();
            }
        });
        return v;
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    class ViewHolder {

        TextView amount, name_txt, mobile, request, response;
        Button approve_btn, reject_btn;

        ViewHolder() {

        }

    }


    /**
     * Both callbacks get the row position, which is also the index into the list given to the
     * constructor.
     */
    public interface OnItemClicked {
        void onApprove(int position);

        void OnReject(int position);
    }

}
