/*
 * Shows a search screen where the user picks one of three search types from a MaterialSpinner, and
 * keeps the chosen label in search_type. The back image and the back key close the activity.
 */
package com.rt.fastsolution.UI;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.rt.fastsolution.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class SearchDMTTrans extends Activity {
    ImageView back;

    ArrayAdapter<String> spinnerArrayAdapter, spinnernew;
    /**
     * Holds this placeholder text until the user picks a type; after that it holds one of the
     * entries in types.
     */
    String search_type = "Select Search";
    Button search_btn;
    MaterialSpinner selecttype;
    List<String> types=new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dmt_transaction);

        back = (ImageView) findViewById(R.id.backimg);
        selecttype = (MaterialSpinner) findViewById(R.id.select_type);
        search_btn = (Button) findViewById(R.id.search);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order of these adds fixes the position mapping used by the listener: position 0 is
        // Transaction ID, 1 is Customer Number and 2 is Account Number.
        types.add("Transaction ID");
        types.add("Customer Number");
        types.add("Account Number");

        // Creating adapter for spinner
        spinnerArrayAdapter = new ArrayAdapter<String>(SearchDMTTrans.this, android.R.layout.simple_spinner_item, types);

        // Drop down layout style - list view with radio button
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        selecttype.setAdapter(spinnerArrayAdapter);

        // The adapter was built on types, so a position reported here indexes types directly.
        selecttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Negative positions are ignored so types.get never gets an index below 0. In that
                // case search_type keeps its previous value.
                if (position >= 0) {
                    search_type = types.get(position);
                }
                // Position and label are joined with no separator, so picking Customer Number logs
                // "1Customer Number".
                Log.d("operatorselected",position+search_type );
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
