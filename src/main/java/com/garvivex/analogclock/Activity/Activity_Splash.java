/*
 * Runs the launch screen. On the first launch it copies the bundled dial, background and hand
 * images from assets into the files directory, stores default image paths and opens
 * Activity_setting. On later launches it rebuilds the image lists from those saved files and opens
 * Activity_setting either after an interstitial is closed or after a three-second delay. Every
 * launch also fetches ad unit ids and the clock catalog with Volley. The ad ids are cached in
 * EngSql, and LoadLocal reads them back when a request fails. Results are shared through the
 * static EngConfig fields and Shared_prefrence, which later screens read.
 */
package com.garvivex.analogclock.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.EngSql;
import com.garvivex.analogclock.Utility.Item_clock;
import com.garvivex.analogclock.Utility.Shared_prefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Splash extends AppCompatActivity {

    LinearLayout firstTimeLayout;

    /**
     * Read from Shared_prefrence in onCreate, and true selects the asset-copy path both there and
     * inside ImageDownloadAndSave.
     */
    boolean firstTime;
    /**
     * Set in doInBackground before any copyAssetImages call, which opens every asset through it.
     */
    AssetManager assetManager;
    /**
     * Last folder written by copyAssetImages, and used only inside that method.
     */
    String savedPath;

    /**
     * Created only on a later launch while online; onAdLoaded cancels it so the settings screen is
     * not opened behind a shown ad.
     */
    Timer timer;

    EngSql database;

    InterstitialAd interstitialAd;

    ProgressBar loadingBar;
    ProgressBar downloadProgress;

    /**
     * Denominator of the copy progress: after 15 images the bar is at 15*100/30 = 50.
     */
    int totalFiles = 30;

    /**
     * Counts every image processed across all five folders, since copyAssetImages increments it
     * whether or not the write succeeded.
     */
    int downloadedCount = 0;

    /**
     * Holds the activity so the anonymous listeners and runnables can build intents with it.
     */
    Context context;
    /**
     * Set on the UI thread by the timer or by a loaded ad, whichever comes first, so that a
     * late-loading ad is not shown after the settings screen has already been started, and the
     * timer starts no settings screen behind a shown ad.
     */
    boolean timerExpired = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        context = this;

        // Read before the branch below; the field stays true for this whole session even after
        // doInBackground stores false.
        firstTime = Shared_prefrence.getFirstLaunchPref(getBaseContext());
        loadingBar = findViewById(R.id.prgressbar);
        downloadProgress = findViewById(R.id.downloadprogress);

        firstTimeLayout = findViewById(R.id.fsttime);


        database = new EngSql(this);
        // Fills the EngConfig ad ids from the stored rows, so the interstitial set up below has an
        // id before the network request returns.
        LoadLocal();

        if (firstTime) {
            // The first-launch layout with its own progress bar replaces the spinner while assets
            // are copied, and onPostExecute opens the next screen.
            firstTimeLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            new ImageDownloadAndSave().execute("");

        } else {
            // Later launches skip the copy and rebuild the EngConfig lists from the files saved on
            // the first launch.
            LoadSaved();
            interstitialAd = new InterstitialAd(this);

            // Any exception while setting up the ad is caught and ignored, so the timer or handler
            // below still moves on.
            try {
                interstitialAd.setAdUnitId(EngConfig.admob_inter);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Once the shown ad is dismissed, the settings screen opens and this
                        // activity finishes, so back does not return to the splash.
                        Intent intent = new Intent(context, Activity_setting.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // Shows the ad only if the timer has not already opened the settings
                        // screen, and setting the flag stops the timer's runnable from opening it
                        // too.
                        if (!timerExpired) {
                            timerExpired = true;
                            timer.cancel();
                            interstitialAd.show();
                        }

                    }

                });
                //load inter ad
                requestNewInterstitial();
            } catch (Exception e) {

            }

            if (isOnline()) {

                // Gives the ad 3000 ms to load, and if it has not loaded by then the settings
                // screen opens without it.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // TimerTask runs on a background thread, so starting the activity is
                        // posted to the UI thread.
                        Activity_Splash.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked and set here on the UI thread, as onAdLoaded does, so
                                // only one of the two moves on.
                                if (!timerExpired) {
                                    timerExpired = true;
                                    Intent intent = new Intent(context, Activity_setting.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });


                    }
                }, 3000);

            } else {
                LoadLocal();
                // Offline, the splash stays for 3000 ms and then opens the settings screen without
                // checking timerExpired.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(context, Activity_setting.class);
                        startActivity(intent);
                        finish();
                    }
                }, 3000);
            }
        }
        // Both requests run on every launch, first or not, and their responses update EngConfig
        // asynchronously after onCreate returns.
        GetAdId();
        GetClocks();
    }

    /**
     * Does the asset copy off the UI thread. The Bitmap result is always null, and the next screen
     * opens from onPostExecute.
     */
    private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(String... arg0) {


            // Checked again so the task does nothing if it runs on a later launch.
            if (firstTime) {
                // Lists are reset first, and LoadSaved at the end replaces them with sorted paths
                // of what was actually written.
                EngConfig.clockarraylist = new ArrayList<>();
                EngConfig.bgarraylist = new ArrayList<>();
                EngConfig.hourhandarraylist = new ArrayList<>();
                EngConfig.secondhandarralist = new ArrayList<>();
                EngConfig.minhandarraylist = new ArrayList<>();

                assetManager = getAssets();
                // These start as empty arrays, so a failed list() call makes copyAssetImages loop
                // zero times.
                String[] clockfiles = {};
                String[] bgfiles = {};
                String[] minfiles = {};
                String[] secfiles = {};
                String[] hourfiles = {};
                try {
                    clockfiles = assetManager.list("clock");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyAssetImages(clockfiles, "clock");


                try {
                    bgfiles = assetManager.list("bg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyAssetImages(bgfiles, "bg");


                try {
                    minfiles = assetManager.list("minutehand");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyAssetImages(minfiles, "minutehand");


                try {
                    // The folder name is spelled the same way here, in LoadSaved and in
                    // onPostExecute, so all three must change together.
                    secfiles = assetManager.list("secondghand");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyAssetImages(secfiles, "secondghand");

                try {
                    hourfiles = assetManager.list("hourhand");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyAssetImages(hourfiles, "hourhand");
                LoadSaved();
                // Stored only after all five folders are copied, so a launch that stops earlier
                // copies everything again next time.
                Shared_prefrence.setFirstLaunchPref(getBaseContext(), false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (firstTime) {
                // Each default points at one saved file, and its preference is written only if
                // that file exists; otherwise the earlier value stays.
                String clockpath = getFilesDir() + "/clock/02.png";
                String bgpath = getFilesDir() + "/bg/05.jpg";
                String hhandpath = getFilesDir() + "/hourhand/05.png";
                String mhandpath = getFilesDir() + "/minutehand/05.png";
                String shandpath = getFilesDir() + "/secondghand/05.png";


                // The stored position is reset to 0 whichever of the default files exist.
                Shared_prefrence.setPositinPref(getBaseContext(), 0);

                File fc = new File(clockpath);
                if (fc.exists()) {
                    Shared_prefrence.setClockPref(getBaseContext(), clockpath);
                }
                File fb = new File(bgpath);
                if (fb.exists()) {
                    Shared_prefrence.setBackgoundPref(getBaseContext(), bgpath);
                }

                File fh = new File(hhandpath);
                if (fh.exists()) {
                    Shared_prefrence.setHourPref(getBaseContext(), hhandpath);
                }

                File fm = new File(mhandpath);
                if (fm.exists()) {
                    Shared_prefrence.setMinutePref(getBaseContext(), mhandpath);
                }

                File fs = new File(shandpath);
                if (fs.exists()) {
                    Shared_prefrence.setSecondPref(getBaseContext(), shandpath);
                }


                // Forces the bar to full even when fewer than totalFiles images were counted.
                downloadProgress.setProgress(100);


                Intent intent = new Intent(context, Activity_setting.class);
                startActivity(intent);
                finish();
            }

        }
    }

    // Copies the named asset images into the app's files directory and advances the progress bar.
    private void copyAssetImages(String[] names, String fdname) {

        // Each image is decoded and re-encoded as PNG under its asset name, so a .jpg asset keeps
        // its name but holds PNG data.
        for (int i = 0; i < names.length; i++) {
            Bitmap bitmap = null;

            try {
                InputStream istr = assetManager.open(fdname + "/" + names[i]);
                bitmap = BitmapFactory.decodeStream(istr);
                istr.close();

            } catch (IOException e) {
                Log.d("12", e.toString());
            }

            // Recomputed for each image; mkdir simply returns false once the folder exists.
            savedPath = getFilesDir() + "/" + fdname;


            File dir = new File(savedPath);
            dir.mkdir();
            String fname = dir + "/" + names[i];
            File cachePath = new File(fname);
            try {
                cachePath.createNewFile();

                FileOutputStream ostream = new FileOutputStream(cachePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            downloadedCount++;
            // Integer percent, so with totalFiles 30 the 7th image gives 7*100/30 = 23.
            int progress = (downloadedCount * 100) / totalFiles;
            downloadProgress.setProgress(progress);

        }

    }

    /**
     * Fills the EngConfig lists with the images saved under the files folders, sorted by name, so
     * that index i of the dial list and of each hand list names the same clock.
     */
    private void LoadSaved() {
        EngConfig.clockarraylist = savedFiles("clock");
        EngConfig.bgarraylist = savedFiles("bg");
        EngConfig.hourhandarraylist = savedFiles("hourhand");
        EngConfig.minhandarraylist = savedFiles("minutehand");
        EngConfig.secondhandarralist = savedFiles("secondghand");
    }

    /**
     * File.list returns null for a missing folder, and that case yields an empty list instead of
     * an exception.
     */
    private ArrayList<String> savedFiles(String fdname) {
        ArrayList<String> paths = new ArrayList<>();
        String[] names = new File(getFilesDir(), fdname).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                paths.add(getFilesDir() + "/" + fdname + "/" + name);
            }
        }
        return paths;
    }

    /**
     * Posts the package name and caches the returned ad ids in EngSql. Every element of message is
     * inserted as a row, but the EngConfig fields end up holding the last element's values.
     */
    private void GetAdId() {

        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://ads.example/advertise_id/ids.php?pkg=" + getPackageName();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parse the JSON response
                            JSONObject jsnobject = new JSONObject(response);

                            JSONArray mainData = jsnobject.getJSONArray("message");


                            // Stored rows are replaced wholesale by each successful response.
                            // An element that fails to parse leaves the transaction unmarked, so
                            // the old rows come back before LoadLocal() reads them.
                            SQLiteDatabase db = database.getWritableDatabase();
                            db.beginTransaction();
                            try {
                                database.delete();

                                for (int i = 0; i < mainData.length(); i++) {
                                    JSONObject obj = mainData.getJSONObject(i);


                                    EngConfig.admob_banner = obj.getString("admob_banner");
                                    EngConfig.admob_inter = obj.getString("admob_inter");
                                    EngConfig.admob_banner1 = obj.getString("admob_banner1");
                                    EngConfig.admob_inter1 = obj.getString("admob_inter1");
                                    EngConfig.admob_reward = obj.getString("admob_reward");

                                    EngConfig.fb_banner = obj.getString("fb_banner");
                                    EngConfig.fb_inter = obj.getString("fb_inter");
                                    EngConfig.fb_banner1 = obj.getString("fb_banner1");
                                    EngConfig.fb_inter1 = obj.getString("fb_inter1");
                                    EngConfig.fb_reward = obj.getString("fb_reward");

                                    database.insert(EngConfig.admob_banner, EngConfig.admob_inter, EngConfig.admob_banner1, EngConfig.admob_inter1, EngConfig.admob_reward, EngConfig.fb_banner, EngConfig.fb_inter, EngConfig.fb_banner1, EngConfig.fb_inter1, EngConfig.fb_reward);

                                }
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON falls back to the cached rows.
                            LoadLocal();
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        LoadLocal();
                        Log.d("Error=", String.valueOf(error));
                    }
                });
        queue.add(stringRequest);
    }

    /**
     * Loads the clock catalog from the same server into EngConfig.mainimglist, one Item_clock per
     * element of "message".
     */
    private void GetClocks() {

        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://ads.example/clock/list.php?pkg=" + getPackageName();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray mainData = new JSONObject(response).getJSONArray("message");
                            // TypeToken keeps the generic element type at runtime, so Gson builds
                            // Item_clock objects rather than maps.
                            Type type = new TypeToken<ArrayList<Item_clock>>() {}.getType();
                            EngConfig.mainimglist = new Gson().fromJson(mainData.toString(), type);
                        } catch (JSONException e) {
                            // On failure EngConfig.mainimglist keeps its previous value, which
                            // Activity_moreclock then shows in its grid.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error=", String.valueOf(error));
                    }
                });
        queue.add(stringRequest);
    }

    /**
     * Copies the ad ids from every stored row into EngConfig, so the last row wins; with no rows
     * the fields keep their current values.
     */
    private void LoadLocal() {
        Cursor cr = database.show();

        while (cr.moveToNext()) {
            EngConfig.admob_banner = cr.getString(0);
            EngConfig.admob_inter = cr.getString(1);
            EngConfig.admob_banner1 = cr.getString(2);
            EngConfig.admob_inter1 = cr.getString(3);
            EngConfig.admob_reward = cr.getString(4);

            EngConfig.fb_banner = cr.getString(5);
            EngConfig.fb_inter = cr.getString(6);
            EngConfig.fb_banner1 = cr.getString(7);
            EngConfig.fb_inter1 = cr.getString(8);
            EngConfig.fb_reward = cr.getString(9);
        }
        cr.close();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * isConnectedOrConnecting also counts a connection that is still being set up as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}
