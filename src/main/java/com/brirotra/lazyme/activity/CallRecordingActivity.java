/*
 * Shows the call-recording layout with a toolbar whose up arrow is handled by a BackClickListener
 * built on this activity.
 */
package com.brirotra.lazyme.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.handlers.BackClickListener;

import com.brirotra.lazyme.R;

public class CallRecordingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_recording);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar used here is the toolbar set on the line above, which is why the up arrow
        // can be enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }
}
