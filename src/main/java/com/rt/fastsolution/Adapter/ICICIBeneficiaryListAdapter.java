/*
 * Shows saved beneficiary accounts in a RecyclerView, one card per CustomerDetails entry, with the
 * name, bank, account number, IFSC and a coloured verified or not-verified line. The verify,
 * delete and transfer controls pass the row position to an OnItemClicked callback, which is set in
 * the constructor or replaced through setOnClick. After each callback the adapter redraws every
 * row with notifyDataSetChanged. The list is kept by reference and not copied, so changes the
 * callback makes to it show after that redraw.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rt.fastsolution.Model.CustomerDetails;
import com.rt.fastsolution.R;

import java.util.ArrayList;

public class ICICIBeneficiaryListAdapter extends RecyclerView.Adapter<ICICIBeneficiaryListAdapter.ViewHolder> {

    Context context;
    /**
     * Same list object the caller passed in; getItemCount reads its size on every call, so the
     * adapter only sees added or removed entries after a notify call.
     */
    ArrayList<CustomerDetails> customerDetailsArrayList;
    /**
     * Must be non-null before any button is tapped, because the click handlers run after
     * onBindViewHolder has returned and are outside its try.
     */
    private OnItemClicked onClick;

    public ICICIBeneficiaryListAdapter(Context context, ArrayList<CustomerDetails> customerDetailsArrayList, OnItemClicked onClick) {
        this.context = context;

        this.customerDetailsArrayList = customerDetailsArrayList;
        this.onClick = onClick;
    }

    @Override
    public ICICIBeneficiaryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_icicibeneficiary_details, parent, false);
        ICICIBeneficiaryListAdapter.ViewHolder viewHolder = new ICICIBeneficiaryListAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ICICIBeneficiaryListAdapter.ViewHolder holder, final int position) {

        // Any exception while binding is swallowed, and the views set before it stay set.
        try {

            // The original name is shown unless it is null, empty or the text "null" in any case;
            // then the beneficiary name is shown.
            if (!String.valueOf(customerDetailsArrayList.get(position).getOrginial_name()).isEmpty() && !String.valueOf(customerDetailsArrayList.get(position).getOrginial_name()).equalsIgnoreCase("null")) {
                holder.benef_name_tv.setText(customerDetailsArrayList.get(position).getOrginial_name());
            } else {
                holder.benef_name_tv.setText(customerDetailsArrayList.get(position).getBeneficiary_name());
            }

            holder.bank_name_tv.setText(customerDetailsArrayList.get(position).getBank_name());
            holder.account_no_tv.setText(customerDetailsArrayList.get(position).getAccount_number());
            holder.ifsc_tv.setText(customerDetailsArrayList.get(position).getIFSC());

            // Only the text "False", in any case, counts as unverified. A null status becomes
            // "null" through String.valueOf and is shown as verified: "false" gives red "not
            // verified", null gives green "verified".
            if (String.valueOf(customerDetailsArrayList.get(position).getVerify_status()).equalsIgnoreCase("False")) {
                holder.verify_status_tv.setText("Account is not verified");
                holder.verify_status_tv.setTextColor(Color.parseColor("#d9534f"));
            } else {
                holder.verify_status_tv.setText("Account is verified");
                holder.verify_status_tv.setTextColor(Color.parseColor("#5cb85c"));
            }

            // The position is the one captured at bind time; each handler ends with
            // notifyDataSetChanged, so every row is bound again and gets fresh positions.
            holder.verify_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read again at tap time, so the check uses whatever entry sits
                    // at that index now, not the one that was bound.
                    if (String.valueOf(customerDetailsArrayList.get(position).getVerify_status()).equalsIgnoreCase("False")) {
                        onClick.onVerify(position);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "Account is verified", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter removes nothing itself; the redraw shows whatever the callback
                    // left in the list.
                    onClick.onDelete(position);
                    notifyDataSetChanged();

                }
            });

            holder.transfer_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transfer is always forwarded, even for an unverified account; the toast
                    // after it is only a notice.
                    onClick.onTransfer(position);
                    notifyDataSetChanged();

                    if (String.valueOf(customerDetailsArrayList.get(position).getVerify_status()).equalsIgnoreCase("False")) {
                        Toast.makeText(context, "Account is not verified", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return customerDetailsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor, so binding a recycled row needs no
         * findViewById calls.
         */
        public TextView benef_name_tv, bank_name_tv, account_no_tv, ifsc_tv, verify_status_tv;
        public Button transfer_btn, verify_btn;
        public ImageView delete_btn;

        public ViewHolder(View view) {
            super(view);
            this.benef_name_tv = (TextView) view.findViewById(R.id.benef_name);
            this.bank_name_tv = (TextView) view.findViewById(R.id.bank_name_txt);
            this.account_no_tv = (TextView) view.findViewById(R.id.account_no);
            this.ifsc_tv = (TextView) view.findViewById(R.id.ifsc_name);
            this.transfer_btn = (Button) view.findViewById(R.id.money_transfer);
            // The delete control is an ImageView, not a Button; setOnClickListener still makes it
            // tappable.
            this.delete_btn = (ImageView) view.findViewById(R.id.delete);
            this.verify_status_tv = (TextView) view.findViewById(R.id.verify_status);
            this.verify_btn = (Button) view.findViewById(R.id.verify_check);

        }
    }

    /**
     * The click handlers read this field at tap time, so a new callback also applies to rows that
     * are already bound.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public interface OnItemClicked {

        void onTransfer(int position);

        void onDelete(int position);

        void onVerify(int position);

    }
}
