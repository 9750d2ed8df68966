/*
 * Shows the entries of a shared clock list in a two-column grid under a banner ad, and saves a
 * choice when a cell is tapped. The list held here is EngConfig.clockarraylist itself, not a copy.
 * A tap at position i stores entry i of it together with entry i of the minute, second and hour
 * hand lists, so those four lists are read as parallel by index.
 */
package com.garvivex.analogclock.Tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvivex.analogclock.Adapter.Adapter_clock;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.ItemClickListener;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.util.ArrayList;

public class Tab1 extends Fragment implements ItemClickListener{
    RecyclerView recyclerView;
    ArrayList<String> clockList = new ArrayList<>();

    public static Tab1 newInstance() {
        return new Tab1();
    }

    public Tab1() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, container, false);
         recyclerView = view.findViewById(R.id.rv);

           // Replaces the empty list from the field initializer; the adapter and onClick both read
           // this same reference.
           clockList = EngConfig.clockarraylist;
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(getContext(), adContainer);
        engBnerAd.loadAd();

        Adapter_clock clock_adapter = new Adapter_clock(clockList,getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(clock_adapter);
        clock_adapter.setClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view, int position) {


        // All four writes use the same position, so each hand list must be at least as long as
        // clockList, or get throws IndexOutOfBoundsException.
        Shared_prefrence.setClockPref(getActivity(),clockList.get(position));
        Shared_prefrence.setMinutePref(getActivity(),EngConfig.minhandarraylist.get(position));
        Shared_prefrence.setSecondPref(getActivity(),EngConfig.secondhandarralist.get(position));
        Shared_prefrence.setHourPref(getActivity(),EngConfig.hourhandarraylist.get(position));


    }
}
