/*
 * Binds account statement entries to RecyclerView rows, one row per list element.
 * onCreateViewHolder inflates the row layout and the ViewHolder looks up its seven TextViews once.
 * onBindViewHolder then fills them from the entry at the bound position: an NA fallback for the
 * product, a colour chosen by type, and a rupee prefix on money values. The list is held by
 * reference, so changes to it reach the screen only after the caller calls a notify method.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.fastsolution.Model.AccountStatementList;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class AccountStatementAdapter extends RecyclerView.Adapter<AccountStatementAdapter.ViewHolder> {
    Context context;
    /**
     * Backing list for every row. It is stored as passed, not copied, and every bind reads it at
     * the moment it runs.
     */
    ArrayList<AccountStatementList> accountStatementListArrayList;

    public AccountStatementAdapter(Context context, ArrayList<AccountStatementList> accountStatementListArrayList) {
        this.context = context;
        this.accountStatementListArrayList = accountStatementListArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params while RecyclerView
        // adds it to the hierarchy itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_account_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        // An exception here is swallowed. The rest of the row then keeps the text from its previous
        // binding.
        try {
            // A null or empty product and the literal text "null" all show "NA".
            if (String.valueOf(accountStatementListArrayList.get(i).getProduct()).equalsIgnoreCase("null") || String.valueOf(accountStatementListArrayList.get(i).getProduct()).equalsIgnoreCase("")) {
                holder.product.setText("NA");
            } else {
                holder.product.setText(accountStatementListArrayList.get(i).getProduct());
            }

            // Only "Debit" and "Credit" match, in any case. Any other type is shown grey.
            if (String.valueOf(accountStatementListArrayList.get(i).getType()).equalsIgnoreCase("Debit")) {
                holder.type.setText(accountStatementListArrayList.get(i).getType());
                // Debit and Credit each get their own colour. The type text is shown unchanged, so
                // "debit" keeps its lower case.
                holder.type.setTextColor(Color.parseColor("#d9534f"));
            } else if (String.valueOf(accountStatementListArrayList.get(i).getType()).equalsIgnoreCase("Credit")) {
                holder.type.setText(accountStatementListArrayList.get(i).getType());
                holder.type.setTextColor(Color.parseColor("#5cb85c"));
            } else {
                holder.type.setText(accountStatementListArrayList.get(i).getType());
                holder.type.setTextColor(Color.parseColor("#757575"));
            }
            // The amount gets a rupee sign and a space, e.g. 150 becomes "₹ 150.0".
            holder.amount.setText("\u20b9 "+accountStatementListArrayList.get(i).getAmount());

            // The balances are doubles, so String.valueOf never gives "" and "-" is not shown; a
            // missing balance shows "₹ NaN".
            if (String.valueOf(accountStatementListArrayList.get(i).getOpening_Balance()).equalsIgnoreCase("") || String.valueOf(accountStatementListArrayList.get(i).getOpening_Balance()).isEmpty()) {
                holder.open.setText("-");
            } else {
                holder.open.setText("\u20b9 "+accountStatementListArrayList.get(i).getOpening_Balance());
            }

            if (String.valueOf(accountStatementListArrayList.get(i).getClosing_Balance()).equalsIgnoreCase("") || String.valueOf(accountStatementListArrayList.get(i).getClosing_Balance()).isEmpty()) {
                holder.close.setText("-");
            } else {
                holder.close.setText("\u20b9 "+accountStatementListArrayList.get(i).getClosing_Balance());
            }

            // Date and notification are set with no fallback, so a null value leaves the view
            // blank.
            holder.date.setText(accountStatementListArrayList.get(i).getDate());
            holder.notification.setText(accountStatementListArrayList.get(i).getNotification());

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // Read live from the list. If the list shrinks without a notify, a later bind indexes past
        // its end; the catch above swallows that and the row keeps stale text.
        return accountStatementListArrayList.size();
    }

    /**
     * Finds each view once per inflated row, so binds do no lookups. An id missing from
     * custom_account_list leaves its field null, and binding stops there inside the catch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount, date, product, close, open, type, notification;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.datetxt);
            type = itemView.findViewById(R.id.typext);
            product = itemView.findViewById(R.id.producttxt);
            amount = itemView.findViewById(R.id.amounttxt);
            open = itemView.findViewById(R.id.openbalncetxt);
            close = itemView.findViewById(R.id.closingbalncetxt);
            notification = itemView.findViewById(R.id.notification);
        }
    }
}
