/*
 * Lets the user pick a clock size with a seek bar and plus and minus buttons, saving the value and
 * previewing the stored clock image at that size. The image path comes from the clock preference.
 * Every progress change saves the progress, converts it to a pixel size, and decodes and rescales
 * the file again for the preview. The buttons only move the seek bar, so all saving and redrawing
 * goes through its listener. Two banner ads are loaded in separate containers.
 */
package com.garvivex.analogclock.Tab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Utility.EngBnerAd;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.io.File;

public class Tab4 extends Fragment {
    SeekBar sizeSeekBar;

    ImageView preview;
    Button minusButton,plusButton;

    public static Tab4 newInstance() {
        return new Tab4();
    }

    public Tab4() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab4, container, false);
         sizeSeekBar = view.findViewById(R.id.seekBar1);

        preview = view.findViewById(R.id.img);
         minusButton = view.findViewById(R.id.btnminus);
         plusButton = view.findViewById(R.id.btnplus);
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        EngBnerAd engBnerAd = new EngBnerAd(getContext(), adContainer);
        engBnerAd.loadAd1();

        RelativeLayout adContainer1 = view.findViewById(R.id.adView1);
        EngBnerAd engBnerAd1 = new EngBnerAd(getContext(), adContainer1);
        engBnerAd1.loadAd();

        final File imgFile = new  File(Shared_prefrence.getClockPref(getContext()));

        // Progress runs from 0 to 60, which the formula below turns into 160 to 340 dp.
        sizeSeekBar.setMax(60);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Shared_prefrence.setClockSizePref(getActivity(),progress);
                // The size is read back from preferences after saving. Example: progress 20 gives
                // 20 * 3 + 160 = 220 dp, which at density 2.0 is 440 px. The same value is used
                // for width and height.
                int sizePx = dpToPx(Shared_prefrence.getClockSizePref(getContext()) * 3 + 160);

                // The file is decoded again on every change. A missing or unreadable file gives
                // null, which getResizedBitmap returns, so the preview is cleared.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                Bitmap dial = getResizedBitmap(myBitmap,sizePx,sizePx);
                preview.setImageBitmap(dial);
                preview.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps by 5. SeekBar clamps the result to 0..60, so at either end a step changes
                // nothing.
                sizeSeekBar.setProgress(sizeSeekBar.getProgress() + 5);
            }

        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeSeekBar.setProgress(sizeSeekBar.getProgress() - 5);
            }

        });


        // The saved size is restored only when the file exists. The preview is shown at that
        // size here, as setProgress fires onProgressChanged only when it differs from the
        // current progress.
        if(imgFile.exists()){

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            int progress = Shared_prefrence.getClockSizePref(getContext());
            int sizePx = dpToPx(progress * 3 + 160);
            preview.setImageBitmap(getResizedBitmap(myBitmap, sizePx, sizePx));
            sizeSeekBar.setProgress(progress);
        }

        return view;
    }
    private Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        // A dial file that is missing or cannot be decoded leaves no preview.
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        // Landscape images are turned upright by a quarter turn before scaling.
        if(width>height){
            matrix.postRotate(90);
        }

        // The scale uses the unrotated size; with equal targets the image still fits. Example:
        // 800x600 to 440x440 gives min(0.55, 0.73) = 0.55, so the rotated result is 330x440.
        float scale = Math.min(newWidth / width, newHeight / height);
        matrix.postScale(scale, scale);


        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
    private   int dpToPx(float dp) {
        // scale by the display density
        final float density = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * density + 0.5f);

    }
}
