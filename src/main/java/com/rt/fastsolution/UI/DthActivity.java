/*
 * Shows the activity_dth layout with a back image that returns the user to MainActivity.
 */
package com.rt.fastsolution.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.rt.fastsolution.R;

public class DthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth);


        ImageView backimg=(ImageView)findViewById(R.id.backimg);
        // Back returns to MainActivity and closes the screens above it.
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DthActivity.this, MainActivity.class);
                // With SINGLE_TOP added, an existing MainActivity in the task is kept and receives
                // this Intent through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });


    }
}
