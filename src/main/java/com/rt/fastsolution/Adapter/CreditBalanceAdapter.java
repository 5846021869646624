/*
 * Binds credit balance entries to RecyclerView rows, one row per list element. The ViewHolder
 * looks up six TextViews when a row is inflated. onBindViewHolder fills them from the entry at the
 * bound position: the product with an NA fallback, the amount and both balances with a rupee
 * prefix, then the date and notification as given. The list is held by reference, so changes to it
 * reach the screen only after the caller notifies the adapter.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.fastsolution.Model.CreditBalanceList;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class CreditBalanceAdapter extends RecyclerView.Adapter<CreditBalanceAdapter.ViewHolder> {

    Context context;
    ArrayList<CreditBalanceList> creditBalanceListArrayList;

    public CreditBalanceAdapter(Context context, ArrayList<CreditBalanceList> creditBalanceListArrayList) {
        this.context = context;
        this.creditBalanceListArrayList = creditBalanceListArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params and RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_credit_bal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        // An exception here is swallowed. The remaining views then keep their text from a previous
        // binding.
        try {

            // A null or empty product, or the literal text "null", shows "NA".
            if (String.valueOf(creditBalanceListArrayList.get(i).getProduct()).equalsIgnoreCase("null") || String.valueOf(creditBalanceListArrayList.get(i).getProduct()).equalsIgnoreCase("")) {
                holder.product.setText("NA");
            } else {
                holder.product.setText(creditBalanceListArrayList.get(i).getProduct());
            }

            // Prefixes the amount with the rupee sign and a space, e.g. 500 becomes "₹ 500.0".
            holder.amount.setText("\u20b9 "+creditBalanceListArrayList.get(i).getAmount());
            // The date has no fallback; a null shows as empty text.
            holder.date.setText(creditBalanceListArrayList.get(i).getDate());

            // The balance is a double, so String.valueOf never gives "" and "-" is not shown.
            if (String.valueOf(creditBalanceListArrayList.get(i).getOpening_Balance()).equalsIgnoreCase("") || String.valueOf(creditBalanceListArrayList.get(i).getOpening_Balance()).isEmpty()) {
                holder.open.setText("-");
            } else {
                // For example, an opening balance of 1200 shows "₹ 1200.0".
                holder.open.setText("\u20b9 "+creditBalanceListArrayList.get(i).getOpening_Balance());
            }

            if (String.valueOf(creditBalanceListArrayList.get(i).getClosing_Balance()).equalsIgnoreCase("") || String.valueOf(creditBalanceListArrayList.get(i).getClosing_Balance()).isEmpty()) {
                holder.close.setText("-");
            } else {
                holder.close.setText("\u20b9 "+creditBalanceListArrayList.get(i).getClosing_Balance());
            }

            holder.notification.setText(creditBalanceListArrayList.get(i).getNotification());

        }
        catch (Exception e){

        }


    }

    @Override
    public int getItemCount() {
        // Read live from the list. If the list shrinks without a notify, a bind indexes past its
        // end; the catch above swallows that and the row keeps stale text.
        return creditBalanceListArrayList.size();
    }

    /**
     * Views are found once per inflated row. An id missing from custom_credit_bal leaves that
     * field null, and binding stops there inside the catch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount, product, notification, close, open, date;

        public ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amounttxt);
            product = itemView.findViewById(R.id.producttxt);
            notification = itemView.findViewById(R.id.notification);
            date = itemView.findViewById(R.id.datetxt);
            open = itemView.findViewById(R.id.openbalncetxt);
            close = itemView.findViewById(R.id.closingbalncetxt);
        }
    }
}
