/*
 * Shows the current user's KYC images, namely a profile photo, an Aadhaar card and a PAN card, by
 * fetching them as Base64 strings from the server. After binding the three ImageViews, onCreate
 * calls getData when the network check passes; the response handler stores the strings in fields
 * and posts delayed tasks that decode them into the thumbnails. The same fields feed the tap
 * handlers, which open Imageview1 to show one image large in a dialog, so taps only work once a
 * reply has been parsed.
 */
package com.rt.fastsolution.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.rt.fastsolution.Network.NetworkConnection;
import com.rt.fastsolution.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KycActivity extends AppCompatActivity {
    /**
     * Base64 image text as returned by the server; null until the first successful response.
     */
    String profilepic,adharcard,pancard;
    ImageView profileimg,adharimg,panimage;
    /**
     * Reference to the latest enlarged-image dialog created by Imageview1.
     */
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
         profileimg=(ImageView)findViewById(R.id.profileimg);
         adharimg=(ImageView)findViewById(R.id.adharimg);
         panimage=(ImageView)findViewById(R.id.panimage);

        // If the connectivity check or request setup throws, the exception message appears as a
        // short toast instead of crashing onCreate.
        try {
            if (!NetworkConnection.isNetworkAvailable(KycActivity.this)) {

                   Toast.makeText(KycActivity.this,getResources().getString(R.string.network),Toast.LENGTH_SHORT).show();
            } else {

                getData();
            }
        } catch (Exception e) {
            Toast.makeText(KycActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        ImageView backimg=(ImageView)findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each thumbnail opens the enlarged view only when its string is non-null and non-empty,
        // so early taps or empty server values are ignored.
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (profilepic != null && !profilepic.equalsIgnoreCase("")){

                    Imageview1(profilepic);
                }
            }
        });

        adharimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adharcard != null && !adharcard.equalsIgnoreCase("")){

                    Imageview1(adharcard);
                }

            }
        });

        panimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pancard != null && !pancard.equalsIgnoreCase("")){

                    Imageview1(pancard);


                }
            }
        });




    }

    private void getData() {
        // Not cancellable, so the user waits until either the success or error listener dismisses
        // it.
        final ProgressDialog pDialog = new ProgressDialog(this);

        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.Loading));
        pDialog.show();
        String url = getResources().getString(R.string.BaseURL) + getResources().getString(R.string.KYCImag);
        Log.d("url",url);
        // POSTs to BaseURL joined with the KYCImag path; both Volley listeners run on the main
        // thread.
        StringRequest myreq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        Log.e("getProfile", response);

                        pDialog.dismiss();
                        pDialog.cancel();

                        try {
                            JSONObject jsonObject=new JSONObject(response);



                            // A missing key makes getString throw, jumping to the catch, so fields
                            // already read stay set while no thumbnail decode is scheduled.
                            profilepic=jsonObject.getString("profilepic");
                            adharcard=jsonObject.getString("adharcard");
                            pancard=jsonObject.getString("pancard");

                            Log.d("profilepic",profilepic);
                            Log.d("adharcard",adharcard);
                            Log.d("pancard",pancard);



                            // The three decode tasks are staggered at 150, 200 and 250 ms on the
                            // main thread and read the fields at run time.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    String noImage = profilepic;
                                    Log.d("pppoooiiuu",noImage);
                                    // A value like "data:image/jpeg;base64,<payload>" splits into
                                    // two parts and the last one is decoded; a bare Base64 string
                                    // has no comma and is decoded whole.
                                    String[] parts = noImage.split(",");
                                    byte[] imageByteArray = Base64.decode(parts[parts.length - 1], Base64.DEFAULT);
                                    // Bytes that don't form a known image format give a null
                                    // bitmap, leaving the ImageView blank.
                                    Bitmap bitmapm = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);


                                    Log.d("pppoooiiuu",String.valueOf(bitmapm));

                                    profileimg.setImageBitmap(bitmapm);
                                }
                            }, 150);


                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    String noImage = adharcard;
                                    Log.d("pppoooiiuu",noImage);
                                    String[] parts = noImage.split(",");
                                    byte[] imageByteArray = Base64.decode(parts[parts.length - 1], Base64.DEFAULT);
                                    Bitmap bitmapm = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);


                                    Log.d("pppoooiiuu",String.valueOf(bitmapm));

                                    adharimg.setImageBitmap(bitmapm);
                                }
                            }, 200);


                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    String noImage = pancard;
                                    Log.d("pppoooiiuu",noImage);
                                    String[] parts = noImage.split(",");
                                    byte[] imageByteArray = Base64.decode(parts[parts.length - 1], Base64.DEFAULT);
                                    Bitmap bitmapm = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                                    Log.d("pppoooiiuu22",String.valueOf(bitmapm));
                                    panimage.setImageBitmap(bitmapm);




                                }
                            }, 250);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }





                    }
                }, new Response.ErrorListener() {

            // Failures all end with the dialog closed and one generic toast; the status code and
            // error type go only to the log.
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                pDialog.cancel();

                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
                Toast.makeText(KycActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                // NoConnectionError extends NetworkError in Volley, so it is checked before
                // NetworkError to keep the two apart in the log.
                if (volleyError instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (volleyError instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (volleyError instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (volleyError instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (volleyError instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (volleyError instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }
            }
        }) {
            // Supplies the POST form field "mobile", taken from the saved "u_mobile" preference.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("mobile", SharePrefs.getSharePrefStringValue("u_mobile"));

                Log.d("Password44", params.toString());
                return params;
            }


        };

        // Adds the request to the shared queue from MyApplication with a tag.
        MyApplication.getInstance().addToRequestQueue(myreq, "kkkkk");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the activity once the default back handling has run.
        finish();
    }

    /**
     * Inflates dialogimage into an AlertDialog, shows it, then after 150 ms decodes the passed
     * string, using the text after its last comma, into the dialog's ImageView.
     */
    private void Imageview1(String noImage) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(KycActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialogimage, null);
        builder.setIcon(R.drawable.logo);
        builder.setTitle("Fastsolution");
        builder.setView(dialogLayout);
        // init popup dialog view and it's ui controls.
        final ImageView img=(ImageView)dialogLayout.findViewById(R.id.img);

        alertDialog = builder.create();
        alertDialog.show();


        // Lets a tap outside the dialog dismiss it.
        alertDialog.setCanceledOnTouchOutside(true);


        new Handler().postDelayed(new Runnable() {
            public void run() {

                Log.d("pppoooiiuu",noImage);
                String[] parts = noImage.split(",");
                byte[] imageByteArray = Base64.decode(parts[parts.length - 1], Base64.DEFAULT);
                Bitmap bitmapm = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);

                Log.d("pppoooiiuu",String.valueOf(bitmapm));

                img.setImageBitmap(bitmapm);

            }
        }, 150);
    }
}
