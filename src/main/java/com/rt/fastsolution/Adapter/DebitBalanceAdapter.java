/*
 * Feeds a RecyclerView with debit balance entries, one custom_debit_bal item per DebitBalanceList
 * in the constructor's list. onCreateViewHolder inflates an item, and the ViewHolder constructor
 * looks up its six TextViews once. onBindViewHolder then fills those views for a given position.
 * Binding runs inside a try block whose catch does nothing. An exception therefore stops binding
 * at that step, and the remaining views keep the text they already had, which may come from a
 * recycled earlier position.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.fastsolution.Model.DebitBalanceList;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class DebitBalanceAdapter extends RecyclerView.Adapter<DebitBalanceAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's list, kept by reference; getItemCount reads its size and binding reads it by
     * position.
     */
    ArrayList<DebitBalanceList> debitBalanceListArrayList;

    public DebitBalanceAdapter(Context context, ArrayList<DebitBalanceList> debitBalanceListArrayList) {
       this.context=context;
       this.debitBalanceListArrayList=debitBalanceListArrayList;
    }

    @Override
    public DebitBalanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_debit_bal, parent, false);
        return new DebitBalanceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DebitBalanceAdapter.ViewHolder holder, int position) {

        try {

            // A null product, the text "null" in any case, or an empty product shows "NA".
            if(!String.valueOf(debitBalanceListArrayList.get(position).getProduct()).equalsIgnoreCase("null") && !String.valueOf(debitBalanceListArrayList.get(position).getProduct()).equalsIgnoreCase("")) {
                holder.product.setText(debitBalanceListArrayList.get(position).getProduct());
            }
            else {
                holder.product.setText("NA");
            }
            holder.amount.setText("₹ "+debitBalanceListArrayList.get(position).getAmount());
            holder.date.setText(debitBalanceListArrayList.get(position).getDate());
            // Only an empty balance falls back to "-", so a value of "0" still shows "₹ 0".
            if (!String.valueOf(debitBalanceListArrayList.get(position).getOpening_Balance()).equalsIgnoreCase("") && !String.valueOf(debitBalanceListArrayList.get(position).getOpening_Balance()).isEmpty()) {
                holder.open.setText("₹ "+debitBalanceListArrayList.get(position).getOpening_Balance());
            } else {
                holder.open.setText("-");
            }
            // Same rule as the opening balance, checked on its own, so one side can show "-" while
            // the other shows an amount.
            if (!String.valueOf(debitBalanceListArrayList.get(position).getClosing_Balance()).equalsIgnoreCase("") && !String.valueOf(debitBalanceListArrayList.get(position).getClosing_Balance()).isEmpty()) {
                holder.close.setText("₹ "+debitBalanceListArrayList.get(position).getClosing_Balance());
            } else {
                holder.close.setText("-");
            }

            // The notification text is shown as received.
            holder.notification.setText(debitBalanceListArrayList.get(position).getNotification());

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return debitBalanceListArrayList.size();
    }

    /**
     * The holder finds its views once when created. RecyclerView reuses it across positions, so
     * each bind has to set every view again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, close, notification,
                open, amount, product;

        public ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.amounttxt);
            product = view.findViewById(R.id.producttxt);
            notification = view.findViewById(R.id.notification);
            date = view.findViewById(R.id.datetxt);
            open = view.findViewById(R.id.openbalncetxt);
            close = view.findViewById(R.id.closingbalncetxt);
        }
    }
}
