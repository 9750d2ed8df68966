/*
 * Works as a pass-through screen: onCreate starts the system live-wallpaper picker with one intent
 * and finishes at once, so no layout is ever set.
 */
package com.garvivex.analogclock.Activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks Android to make MyWallpaperService the live wallpaper, then closes.
 */
public class Activity_setwallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra asks the picker to preselect this app's service rather than open the full
        // list.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, MyWallpaperService.class));
        startActivity(intent);
        // Finishing right away means Back from the picker skips this screen.
        finish();
    }
}
