/*
 * Reads the serialized Info extra "info", joins its city and country into a geo query URI, starts
 * a view intent for it and finishes itself.
 */
package com.norledor.callerid.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norledor.callerid.model.Info;

/**
 * Hands the caller's city to the device's map app, then finishes.
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Info info = (Info) getIntent().getSerializableExtra("info");
        // Uri.encode escapes the comma and space, so "Islamabad, Pakistan" becomes
        // "Islamabad%2C%20Pakistan"; the 0,0 coordinates leave the place to the query text.
        Uri location = Uri.parse("geo:0,0?q=" + Uri.encode(info.cityName + ", " + info.countryName));
        startActivity(new Intent(Intent.ACTION_VIEW, location));
        finish();
    }
}
