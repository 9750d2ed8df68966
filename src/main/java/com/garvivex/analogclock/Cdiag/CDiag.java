/*
 * A chained builder. createAlert and the setters store their values and return this same object.
 * show then builds a TextView from those fields, puts it in an untitled Dialog, and posts the
 * dismissal. A duration or text size left unset stays at 1500 ms or 20, while type, size and
 * animation start at 0.
 */
package com.garvivex.analogclock.Cdiag;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * Small alert window: the text on a colour given by its type (CdConst), padded by its size,
 * scaled in when asked, and dismissed after the duration.
 */
public class CDiag {
    private Context context;
    private String text;
    private int type, size, animation, duration = 1500, textSize = 20;

    public CDiag(Context context) {
        this.context = context;
    }

    public CDiag createAlert(String text, int type, int size) {
        this.text = text;
        this.type = type;
        this.size = size;
        return this;
    }

    public CDiag setAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public CDiag setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CDiag setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void show() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Only CdConst.SUCCESS gets the green background; every other type value falls back to
        // dark grey.
        view.setBackgroundColor(type == CdConst.SUCCESS ? Color.rgb(46, 125, 50) : Color.DKGRAY);
        // Padding is in pixels: 48 on each side for CdConst.LARGE and 24 for any other size.
        int padding = size == CdConst.LARGE ? 48 : 24;
        view.setPadding(padding, padding, padding, padding);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        if (animation == CdConst.SCALE_FROM_BOTTOM_TO_TOP) {
            // Y grows from 0 to 1 around a pivot on the view's bottom edge, so the text rises
            // upward over 300 ms while its width stays full.
            ScaleAnimation scale = new ScaleAnimation(1f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            scale.setDuration(300);
            view.startAnimation(scale);
        }
        // new Handler() binds to the calling thread's looper, so show has to run on a looper
        // thread, normally the main one. The dialog closes duration ms after showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, duration);
    }
}
