/*
 * Looks up where a typed phone number is registered and shows the result in a full-screen dialog,
 * with ads around the search. onCreate wires the search button, fills a list of fallback entries,
 * starts a banner ad and preloads an interstitial. A click on search shows the interstitial if one
 * is ready, then passes the first four characters of the input to MyDatabase as a prefix. A hit
 * goes to showDeailDialog and a miss goes to showFakeMobileDetail with a random list entry. The
 * map button in either dialog sends the Info, with the typed number attached, to MapsActivity.
 */
package com.norledor.callerid.controller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norledor.callerid.R;
import com.norledor.callerid.database.MyDatabase;
import com.norledor.callerid.model.Info;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    Button btn_search;
    EditText mobileNo_et;
    /**
     * Created in initlizeViews, so onClick relies on onCreate having run first.
     */
    private MyDatabase db;

    boolean useUIThread = true;
    /**
     * Filled by initlizeFakeMobileInfo and read by getFakeMobileInfo.
     */
    List<Info> infolist;
    private AdView mAdView;

    /**
     * Shared by onClick and the close buttons of both dialogs, each of which shows it only when
     * isLoaded reports a ready ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initlizeViews();
        initlizeFakeMobileInfo();

        initAds();
        initFullpageAd();

        TextView policy = findViewById(R.id.policy);
        // Makes links inside the policy text respond to taps.
        policy.setMovementMethod(LinkMovementMethod.getInstance());

    }


    private void initAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void initFullpageAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullpage_id));


        // Starts the first load; the listener below requests another one after each close or
        // failure, so later isLoaded checks can succeed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial is used up, so a new one is requested for the next click.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Retries straight away on every load failure.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    public void initlizeViews() {
        db = new MyDatabase(this);
        btn_search = findViewById(R.id.search);
        mobileNo_et = findViewById(R.id.mobile_no);


        btn_search.setOnClickListener(this);

    }

    public void onClick(View v) {

        // Only the search button registers this listener, so this branch is the only path into the
        // lookup.
        if (v.equals(btn_search)) {


            // The ad appears before the result and regardless of whether the number turns out
            // valid.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

            // Inputs shorter than eight characters go to showError, and longer inputs are not
            // capped.
            if (mobileNo_et.getText().toString().length() >= 8) {

                // The prefix is the first four characters, so 03001234567 gives 0300; MyDatabase
                // itself retries with 030 if that finds nothing.
                String no = mobileNo_et.getText().toString().substring(0, 4);

                Log.i("Hello", "value " + no);
                Info info = db.getMobileNoInfo(no);

                if (info != null) {
                    showDeailDialog(info, mobileNo_et.getText().toString());
                } else {
                    // When both database lookups miss, a random entry from infolist is shown next
                    // to the typed number.
                    showFakeMobileDetail(getFakeMobileInfo(), mobileNo_et.getText().toString());
                }

            } else {
                showError("Number Invalid.\nPlease Check the number.");
            }
        }
    }

    /**
     * Shows a fallback entry in the detail layout. Tapping anywhere on the content root dismisses
     * it, and the map and close buttons add their own steps.
     */
    public void showFakeMobileDetail(final Info info, final String no) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_detail);

        View view = dialog.findViewById(android.R.id.content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView map = dialog.findViewById(R.id.dialog_map);

        TextView close = dialog.findViewById(R.id.dialog_close);

        TextView companyName = dialog.findViewById(R.id.companyname_txt);
        TextView cityName = dialog.findViewById(R.id.cityName_txt);
        TextView countryName = dialog.findViewById(R.id.countryName);

        TextView mobileNo_txt = dialog.findViewById(R.id.mobileno_txt);

        mobileNo_txt.setText(no);
        companyName.setText(info.companyName);
        cityName.setText(info.cityName);
        countryName.setText(info.countryName);

        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainActivity.this, MapsActivity.class);
                // info is the element held in infolist, so the number also stays set on that list
                // entry for any later pick of it.
                info.mobileNo = no;
                // Info is Serializable, which lets it travel as the extra named info.
                i.putExtra("info", info);
                startActivity(i);

                // Clears the input so the next search starts empty.
                mobileNo_et.setText("");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Close clears the input and only then offers the interstitial, after the dialog
                // is gone.
                mobileNo_et.setText("");

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        dialog.show();
    }


    /**
     * Builds seventeen fallback entries, each with an empty series number; every call replaces the
     * whole list.
     */
    public void initlizeFakeMobileInfo() {

        infolist = new ArrayList<>();

        infolist.add(new Info("", "China Mobile", "Beijing", "CHINA"));
        infolist.add(new Info("", "ZONG", "Lahore", "PAKISTAN"));
        infolist.add(new Info("", "Telenor", "Karachi", "PAKISTAN"));
        infolist.add(new Info("", "Jazz", "Islamabad", "PAKISTAN"));
        infolist.add(new Info("", "Ufone", "Faislabad", "PAKISTAN"));

        infolist.add(new Info("", "China Mobile", "Bangkok", "Thailand"));
        infolist.add(new Info("", "China Mobile", "Hat Yai", "Thailand"));
        infolist.add(new Info("", "Telenor", "Hat Yai", "Denmark"));
        infolist.add(new Info("", "T-Mobile Austria", "Copenhagen", "Austria"));

        infolist.add(new Info("", "Zain", "Manama", "Bahrain"));
        infolist.add(new Info("", "Royal Court", "Manama", "Bahrain"));
        infolist.add(new Info("", "STC", "Madina", "Saudi Arabia"));
        infolist.add(new Info("", "TeleTalk", "Dahaka", "Bangladesh"));

        infolist.add(new Info("", "Vip mobile", "Novi Sad", "Serbia"));
        infolist.add(new Info("", "Vip mobile", "Kragujevac", "Serbia"));

        infolist.add(new Info("", "Etisalat", "Minya", "Egypt"));
        infolist.add(new Info("", "Etisalat", "Cairo", "Egypt"));


    }

    /**
     * Picks an index uniformly from zero to size minus one, so with five entries nextInt(5)
     * returns 0 to 4. An empty list would make nextInt throw, so the list must hold at least one
     * entry.
     */
    public Info getFakeMobileInfo() {
        Random r = new Random();

        // When there is no list at all, a fixed Cairo entry is returned instead.
        if (infolist == null) {
            return new Info("", "Etisalat", "Cairo", "Egypt");
        }

        int i = r.nextInt(infolist.size());
        return infolist.get(i);
    }


    /**
     * Shows a database hit in the same layout as the fallback dialog, but unlike that dialog
     * neither button clears the input.
     */
    public void showDeailDialog(final Info info, final String no) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_detail);

        View view = dialog.findViewById(android.R.id.content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView map = dialog.findViewById(R.id.dialog_map);

        TextView close = dialog.findViewById(R.id.dialog_close);

        TextView companyName = dialog.findViewById(R.id.companyname_txt);
        TextView cityName = dialog.findViewById(R.id.cityName_txt);
        TextView countryName = dialog.findViewById(R.id.countryName);

        TextView mobileNo_txt = dialog.findViewById(R.id.mobileno_txt);

        mobileNo_txt.setText(no);

        if (!info.equals("null")) {
            companyName.setText(info.companyName);
        }

        cityName.setText(info.cityName);
        countryName.setText(info.countryName);

        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainActivity.this, MapsActivity.class);
                // Attaches the typed number so MapsActivity receives it together with the place.
                info.mobileNo = no;
                i.putExtra("info", info);
                startActivity(i);
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the ad is offered before the dialog is dismissed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Display error message
     * Wil display the error message in a simple alert dialog box
     */

    public void showError(String message) {

        // The Okay button only dismisses, and builder.show creates and displays the dialog in one
        // call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Oops!")
                .setMessage(message)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }


}
