/*
 * Lists clock dial images for the user to pick, with a marker image on the selected row. Tapping a
 * row stores that dial's path together with the minute, second and hour hand paths at the same
 * index in EngConfig's lists, then rebinds all rows so the marker moves. Those lists must line up
 * index by index with the dial list, because one position selects all four files.
 */
package com.garvivex.analogclock.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.ItemClickListener;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.io.File;
import java.util.ArrayList;

public class Adapter_clock extends RecyclerView.Adapter<Adapter_clock.ViewHolder> {
    private ArrayList<String> stringArrayList;
    private ItemClickListener clickListener;
    private Context mContext;
    /**
     * -1 means no row is marked. The field starts there, so no marker shows until a row is tapped
     * in this adapter.
     */
    int selectedPosition = -1;

    public Adapter_clock(ArrayList<String> stringArrayList, Context context) {
        this.stringArrayList = stringArrayList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);

        return new ViewHolder(groupView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        viewHolder.sec_img.setVisibility(View.VISIBLE);
        if (selectedPosition == i) {
            viewHolder.sec_img.setVisibility(View.VISIBLE);

        } else {
            viewHolder.sec_img.setVisibility(View.GONE);
        }
        // A view holds only one click listener, so this one replaces the listener the ViewHolder
        // constructor set. The captured i is the position at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() { // On Item Click

            @Override
            public void onClick(View view) {
                // EngConfig's three hand lists need at least as many entries as this list, or
                // get(i) throws for the later rows.
                selectedPosition = i;
                Shared_prefrence.setClockPref(mContext, stringArrayList.get(i));
                Shared_prefrence.setMinutePref(mContext, EngConfig.minhandarraylist.get(i));
                Shared_prefrence.setSecondPref(mContext, EngConfig.secondhandarralist.get(i));
                Shared_prefrence.setHourPref(mContext, EngConfig.hourhandarraylist.get(i));
                // Rebinds every row so the row marked before hides its marker.
                notifyDataSetChanged();

            }
        });

        // A null entry becomes the path "null". When the file does not exist, the image a
        // recycled holder still shows is cleared.
        File imgFile = new File(stringArrayList.get(i) + "");
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            viewHolder.imageView.setImageBitmap(myBitmap);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return (stringArrayList == null) ? 0 : stringArrayList.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ImageView sec_img;

        public ViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.profile_image);
            sec_img = itemView.findViewById(R.id.sec_img);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Forwards the tap with the holder's current adapter position when a listener has been
         * set.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }

        }

    }

}
