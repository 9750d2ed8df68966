/*
 * Lets the user page through the shared clock list, buy a clock with stored coins, download its
 * five images and apply them as the current clock. The coin balance and the "savelist" of bought
 * ids live in shared preferences, and each page change re-reads them through updateButtons to
 * choose between the download and preview buttons. Buying deducts the price and records the id at
 * once; ImageDownloadAndSave then fetches the images off the main thread and undoes both if any
 * fetch fails. Coins are earned through an AdMob or a Facebook rewarded video, and the reward is
 * granted when the video closes. Both ads are loaded in onCreate before any dialog can show them.
 */
package com.garvivex.analogclock.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garvivex.analogclock.Adapter.Adapter_img;
import com.garvivex.analogclock.Cdiag.CDiag;
import com.garvivex.analogclock.Cdiag.CdConst;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.EngInterAd;
import com.garvivex.analogclock.Utility.Item_clock;
import com.garvivex.analogclock.Utility.Shared_prefrence;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class Activitiy_imgview extends AppCompatActivity {
    ViewPager viewPager;
    Button downloadButton, coinTextButton,getCoinButton,previewButton;
    ProgressBar progressBar;
    /**
     * currentPosition follows the page shown, selectedPosition is the page where Download was last
     * pressed, and coinPrice is the price of whichever of these was read last.
     */
    int currentPosition, coinPrice, selectedPosition,initialPosition;
    String saveDirectoryPath;
    EngInterAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    com.facebook.ads.RewardedVideoAd facebookRewardedAd;
    /**
     * Shared by the AdMob and Facebook listeners: set when a video finishes and read once in
     * adcomplete when the video closes.
     */
    boolean rewardEarned = false;
    ArrayList<Item_clock> clockItems;
    ImageView coinImage;
    TextView coinCountView;
    /**
     * Set only when the get-coin button is pressed while offline; nothing in this class clears it,
     * so every later failed show reloads both ads.
     */
    boolean needsAdReload=false;
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgview);
        viewPager = findViewById(R.id.vpager);
        downloadButton =  findViewById(R.id.download);
        coinTextButton = findViewById(R.id.cointext);
        getCoinButton = findViewById(R.id.btngetcoin);
        coinImage =  findViewById(R.id.coin);
        coinCountView =  findViewById(R.id.tv);
        progressBar = findViewById(R.id.prgressbar);
        previewButton = findViewById(R.id.preview);
        interstitialAd=new EngInterAd(this,2);
        myAdLoad(this);
        myFbAdLoad(this);
        RelativeLayout adContainer = findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(this,adContainer);
        engBnerAd.loadAd();
        Glide.with(this).load(R.drawable.flip_con).asGif().into(coinImage);
        int coins = Shared_prefrence.getCoinPref(getBaseContext());
        coinCountView.setText("" + coins);
        // Requires an Intent with a "pos" extra; without extras getExtras() returns null and this
        // line throws.
        initialPosition = getIntent().getExtras().getInt("pos");
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Assigns the same list object held in EngConfig, so the pager, the price lookups and the
        // download task all index one list.
        clockItems = EngConfig.mainimglist;
        Adapter_img image_pager = new Adapter_img(clockItems, Activitiy_imgview.this);
        viewPager.setAdapter(image_pager);
        viewPager.setCurrentItem(initialPosition);
        currentPosition = viewPager.getCurrentItem();
        // The price shown before any swipe; the page listener keeps it current afterwards.
        coinPrice = clockItems.get(currentPosition).getCoin();
        coinTextButton.setText("" + coinPrice);
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // The id must be numeric text, or parseInt throws and the preview stops here.
                int clockId=Integer.parseInt(clockItems.get(viewPager.getCurrentItem()).getId());
                // The download names each file after the last segment of its URL, so these paths
                // are found only when that segment is the id with this extension.
                String clockpath=getFilesDir()+"/clock/"+String.valueOf(clockId)+".png";
                String bgpath=getFilesDir()+"/bg/"+String.valueOf(clockId)+".jpg";
                String hhandpath=getFilesDir()+"/hourhand/"+String.valueOf(clockId)+".png";
                String mhandpath=getFilesDir()+"/minutehand/"+String.valueOf(clockId)+".png";
                String shandpath=getFilesDir()+"/secondghand/"+String.valueOf(clockId)+".png";
                // Resets the stored position to 0 before the new image paths are stored.
                Shared_prefrence.setPositinPref(getBaseContext(),0);
                File fc= new File(clockpath);
                // Each preference is written only when its file exists, so a missing image leaves
                // that part's previous path in place.
                if (fc.exists()) {
                Shared_prefrence.setClockPref(getBaseContext(),clockpath);

                }

                File fb= new File(bgpath);
                if (fb.exists()) {
                    Shared_prefrence.setBackgoundPref(getBaseContext(),bgpath);

                }

                File fh= new File(hhandpath);
                if (fh.exists()) {
                    Shared_prefrence.setHourPref(getBaseContext(),hhandpath);

                }

                File fm= new File(mhandpath);
                if (fm.exists()) {
                    Shared_prefrence.setMinutePref(getBaseContext(),mhandpath);

                }

                File fs= new File(shandpath);
                if (fs.exists()) {
                    Shared_prefrence.setSecondPref(getBaseContext(),shandpath);

                }
                Toast.makeText(Activitiy_imgview.this, "done", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Activitiy_imgview.this, Activity_setwallpaper.class);
               // The wallpaper screen's Intent is passed to the interstitial helper rather than
               // started here.
               interstitialAd.InterAdShow1(intent);

            }
        });
        // Sets the first page's buttons; later pages are handled by the scroll listener.
        updateButtons();

        // onPageScrolled fires many times during one swipe, so the price and buttons are refreshed
        // repeatedly while the page moves, not just once when it settles.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                // Uses the pager's current item rather than the position argument, which during a
                // swipe can belong to the page being left.
                currentPosition = viewPager.getCurrentItem();
                coinPrice = clockItems.get(currentPosition).getCoin();
                coinTextButton.setText("" + coinPrice);
                updateButtons();
            }
            @Override
            public void onPageSelected(int position) {      }
            @Override
            public void onPageScrollStateChanged(int state) {    }
        });

    }
    /**
     * Reads "savelist" from preferences each time and shows Preview for a clock already bought,
     * otherwise Download; the download listener is set again on each call.
     */
    private void updateButtons() {
        ArrayList<String> saveid = getArrayList("savelist");
        // A clock counts as bought when its id string is in the list; an empty list always gives
        // the Download branch.
        if (saveid.size() > 0 && saveid.contains(clockItems.get(currentPosition).getId())) {
            previewButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.GONE);
            // Captures saveid, the list read at the start of this call, which the click later
            // extends and saves.
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition=viewPager.getCurrentItem();
                    coinPrice = clockItems.get(selectedPosition).getCoin();
                    coinTextButton.setText("" + coinPrice);
                    currentPosition =viewPager.getCurrentItem();
                    int curcoin = Shared_prefrence.getCoinPref(getBaseContext());
                    // A price equal to the balance is allowed: 15 coins buying a 15-coin clock
                    // leaves 0.
                    if (coinPrice <= curcoin) {
                        // The task takes the clock at currentPosition when it is created, which is
                        // set a few lines above to the page now shown.
                        new ImageDownloadAndSave().execute(new String[]{""});
                        progressBar.setVisibility(View.VISIBLE);
                        Toast.makeText(Activitiy_imgview.this, "Your clock is downloading.. Kindly wait some time for preview.", Toast.LENGTH_LONG).show();
                        // Coins leave before the download ends; onDownloadFinished returns them if
                        // it fails.
                        int remcoin = curcoin - coinPrice;
                        Shared_prefrence.setCoinPref(Activitiy_imgview.this, remcoin);
                        coinCountView.setText(String.valueOf(remcoin));
                        // Adds to the list loaded when updateButtons() ran, then saves the whole list
                        // back under the same key.
                        saveid.add(clockItems.get(currentPosition).getId());
                        saveArrayList(saveid, "savelist");

                    } else {
                        Toast.makeText(Activitiy_imgview.this, "No Sufficient Coin", Toast.LENGTH_SHORT).show();
// Too few coins opens the same dialog as the get-coin button.
showGetCoinDialog();
                    }
                }
            });
        }
        // Re-set on every call, each time to the same action.
        getCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetCoinDialog();
            }
        });
    }
    /**
     * Builds the get-coin dialog; its button waits two seconds and then tries the AdMob video
     * first and the Facebook video second.
     */
    private void showGetCoinDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory = getLayoutInflater();
        View view = factory.inflate(R.layout.dialouge_getcoin,
                null);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Widens the dialog to 80% of the visible frame, e.g. a 1080-pixel frame gives 864 pixels.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        ImageView diagcoin = view.findViewById(R.id.coin);
        Glide.with(this).load(R.drawable.flip_con).asGif().into(diagcoin);
        final ProgressBar progressBar1 = view.findViewById(R.id.prgressbar);
        dialog.setContentView(view);
        Button diagaddbutn = view.findViewById(R.id.enter);
        diagaddbutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an active or connecting network lets an ad be tried; otherwise the dialog
                // closes at once.
                if (isOnline()) {
                    progressBar1.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    // After 2000 ms the spinner hides and the dialog is cancelled whether or not
                    // an ad showed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar1.setVisibility(View.GONE);
                            // AdMob has priority; Facebook is tried only when no AdMob video is
                            // loaded.
                            if (rewardedVideoAd.isLoaded()) {
                                rewardedVideoAd.show();
                            } else if (facebookRewardedAd.isAdLoaded()){
                                facebookRewardedAd.show();
                            }
                            else {
                                // Reloads both ads only after an earlier offline attempt;
                                // otherwise the requests from onCreate or from the last close
                                // stand.
                                if(needsAdReload){
                                    myAdLoad(Activitiy_imgview.this);
                                    myFbAdLoad(Activitiy_imgview.this);
                                }
                                Toast.makeText(Activitiy_imgview.this, "There are some problem, Reward advertise not available.", Toast.LENGTH_SHORT).show();
                            }

                            dialog.cancel();

                        }
                    }, 2000);
                }
                else {
                    // Marks that the ads may have failed to load while offline, so the next
                    // attempt with no ad ready reloads them.
                    needsAdReload=true;
                    Toast.makeText(Activitiy_imgview.this, "Kindly check your Internet connection.", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }

    }});
        dialog.show();
    }
    /**
     * Stores the list as one JSON string in the default shared preferences; apply() writes to disk
     * asynchronously.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }
    /**
     * A key that was never saved gives a null string, which Gson turns into null, so an empty list
     * is returned instead.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> savelist = gson.fromJson(json, type);
        if (savelist == null) {
            savelist = new ArrayList<>();
        }
        return savelist;
    }
    @Override
    public void onBackPressed() {
        // finish() runs first; super.onBackPressed() then acts on an activity already finishing.
        finish();
        super.onBackPressed();
    }

    /**
     * Gets the AdMob rewarded instance for the given context, attaches the listener and requests
     * the first video; it must run before showGetCoinDialog can use rewardedVideoAd.
     */
    public void myAdLoad(Context cnt) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(cnt);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() { }
            @Override
            public void onRewardedVideoAdOpened() { }
            @Override
            public void onRewardedVideoStarted() { }
            @Override
            public void onRewardedVideoAdClosed() {
                // Requests the next video as soon as this one closes, then grants coins if it was
                // watched to the end.
                requestNewReward();
                adcomplete();
            }
            @Override
            public void onRewarded(RewardItem rewardItem) { }
            @Override
            public void onRewardedVideoAdLeftApplication() { }
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) { }
            @Override
            public void onRewardedVideoCompleted() {
                // Completion only marks the reward; coins are added when the video closes.
                rewardEarned = true;
            }
        });
        requestNewReward();
    }
    private void requestNewReward() {
        rewardedVideoAd.loadAd(EngConfig.admob_reward, new AdRequest.Builder().build());
    }
    /**
     * Creates a new Facebook rewarded ad with a fresh listener and starts loading it.
     */
    private void myFbAdLoad(Context cnt) {
        // Destroys any earlier instance before replacing it, as on a reload from the dialog.
        if (facebookRewardedAd != null) {
            facebookRewardedAd.destroy();
        }
         facebookRewardedAd = new com.facebook.ads.RewardedVideoAd(cnt, EngConfig.fb_reward);
        com.facebook.ads.RewardedVideoAdListener rewardedVideoAdListener = new com.facebook.ads.RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {    }
            @Override
            public void onAdLoaded(Ad ad) {    }
            @Override
            public void onAdClicked(Ad ad) { }
            @Override
            public void onLoggingImpression(Ad ad) { }
            @Override
            public void onRewardedVideoCompleted() {
                rewardEarned = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                // Loads the next Facebook video before coins are granted for this one.
                facebookRewardedAd.loadAd();
                adcomplete();
            }
        };
        facebookRewardedAd.setAdListener(rewardedVideoAdListener);
        facebookRewardedAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Both rewarded ads hold this activity until they are destroyed.
        rewardedVideoAd.destroy(this);
        facebookRewardedAd.destroy();
        super.onDestroy();
    }

    /**
     * Called on each close by both ad networks; only a close that followed a completion adds
     * coins.
     */
    private void adcomplete() {
        if (rewardEarned) {
            // Cleared first so one completion is counted once, even if another close follows.
            rewardEarned = false;
            int curcoin = Shared_prefrence.getCoinPref(getBaseContext());
            Random random = new Random();
            // nextInt(6) gives 0 to 5, so each reward is 7 to 12 coins; e.g. a draw of 3 adds 10.
            int no = random.nextInt(5 - 0 + 1) + 7;
            Shared_prefrence.setCoinPref(getBaseContext(), curcoin + no);
            String coinsText=String.valueOf(curcoin + no);
            coinCountView.setText(coinsText);
            Toast.makeText(this, "Congratulations !! ", Toast.LENGTH_SHORT).show();
            CDiag cDiag=new CDiag(this);
            cDiag.createAlert("+" + no + " Coin", CdConst.SUCCESS, CdConst.LARGE).setAnimation(CdConst.SCALE_FROM_BOTTOM_TO_TOP)
                    .setDuration(2000).setTextSize(CdConst.LARGE_TEXT_SIZE).show();
        }
    }
    /**
     * True when the active network is connected or connecting; no active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Downloads the five images of the clock shown when it starts into the app's files directory,
     * off the main thread.
     */
    private class ImageDownloadAndSave extends AsyncTask {
        // Taken on the main thread when the download is started, so a swipe meanwhile leaves it.
        final Item_clock clockItem = clockItems.get(currentPosition);
        // Files written so far, removed again when any of the five downloads fails.
        final ArrayList<File> savedFiles = new ArrayList<>();
        /**
         * Set by any failing image in downloadImage and read on the main thread in
         * onDownloadFinished.
         */
        boolean failed;

        @Override
        protected Object doInBackground(Object[] params) {
            // The params array is cast to String[] and passed on; the result is always null.
            return downloadAllImages((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDownloadFinished((Bitmap) result);
        }

        /**
         * Runs the five downloads in order bg, hour, minute, second, clock; each catches its own
         * errors, so a failure does not stop the rest.
         */
        protected Bitmap downloadAllImages(String... urls) {
            downloadImage(clockItem.getBgimg(), "bg");
            downloadImage(clockItem.getHhand(), "hourhand");
            downloadImage( clockItem.getMhand(), "minutehand");
            downloadImage(clockItem.getShand(), "secondghand");
            downloadImage(clockItem.getClockimg(), "clock");

            // Nothing is decoded here, so onPostExecute receives null as its bitmap.
            return null;

        }

        /**
         * Saves one image under getFilesDir()/foldername, named after the last segment of its URL;
         * any error sets failed instead of being thrown.
         */
        private void downloadImage(String downloadUrl, String foldername) {
            try {
                // E.g. a URL ending in "/images/clock/12.png" splits to a last segment "12.png".
                String[] pathSegments = downloadUrl.split("/");
                String imageName = pathSegments[pathSegments.length - 1];
                URL url = new URL(downloadUrl);
                // saveDirectoryPath is an activity field, overwritten by each of the five calls.
                saveDirectoryPath = getFilesDir() + "/" + foldername;
                File myDir = new File(saveDirectoryPath);

                // mkdirs also creates missing parent folders.
                if (!myDir.exists()) {
                    myDir.mkdirs();
                    Log.v("", "inside mkdir");
                }
                File file = new File(myDir, imageName);
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestMethod("GET");
                httpConn.connect();


                // Only an HTTP 200 answer opens the response stream; any other fails before a
                // file is made.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The response stream is opened only after a 200 reply.
                    inputStream = httpConn.getInputStream();
                } else {
                    String status = "HTTP " + httpConn.getResponseCode() + " for " + downloadUrl;
                    httpConn.disconnect();
                    throw new IOException(status);
                }
                // Creating the stream creates or truncates the file on disk.
                FileOutputStream fos = new FileOutputStream(file);
                // Recorded as soon as the file exists, so a download that fails mid-copy is still
                // deleted later.
                savedFiles.add(file);
                try {
                    // Used only for logging; HttpURLConnection reports -1 when the length is
                    // unknown.
                    int totalSize = httpConn.getContentLength();
                    int downloadedSize = 0;
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                } finally {
                    // Runs on success or failure, so the file, stream and connection are closed
                    // either way.
                    fos.close();
                    inputStream.close();
                    httpConn.disconnect();
                }

                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException e) {
                // The exception is recorded only through failed; the other downloads still run.
                failed = true;
                e.printStackTrace();
            } catch (Exception e) {
                failed = true;
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is shown here on the main thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the main thread: hides progress; after a failed download removes its files, gives
         * the price back and drops the clock from "savelist"; sets the buttons for the clock now
         * shown, then shows an interstitial with no follow-up intent.
         */
        protected void onDownloadFinished(Bitmap bitmap) {
            // Calls AsyncTask's own onPostExecute, not the override above, so there is no
            // recursion.
            super.onPostExecute(bitmap);
            progressBar.setVisibility(View.GONE);
            if (failed) {
                for (File file : savedFiles) {
                    file.delete();
                }
                // Refunds the price of the clock taken at start, e.g. 20 coins with a 15-coin
                // price leaves 5 and comes back to 20.
                int coins = Shared_prefrence.getCoinPref(getBaseContext()) + clockItem.getCoin();
                Shared_prefrence.setCoinPref(getBaseContext(), coins);
                coinCountView.setText(String.valueOf(coins));
                ArrayList<String> saveid = getArrayList("savelist");
                // Removes one copy of the id from a freshly read list, so Download shows again for
                // this clock.
                saveid.remove(clockItem.getId());
                saveArrayList(saveid, "savelist");
                Toast.makeText(Activitiy_imgview.this, "Download failed, your coins are given back.", Toast.LENGTH_LONG).show();
            }
            // Refreshes the buttons for the page shown now, which may differ from the clock just
            // downloaded.
            updateButtons();
           interstitialAd.InterAdShow(null);
        }
    }
}
