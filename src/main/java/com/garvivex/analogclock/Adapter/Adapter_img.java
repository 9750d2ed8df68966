/*
 * Feeds a ViewPager with plain image views. instantiateItem makes a fresh ImageView for the
 * position, has Glide load that clock's main image into it, attaches it to the container and
 * returns the view itself as the page key. destroyItem removes that same view, and
 * isViewFromObject matches by identity.
 */
package com.garvivex.analogclock.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvivex.analogclock.Utility.Item_clock;

import java.util.ArrayList;

/**
 * One page per clock, showing its main image.
 */
public class Adapter_img extends PagerAdapter {
    private ArrayList<Item_clock> clockList;
    private Context mContext;

    public Adapter_img(ArrayList<Item_clock> clockList, Context context) {
        this.clockList = clockList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows later changes only once the
        // pager is told of them with notifyDataSetChanged.
        return clockList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(mContext);
        Glide.with(mContext).load(clockList.get(position).getMainimg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
