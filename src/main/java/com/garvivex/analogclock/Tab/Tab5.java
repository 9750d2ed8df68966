/*
 * Shows a text item that, when tapped, builds an intent for Activity_setwallpaper and passes it to
 * an interstitial ad helper, with two banner ads loaded around it. The helper is created once per
 * view creation and kept in a field so the click listener can reach it.
 */
package com.garvivex.analogclock.Tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvivex.analogclock.Activity.Activity_setwallpaper;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngInterAd;

public class Tab5 extends Fragment {
    TextView wallpaperText;
    EngInterAd interstitialAd;
    
    public static Tab5 newInstance() {
        return new Tab5();
    }

    public Tab5() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab5, container, false);
         wallpaperText = view.findViewById(R.id.text);
        // Built before the listener is set, since onClick uses this field; what happens to the
        // intent is up to InterAdShow.
        interstitialAd=new EngInterAd(getContext(),0);
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(getContext(), adContainer);
        engBnerAd.loadAd();
        RelativeLayout adContainer1 = view.findViewById(R.id.adView1);
        EngBnerAd engBnerAd1 = new EngBnerAd(getContext(), adContainer1);
        engBnerAd1.loadAd1();
        wallpaperText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is not started here; it is only handed to the ad helper.
                Intent callApp =new Intent(getActivity(),Activity_setwallpaper.class);
                interstitialAd.InterAdShow(callApp);
            }
        });
        return view;
    }
}
