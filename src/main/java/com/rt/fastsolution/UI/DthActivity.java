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
        // Back opens a new MainActivity instead of finishing, so this screen stays on the back
        // stack.
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DthActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


    }
}
