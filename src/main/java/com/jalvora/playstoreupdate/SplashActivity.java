/*
 * Picks a remote JSON config address from Settings.SELECT_SERVER_JSON and queues a Volley GET for
 * it. After ten seconds it opens MainActivity and finishes itself. When the response arrives, each
 * element of its "Ads" array is copied field by field into the static Settings values that later
 * screens read, and the ad SDK is initialized for the network in Settings.SELECT_ADS; after a
 * failed fetch it is initialized from the values already there. The fetch and the timer run
 * independently, so MainActivity starts after ten seconds whether or not the response has arrived.
 */
package com.jalvora.playstoreupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.aliendroid.alienads.AliendroidInitialize;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    private static final int REQUEST = 112;
    /**
     * Assigned in onCreate before loadUrlData runs, because the request is built from whatever
     * value this holds at that moment.
     */
    private String JSON_URL;
    private CountDownTimer timer;
    private RequestQueue requestQueue;

    public static List<String> allNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // "1" and any value other than "2" both select the first address; only "2" selects the
        // second.
        if(Settings.SELECT_SERVER_JSON.equals("1")){
            JSON_URL = "https://config.example/remote/update.playstore.json";
        } else if(Settings.SELECT_SERVER_JSON.equals("2")){
            JSON_URL = "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID";
        } else {
            JSON_URL = "https://config.example/remote/update.playstore.json";
        }

        // Only queues the request and returns. Volley delivers the response later on the main
        // thread, and the ad SDK is initialized then, from the fetched Settings values.
        loadUrlData();

        // Runs for 10000 ms with 1000 ms ticks. onTick is empty, so only onFinish has any effect.
        timer = new CountDownTimer(10000, 1000) { // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);

                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left or recreated before the ten seconds end opens no screen.
        timer.cancel();
    }

    private void initializeAds() {
        // Every initializer receives the backup network and its SDK flag; only IRON, UNITY, MOPUB
        // and STARTAPP also receive Settings.INITIALIZE_SDK. Each -NB variant uses the same
        // initializer as its counterpart, and a value matching no case initializes nothing.
        switch (Settings.SELECT_ADS) {
            case "ADMOB":
                AliendroidInitialize.SelectAdsAdmob(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "FACEBOOK":
                AliendroidInitialize.SelectAdsFAN(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-D-NB":
                AliendroidInitialize.SelectAdsApplovinDis(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-D":
                AliendroidInitialize.SelectAdsApplovinDis(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-M-NB":
                AliendroidInitialize.SelectAdsApplovinMax(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-M":
                AliendroidInitialize.SelectAdsApplovinMax(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "IRON":
                AliendroidInitialize.SelectAdsIron(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "UNITY":
                AliendroidInitialize.SelectAdsUnity(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "MOPUB":
                AliendroidInitialize.SelectAdsMopub(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "STARTAPP":
                AliendroidInitialize.SelectAdsStartApp(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "GOOGLE-ADS":
                AliendroidInitialize.SelectAdsGoogleAds(this, Settings.SELECT_BACKUP_ADS, Settings.INITIALIZE_SDK_BACKUP_ADS);
                break;
        }
    }

    /**
     * Returns false when there is no active network. Otherwise it returns true only when the
     * active network reports both connected and available.
     */
    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Builds a GET StringRequest for JSON_URL on a new request queue. The expected body is an
     * object holding an "Ads" array of objects with the keys read below.
     */
    private void loadUrlData() {
        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();

                        // A JSONException from any key stops the loop. Fields assigned before the
                        // failing key keep their new values, and the rest keep their earlier ones.
                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);

                            //getting the "Ads" array inside the object
                            JSONArray adsArray = obj.getJSONArray("Ads");

                            //now looping through all the elements of the json array
                            for (int i = 0; i < adsArray.length(); i++) {
                                //getting the json object of the particular index inside the array
                                JSONObject adObject = adsArray.getJSONObject(i);

                                //copying the ad settings from the json object into Settings
                                Settings.STATUS_APP = adObject.getString("status_app");
                                // Every element writes the same Settings fields, so with two
                                // entries in Ads the second entry's values are what remain. An
                                // empty array leaves Settings untouched.
                                Settings.LINK_REDIRECT = adObject.getString("link_redirect");
                                Settings.SELECT_ADS = adObject.getString("select_main_ads");
                                Settings.SELECT_BACKUP_ADS = adObject.getString("select_backup_ads");
                                Settings.MAIN_ADS_BANNER = adObject.getString("main_ads_banner");
                                Settings.MAIN_ADS_INTER = adObject.getString("main_ads_intertitial");
                                Settings.BACKUP_ADS_BANNER = adObject.getString("backup_ads_banner");
                                Settings.BACKUP_ADS_INTER = adObject.getString("backup_ads_intertitial");
                                Settings.INITIALIZE_SDK = adObject.getString("initialize_sdk");
                                Settings.INITIALIZE_SDK_BACKUP_ADS = adObject.getString("initialize_sdk_backup_ads");
                                // org.json's getInt accepts a number or a numeric string, so 30
                                // and "30" both give 30. Any other value throws and ends the loop
                                // before the keyword fields are copied.
                                Settings.INTERVAL = adObject.getInt("interval_intertitial");
                                Settings.HIGH_PAYING_KEYWORD1 = adObject.getString("high_paying_keyword_1");
                                Settings.HIGH_PAYING_KEYWORD2 = adObject.getString("high_paying_keyword_2");
                                Settings.HIGH_PAYING_KEYWORD3 = adObject.getString("high_paying_keyword_3");
                                Settings.HIGH_PAYING_KEYWORD4 = adObject.getString("high_paying_keyword_4");
                                Settings.HIGH_PAYING_KEYWORD5 = adObject.getString("high_paying_keyword_5");
                            }
                        } catch (JSONException e) {
                            // The failure is only printed; the request is not retried and the
                            // timer still opens MainActivity.
                            e.printStackTrace();
                        }
                        initializeAds();
                    }
                },
                new Response.ErrorListener() {
                    // The body is empty, so on a network or HTTP error Settings keeps its earlier
                    // values, the ad SDK is initialized from them, and the splash still moves on
                    // when the timer ends.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        initializeAds();
                    }
                });

        //creating a request queue
        requestQueue = Volley.newRequestQueue(this);

        //adding the string request to request queue
        requestQueue.add(stringRequest);
    }

}
