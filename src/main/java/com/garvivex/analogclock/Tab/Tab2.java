/*
 * Shows the shared background list EngConfig.bgarraylist in a two-column grid between two banner
 * ads, and saves the tapped entry as the background preference. The fragment holds that same list
 * object, so the adapter and onClick index into identical data.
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

import com.garvivex.analogclock.Adapter.Adapter_background;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.EngConfig;
import com.garvivex.analogclock.Utility.ItemClickListener;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.util.ArrayList;

public class Tab2 extends Fragment implements ItemClickListener {
    RecyclerView recyclerView;
    ArrayList<String> backgroundList = new ArrayList<>();

    public static Tab2 newInstance() {
        return new Tab2();
    }

    public Tab2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab2, container, false);
         recyclerView = view.findViewById(R.id.rv);
        // Each banner gets its own EngBnerAd bound to its own container; the adView one uses
        // loadAd1 and the adView1 one uses loadAd.
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(getContext(), adContainer);
        engBnerAd.loadAd1();
        RelativeLayout adContainer1 = view.findViewById(R.id.adView1);
        EngBnerAd engBnerAd1 = new EngBnerAd(getContext(), adContainer1);
        engBnerAd1.loadAd();

        // Assigned before the adapter is built, since the adapter is given this reference and
        // onClick reads it by position.
        backgroundList = EngConfig.bgarraylist;

        Adapter_background backgroundAdapter = new Adapter_background(backgroundList,getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(backgroundAdapter);
        backgroundAdapter.setClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view, int position) {

        // The position comes from the adapter, so it indexes the same list the adapter was built
        // from.
        Shared_prefrence.setBackgoundPref(getActivity(),backgroundList.get(position));
    }
}
