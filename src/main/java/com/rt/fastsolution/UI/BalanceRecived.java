/*
 * Holds a from date and a to date for a received-balance screen, and both show today when it
 * opens. Tapping either field opens a date dialog limited to days up to now. Both dialogs start
 * from one shared Calendar and write back to it, so each opens on the last day picked in either.
 * The chosen day is formatted year-month-day into the matching field and copied into a string
 * field.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.fastsolution.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BalanceRecived extends Activity {
    /**
     * Created in onCreate before any listener can fire, and shared by both dialogs.
     */
    Calendar myCalendar;
    TextView fromdatetxt;
    TextView todatetxt;
    String fromdatestr,todatestr;

    DatePickerDialog.OnDateSetListener date =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();

        }
    };
    /**
     * Same steps as date, but it ends in updateLabelto, so only the to field changes.
     */
    DatePickerDialog.OnDateSetListener date1 =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelto();
        }
    };
    /**
     * Parses a year-month-day string in the default locale and throws ParseException if the text
     * does not begin with that pattern.
     */
    public Date getdate(String dateStr) throws ParseException
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(dateStr);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the activity_contact layout, which must contain fromdatetxt, todatetxt and backimg,
        // or the setup below fails on a null view.
        setContentView(R.layout.activity_contact);

        myCalendar = Calendar.getInstance();
        fromdatetxt=(TextView)findViewById(R.id.fromdatetxt);
        todatetxt=(TextView)findViewById(R.id.todatetxt);

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat2 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);


        // Both dates start at today
        todatetxt.setText(sdf.format(myCalendar.getTime()));

        myCalendar.getTime();
        // Formatted from the same unchanged calendar as the to field, so both fields show the same
        // day.
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));

        myCalendar.getTime();

        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog frmdateDialog =new DatePickerDialog(BalanceRecived.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The upper bound is the moment the dialog opens.
                frmdateDialog.getDatePicker().setMaxDate(new Date().getTime());
                frmdateDialog.show();
            }
        });

        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog todateDialog =new DatePickerDialog(BalanceRecived.this, date1,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                todateDialog.getDatePicker().setMaxDate(new Date().getTime());
                todateDialog.show();
            }
        });

        ImageView backimg = (ImageView) findViewById(R.id.backimg);

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Fills the from field from the calendar and mirrors its text into fromdatestr.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();
    }
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        myCalendar.getTime();
        todatestr=todatetxt.getText().toString();
        Log.d("dateto",""+todatestr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
