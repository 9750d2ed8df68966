/*
 * Shows the clock catalog, which the splash screen loaded into EngConfig.mainimglist, as a grid
 * with two banner ads and the stored coin count. Tapping a clock hands an intent for
 * Activitiy_imgview, carrying the tapped position, to the interstitial helper.
 */
package com.garvivex.analogclock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvivex.analogclock.Adapter.Adapter_Grid;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.EngInterAd;
import com.garvivex.analogclock.Utility.Item_clock;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.util.ArrayList;

public class Activity_moreclock extends AppCompatActivity{

     GridView gridView;
    /**
     * Replaced in onCreate by the shared EngConfig.mainimglist reference itself, so grid positions
     * are indexes into that list.
     */
    ArrayList<Item_clock> clockList = new ArrayList<>();

    TextView coinText;
    ImageView coinImage;
    EngInterAd interAd;
    String coinCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreclock);

        gridView = findViewById(R.id.simpleGridView);
        coinText = findViewById(R.id.textcoin);
        coinImage = findViewById(R.id.coin);

        interAd = new EngInterAd(this,1);

        //Banner ad
        RelativeLayout adContainer = findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(this, adContainer);
        engBnerAd.loadAd();

        RelativeLayout adContainer1 = findViewById(R.id.adView1);
        EngBnerAd engBnerAd1 = new EngBnerAd(this, adContainer1);
        engBnerAd1.loadAd1();

        // Read again in onResume, so coins changed on another screen show when the user returns.
        coinCount = String.valueOf(Shared_prefrence.getCoinPref(getBaseContext()));
        coinText.setText(coinCount);


        Glide.with(this).load(R.drawable.flip_con).asGif().into(coinImage);

        clockList  = EngConfig.mainimglist;
        Adapter_Grid clock_adapter = new Adapter_Grid(clockList, this);
        gridView.setAdapter(clock_adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getBaseContext(),Activitiy_imgview.class);
                // The grid position goes out as extra pos, and it matches the index in mainimglist
                // because the adapter was built from that list.
                intent.putExtra("pos",position);
                // EngInterAd receives the intent, and this activity never calls startActivity for
                // it itself.
                interAd.InterAdShow1(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        coinCount = String.valueOf(Shared_prefrence.getCoinPref(getBaseContext()));
        coinText.setText(coinCount);
    }
}
