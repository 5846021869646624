/*
 * Fetches a list of banks from the server and shows each bank's name and IFSC in a RecyclerView.
 * For banks whose account verification and IMPS status are both "0", an extra row is made visible.
 * getdata posts the user's mobile number and parses the "banklist" entries into DownBankData
 * objects kept in the activity's list. On a reply whose response_code is 0, it installs a new
 * Review_Adapter over that list. The fetch runs from both onCreate and onResume, and onResume also
 * runs right after onCreate, so a fresh launch sends the request twice.
 */
package com.rt.fastsolution.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rt.fastsolution.Model.DownBankData;
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownBankList extends AppCompatActivity {
    ImageView backimg,enter_img;
    RecyclerView banklist;
    TextView fromdatetxt,todatetxt;
    TextView nodata;
    /**
     * Shared with every Review_Adapter created here. It is cleared and refilled on each successful
     * reply.
     */
    private ArrayList<DownBankData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_bank_list);
        backimg = (ImageView) findViewById(R.id.backimg);
        enter_img = (ImageView) findViewById(R.id.enter);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        banklist = findViewById(R.id.banklist);
        nodata = findViewById(R.id.no_data);
        try {
            // Without a network, only a toast appears and no request is sent.
            if (!NetworkConnection.isNetworkAvailable(DownBankList.this)) {

                Toast.makeText(DownBankList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                getdata();
            }
        } catch (Exception e) {
            Toast.makeText(DownBankList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }



    private void getdata() {
        // The dialog cannot be cancelled. Both the success and the error listener dismiss it
        // first.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();

        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.Banks);
        Log.d("url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Sliders",response);
                pDialog.dismiss();

                try {
                    JSONObject object = new JSONObject(response);
                    // get returns an Object, and equals(0) compares it with an Integer 0. It is
                    // true only when the JSON value parsed as the number 0, so the string "0" does
                    // not match. Any other code leaves the list and adapter as they were.
                    if(object.get("response_code").equals(0))
                    {
                        JSONArray list1=object.getJSONArray("banklist");
                        // Clearing before refilling keeps a repeat load, such as the one from
                        // onResume, from duplicating entries.
                        list.clear();
                        for(int i=0;i<list1.length();i++)
                        {

                            JSONObject bank=list1.getJSONObject(i);
                            // getString throws if any of the four keys is missing. That ends the
                            // loop in the catch, after earlier entries have been added but before
                            // any adapter is set.
                            String bankname=bank.getString("bankname");
                            String ifsc=bank.getString("ifsc");
                            String accverification=bank.getString("accverification");
                            String impsstatus=bank.getString("impsstatus");

                            DownBankData userList=new DownBankData(bankname,ifsc,accverification,impsstatus);
                            list.add(userList);
                            // Once an entry has been added, the else branch hides the empty-list
                            // label. With zero entries, the loop body never runs and the label
                            // keeps its current visibility.
                            if(list.size()<0)
                            {
                                nodata.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                nodata.setVisibility(View.GONE);
                            }


                        }
                        Log.d("jfhgsgdfg",list.toString());
                        // A new adapter and layout manager are installed on every successful load,
                        // and the adapter is built with the application context.
                        Review_Adapter adapter = new Review_Adapter(getApplication(),list);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DownBankList.this);
                        banklist.setLayoutManager(mLayoutManager);
                        banklist.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                NetworkResponse response = error.networkResponse;
                if(response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
                Toast.makeText(DownBankList.this, "Network Error", Toast.LENGTH_SHORT).show();

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }
            }
        })
        {
            // Volley calls this to build the POST form body, sending the mobile number stored
            // under "u_mobile".
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String mobileno = SharePrefs.getSharePrefStringValue("u_mobile");
                params.put("mobileno", mobileno);
                return params;
            }

        };
        // Queued through MyApplication without a tag.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    public class Review_Adapter extends RecyclerView.Adapter<Review_Adapter.MyViewHolder> {
        private ArrayList<DownBankData> list = new ArrayList<>();
        private Context context;

        public Review_Adapter(Context context, ArrayList<DownBankData> list) {
            this.context = context;
            // Stores the passed reference rather than a copy, so the adapter shows the activity's
            // list.
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.downbanklist, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DownBankData listBindPos = list.get(position);
            Log.d("jdfshdgfshdgfhsd","hiiiii");

            holder.nametxts.setText(listBindPos.getBankname());
            holder.ifsctxt.setText(listBindPos.getIfsc());
            String acc=listBindPos.getAccverification();
            String imps=listBindPos.getImpsstatus();

            // Example: verification "0" with IMPS "0" shows the llll row, while verification "1"
            // with IMPS "0" hides it. The row is set on every bind because holders are recycled.
            if(acc.equalsIgnoreCase("0") && imps.equalsIgnoreCase("0"))
            {
                holder.llll.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.llll.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the three row views once per holder so that binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nametxts,ifsctxt;
            LinearLayout llll;

            public MyViewHolder(View itemView) {
                super(itemView);
                nametxts = itemView.findViewById(R.id.nametxt);
                ifsctxt = itemView.findViewById(R.id.ifsctxt);
                llll = itemView.findViewById(R.id.llll);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!NetworkConnection.isNetworkAvailable(DownBankList.this)) {

                Toast.makeText(DownBankList.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
            } else {
                getdata();
            }
        } catch (Exception e) {
            Toast.makeText(DownBankList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
