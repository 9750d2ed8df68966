/*
 * Shows a grid of clock items, one cell per list entry. Each cell holds the item's main image
 * loaded through Glide, its coin count, and a background that marks whether the item's id is among
 * the saved ids. getView reads the saved ids again for every cell through getArrayList, which
 * takes a JSON list stored under "savelist" in the default shared preferences and parses it with
 * Gson.
 */
package com.garvivex.analogclock.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.Item_clock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Adapter_Grid extends BaseAdapter {
    private ArrayList<Item_clock> clockList;
    LayoutInflater inflater;
    private Context mContext;

    public Adapter_Grid(ArrayList<Item_clock> clockList, Context context) {
        this.clockList = clockList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return clockList.size();
    }

    /**
     * Returns the position itself, not the list item.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view passed in is not used, so
        // each cell gets a new Glide request and listener.
        View convertView = inflater.inflate(R.layout.item_more_clock, null);
        ImageView img = convertView.findViewById(R.id.iv);
        final LinearLayout ll = convertView.findViewById(R.id.ll);
        convertView.setTag(convertView);
        TextView tv = convertView.findViewById(R.id.cointext);

        final ProgressBar progressBar = convertView.findViewById(R.id.progressbar);
        // The image is cached on disk in its source form and requested at 360x640. The progress
        // bar is hidden once the image is ready and stays visible if loading fails. Returning
        // false from both callbacks lets Glide still set the image or run its own error handling.
        Glide.with(mContext).
                load(clockList.get(i).getMainimg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(360,640)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(img);

        // Appending an empty string turns the coin value into text.
        tv.setText(clockList.get(i).getCoin() + "");


        ArrayList<String> saveid = getArrayList("savelist");

        // Gray marks an id found in the saved list, and green marks any other. With no stored
        // list, Gson returns null for the empty string, contains throws, and the catch falls back
        // to green. setBackground exists only from API 16, so older versions use
        // setBackgroundDrawable.
        try {
            if (saveid.contains(clockList.get(i).getId())) {
                int sdk = android.os.Build.VERSION.SDK_INT;
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray));
                } else {
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gray));
                }
            } else {
                int sdk = android.os.Build.VERSION.SDK_INT;
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green));
                } else {
                    ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.green));
                }
            }
        } catch (Exception e) {
            ll.setBackgroundColor(Color.GREEN);
            int sdk = android.os.Build.VERSION.SDK_INT;
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green));
            } else {
                ll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.green));
            }
        }


        return convertView;
    }

    /**
     * Reads the JSON string under key and parses it as a list of strings; a missing key gives ""
     * and so a null result.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson = new Gson();
        String json = prefs.getString(key, "");
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> savedIds = gson.fromJson(json, type);
        return savedIds;
    }

}
