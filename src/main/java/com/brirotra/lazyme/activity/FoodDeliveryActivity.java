package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

public class FoodDeliveryActivity extends AppCompatActivity {
    public String orderId;
}
