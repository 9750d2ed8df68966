/*
 * Offers nine tappable options, each saving a fixed index from 0 to 8 as the position preference
 * and marking itself with its own selection image. Each option is paired by number with one marker
 * view. A tap hides all nine markers through hideMarkers before showing the tapped one, so a tap
 * leaves exactly one marker visible. Creating the view writes position 0, so the saved choice is
 * reset to the first option each time the fragment builds its view.
 */
package com.garvivex.analogclock.Tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.Shared_prefrence;

public class Tab3 extends Fragment {
    /**
     * Tap targets; optionN saves index N minus one.
     */
    ImageView option1Image,option2Image,option3Image,option4Image,option5Image,option6Image,option7Image,option8Image,option9Image;
    /**
     * Selection markers, matched by number to the option images above.
     */
    ImageView selected1Image,selected2Image,selected3Image,selected4Image,selected5Image,selected6Image,selected7Image,selected8Image,selected9Image;

    public static Tab3 newInstance() {
        return new Tab3();
    }

    public Tab3() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab3, container, false);
         option1Image = view.findViewById(R.id.iv1);
        option2Image = view.findViewById(R.id.iv2);
         option3Image = view.findViewById(R.id.iv3);
         option4Image = view.findViewById(R.id.iv4);
        option5Image = view.findViewById(R.id.iv5);
        option6Image = view.findViewById(R.id.iv6);
         option7Image = view.findViewById(R.id.iv7);
         option8Image = view.findViewById(R.id.iv8);
        option9Image = view.findViewById(R.id.iv9);

        selected1Image = view.findViewById(R.id.sec_img1);
        selected2Image = view.findViewById(R.id.sec_img2);
        selected3Image = view.findViewById(R.id.sec_img3);
        selected4Image = view.findViewById(R.id.sec_img4);
        selected5Image = view.findViewById(R.id.sec_img5);
        selected6Image = view.findViewById(R.id.sec_img6);
        selected7Image = view.findViewById(R.id.sec_img7);
        selected8Image = view.findViewById(R.id.sec_img8);
        selected9Image = view.findViewById(R.id.sec_img9);
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(getContext(), adContainer);
        engBnerAd.loadAd();

        // Runs on every view creation, so a choice made earlier is overwritten with 0. No marker
        // is changed here, so which one shows at start depends on the layout.
        Shared_prefrence.setPositinPref(getContext(),0);

        // Each listener repeats the same three steps with its own index and marker. Hiding must
        // come before showing, since hideMarkers sets all nine markers to GONE, including the one
        // being selected.
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),0);
                hideMarkers();
                selected1Image.setVisibility(View.VISIBLE);
            }
        });


        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),1);
                hideMarkers();
                selected2Image.setVisibility(View.VISIBLE);
            }
        });

        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),2);
                hideMarkers();
                selected3Image.setVisibility(View.VISIBLE);
            }
        });

        option4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),3);
                hideMarkers();
                selected4Image.setVisibility(View.VISIBLE);
            }
        });

        option5Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),4);
                hideMarkers();
                selected5Image.setVisibility(View.VISIBLE);
            }
        });

        option6Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(),5);
                hideMarkers();
                selected6Image.setVisibility(View.VISIBLE);
            }
        });

        option7Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(), 6);
                hideMarkers();
                selected7Image.setVisibility(View.VISIBLE);
            }
        });

        option8Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(), 7);
                hideMarkers();
                selected8Image.setVisibility(View.VISIBLE);
            }
        });

        // The last option saves 8, the highest index any option writes.
        option9Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Shared_prefrence.setPositinPref(getActivity(), 8);
                hideMarkers();
                selected9Image.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }
    /**
     * Uses GONE rather than INVISIBLE, so hidden markers also take no layout space. It needs
     * onCreateView to have run first, as the marker fields are null until then.
     */
    public void hideMarkers(){
        selected1Image.setVisibility(View.GONE);
        selected2Image.setVisibility(View.GONE);
        selected3Image.setVisibility(View.GONE);
        selected4Image.setVisibility(View.GONE);
        selected5Image.setVisibility(View.GONE);
        selected6Image.setVisibility(View.GONE);
        selected7Image.setVisibility(View.GONE);
        selected8Image.setVisibility(View.GONE);
        selected9Image.setVisibility(View.GONE);
    }
}
