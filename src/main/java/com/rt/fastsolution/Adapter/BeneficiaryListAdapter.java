/*
 * Shows saved beneficiaries as RecyclerView rows and reports row button taps to the owner through
 * OnItemClicked. Each bind fills the name, bank, account number, IFSC and a verification line. It
 * then attaches fresh listeners for verify, delete and transfer, which pass the bound position to
 * the callback and call notifyDataSetChanged afterwards. Changing the list itself is left to
 * whoever implements the callback.
 */
package com.rt.fastsolution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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

public class BeneficiaryListAdapter extends RecyclerView.Adapter<BeneficiaryListAdapter.ViewHolder> {

    Context context;
    ArrayList<CustomerDetails> customerDetailsArrayList;
    /**
     * Receiver of row taps. Listeners read this field when tapped, so a callback set later through
     * setOnClick is used even by rows already bound.
     */
    private  OnItemClicked onClick;

    public BeneficiaryListAdapter(Context context, ArrayList<CustomerDetails> customerDetailsArrayList, OnItemClicked onItemClicked) {
        this.context=context;
        this.customerDetailsArrayList=customerDetailsArrayList;
        this.onClick=onItemClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_beneficiary_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        try {
        // Uses the beneficiary name when the original name is null, empty or the text "null".
        if (String.valueOf(customerDetailsArrayList.get(i).getOrginial_name()).isEmpty() || String.valueOf(customerDetailsArrayList.get(i).getOrginial_name()).equalsIgnoreCase("null")){
            holder.benef_name_tv.setText(customerDetailsArrayList.get(i).getBeneficiary_name());
        }else {
            holder.benef_name_tv.setText(customerDetailsArrayList.get(i).getOrginial_name());
        }

        holder.bank_name_tv.setText(customerDetailsArrayList.get(i).getBank_name());
        holder.account_no_tv.setText(customerDetailsArrayList.get(i).getAccount_number());
        holder.ifsc_tv.setText(customerDetailsArrayList.get(i).getIFSC());
        // Only a status reading "false" in any case counts as unverified. A null becomes "null"
        // and, like "true" or any other text, shows as verified.
        if (String.valueOf(customerDetailsArrayList.get(i).getVerify_status()).equalsIgnoreCase("False")){
            holder.verify_status_tv.setText("Account is not verified");
            holder.verify_status_tv.setTextColor(Color.parseColor("#d9534f"));
        }else {
            holder.verify_status_tv.setText("Account is verified");
            holder.verify_status_tv.setTextColor(Color.parseColor("#5cb85c"));
        }

        // The listeners are set again on every bind and capture this bind's position i. A null
        // callback throws on tap.
        holder.verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the status of the element now at i, so a row whose status changed since
                // the bind acts on the new value. A verified account only gets a toast.
                if (String.valueOf(customerDetailsArrayList.get(i).getVerify_status()).equalsIgnoreCase("False")){
                    onClick.onVerify(i);
                    // Runs right after the callback returns, so only list changes the callback
                    // made synchronously are shown. A later change needs its own notify call.
                    notifyDataSetChanged();
                }else {
                    Toast.makeText(context, "Account is verified", Toast.LENGTH_SHORT).show();
                }

            }
        });
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the element is up to the callback; the adapter only refreshes
                // afterwards.
                onClick.onDelete(i);
                notifyDataSetChanged();
            }
        });
        holder.transfer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onTransfer(i);
                notifyDataSetChanged();
            }
        });

    }catch (Exception e){

    }
    }

    @Override
    public int getItemCount() {
        return customerDetailsArrayList.size();
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick=onClick;
    }


    /**
     * Holds five text views, two buttons and the delete image, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView benef_name_tv,bank_name_tv,account_no_tv,ifsc_tv,verify_status_tv;
        public Button transfer_btn,verify_btn;
        /**
         * Delete is an ImageView, so the view with id delete must be an ImageView or a subclass,
         * or the assignment below fails with a cast error.
         */
        public ImageView delete_btn;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);

            benef_name_tv=itemView.findViewById(R.id.benef_name);
            bank_name_tv=itemView.findViewById(R.id.bank_name_txt);
            account_no_tv=itemView.findViewById(R.id.account_no);
            ifsc_tv=itemView.findViewById(R.id.ifsc_name);
            verify_status_tv=itemView.findViewById(R.id.verify_status);
            transfer_btn=itemView.findViewById(R.id.money_transfer);
            verify_btn=itemView.findViewById(R.id.verify_check);
            delete_btn=itemView.findViewById(R.id.delete);

        }
    }

    /**
     * Each method gets the position captured at bind time, an index into the list given to the
     * constructor.
     */
    public interface OnItemClicked {
        void onVerify(int position);
        void onDelete(int position);
        void onTransfer(int position);
    }

}
