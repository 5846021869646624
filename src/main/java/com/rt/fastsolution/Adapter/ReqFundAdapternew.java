/*
 * Fills ListView rows with DisttoadminFundhistoryData fund requests in the same way as
 * ReqFundAdapNEW, but each row also shows a Base64 image. The thumbnail is decoded on a delayed
 * post, and tapping it opens a dialog that decodes the same string again into a larger view. Text
 * binding rules match the other fund-history adapter, except that statuses other than "Pending"
 * use green. The alertDialog field is the only state shared between rows and holds the most
 * recently opened dialog.
 */
package com.rt.fastsolution.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.fastsolution.Model.DisttoadminFundhistoryData;
import com.rt.fastsolution.R;

import java.util.List;

public class ReqFundAdapternew extends BaseAdapter {
    Context context;
    List<DisttoadminFundhistoryData> disttoadminFundhistoryData;
    /**
     * Replaced on every thumbnail tap; only the last dialog opened is referenced here.
     */
    AlertDialog alertDialog;

    public ReqFundAdapternew(Context context, List<DisttoadminFundhistoryData> list) {
        this.context = context;
        this.disttoadminFundhistoryData = list;
    }

    @Override
    public int getCount() {
        return this.disttoadminFundhistoryData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.disttoadminFundhistoryData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Final so the click listener below can capture this row's entry.
        final DisttoadminFundhistoryData distReqFundData = this.disttoadminFundhistoryData.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.disttoadminreqhistoryitem, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.tvamount = (TextView) view.findViewById(R.id.amounttxt);
            viewHolder.tvstats = (TextView) view.findViewById(R.id.statustxt);
            viewHolder.tvreq = (TextView) view.findViewById(R.id.reqtxt);
            viewHolder.tvres = (TextView) view.findViewById(R.id.restxt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getImage must not be null. An empty string skips decoding and clears the image view.
        // The tag names the image the row shows now, so a decode posted for an earlier row
        // is dropped.
        final String imgstr=distReqFundData.getImage();
        viewHolder.image.setTag(imgstr);
        if (!imgstr.equalsIgnoreCase("")) {

            // The decode is posted 200 ms later to this thread's looper, so it runs on the thread
            // that called getView. It targets the holder captured at bind time, if that still
            // shows this image.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("pppoooiiuu", imgstr);
                    // Only the text after the last comma (the whole string without one) is
                    // Base64-decoded.
                    String[] parts = imgstr.split(",");
                    String base64Image = parts[parts.length - 1];
                    byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a readable image, and
                    // setImageBitmap(null) then leaves the view empty.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    Log.d("pppoooiiuu", String.valueOf(decodedByte));

                    // The tags are compared by content, so two rows holding the same image string
                    // both accept the decode.
                    if (imgstr.equals(viewHolder.image.getTag())) {
                        viewHolder.image.setImageBitmap(decodedByte);
                    }

                }

            }, 200);

        } else {
            // Clears the thumbnail so that a recycled row does not keep the previous row's
            // picture.
            viewHolder.image.setImageBitmap(null);
        }
        // Reads the image from the entry captured at bind time, not from the current tag.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String image = distReqFundData.getImage();
                Imageview1(image);
            }
        });
        viewHolder.tvamount.setText("₹ " + distReqFundData.getAmount());
        viewHolder.tvstats.setText(distReqFundData.getStatus());
        // getResponse_on must not be null; "null" in any case, or an empty string, shows "NA".
        if (distReqFundData.getResponse_on().equalsIgnoreCase("null") || distReqFundData.getResponse_on().equalsIgnoreCase("")) {
            viewHolder.tvres.setText("NA");
        } else {
            viewHolder.tvres.setText(distReqFundData.getResponse_on());
        }
        if (distReqFundData.getStatus().equalsIgnoreCase("Pending")) {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.datespiker1));
        } else {
            viewHolder.tvstats.setTextColor(this.context.getResources().getColor(R.color.green));
        }
        viewHolder.tvreq.setText(distReqFundData.getRequest_on());
        return view;
    }

    /**
     * Builds and shows the dialog first, then decodes the image 150 ms later on the calling
     * thread's looper and puts it into the dialog's ImageView. The string is split the same way as
     * for the thumbnail: only the text after the last comma is decoded.
     */
    private void Imageview1(final String Profileimg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialogimage, null);
        builder.setIcon(R.drawable.logo);
        builder.setTitle("Fastsolution");
        builder.setView(view);
        final ImageView img = (ImageView) view.findViewById(R.id.img);
        this.alertDialog = builder.create();
        alertDialog.show();
        // Set after show(); it still applies, so a tap outside the dialog closes it.
        this.alertDialog.setCanceledOnTouchOutside(true);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.d("pppoooiiuu", Profileimg);
                String[] parts = Profileimg.split(",");
                String base64Image = parts[parts.length - 1];
                byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Log.d("pppoooiiuu", String.valueOf(decodedByte));


                img.setImageBitmap(decodedByte);
            }
        }, 150);
    }
    class ViewHolder {
        ImageView image;
        TextView request;
        TextView tvamount;
        TextView tvreq;
        TextView tvres;
        TextView tvstats;

        ViewHolder() {
        }
    }
}
