package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

public class NearByStoreActivity extends AppCompatActivity {
    public String orderId;
}
