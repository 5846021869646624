/*
 * Lets the user pick a from date and a to date for a refund search. Tapping either text field
 * opens a date dialog capped at the current moment. Both dialogs take their starting date from one
 * shared Calendar, and both listeners write the chosen day back into it, so each dialog opens on
 * whichever date was picked last in either one. After a pick, the matching update method formats
 * the calendar as year-month-day into its own field, and the back image returns to MainActivity.
 */
package com.rt.fastsolution.UI;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.rt.fastsolution.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AmountRefundActivity extends AppCompatActivity {

    /**
     * Shared by both pickers and both label methods; it is created in onCreate, which runs before
     * any dialog can open.
     */
    Calendar myCalendar;
    EditText fromdatetxt;
    EditText todatetxt;
    String fromdatestr,todatestr;

    /**
     * Callback for the from dialog: it copies the picked day into myCalendar, then refreshes the
     * from field. monthOfYear arrives zero-based, which is the same numbering Calendar.MONTH uses.
     */
    DatePickerDialog.OnDateSetListener date =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelfrom();

        }
    };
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
     * Parses a year-month-day string with the default locale and throws ParseException when the
     * text does not begin with that pattern.
     */
    public Date getdate(String dateStr) throws ParseException
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(dateStr);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amountrefund);

        myCalendar = Calendar.getInstance();
        fromdatetxt=(EditText)findViewById(R.id.fromdatetxt);
        todatetxt=(EditText)findViewById(R.id.todatetxt);

        ImageView backimg = (ImageView) findViewById(R.id.backimg);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to MainActivity and closes the screens above it.
                Intent i = new Intent(AmountRefundActivity.this, MainActivity.class);
                // With SINGLE_TOP, a MainActivity that ends up on top gets this intent through
                // onNewIntent instead of being created again.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });


        fromdatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog frmdateDialog =new DatePickerDialog(AmountRefundActivity.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Uses the current time as the upper bound, so no day after today can be chosen.
                frmdateDialog.getDatePicker().setMaxDate(new Date().getTime());
                frmdateDialog.show();
            }
        });

        todatetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog todateDialog =new DatePickerDialog(AmountRefundActivity.this, date1,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                todateDialog.getDatePicker().setMaxDate(new Date().getTime());
                todateDialog.show();
            }
        });

    }

    private void updateLabelfrom() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        // Example: picking day 5 of the third month passes monthOfYear 2, which the calendar
        // stores and this pattern writes back as month 03 and day 05.
        fromdatetxt.setText(sdf.format(myCalendar.getTime()));
        fromdatestr=fromdatetxt.getText().toString();
    }
    private void updateLabelto() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todatetxt.setText(sdf.format(myCalendar.getTime()));
        // Logs the full Date held by the calendar, not the formatted field text.
        Log.d("dateto",""+myCalendar.getTime());
    }
}
