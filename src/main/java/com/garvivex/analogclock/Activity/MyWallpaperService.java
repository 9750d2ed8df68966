/*
 * Runs a live wallpaper that draws an analog clock from image files whose paths are kept in
 * preferences: a background, a dial, and hour, minute and second hand images. Each ClockEngine
 * draws through drawFrame. The visibility, surface and offset callbacks call drawFrame, and it
 * then reposts itself on the shared handler about every 16 ms while the wallpaper is visible.
 * drawClockFace reads the preferences and decodes and sizes every image again on each frame, so a
 * changed preference shows on the next frame. The dial goes at one of nine screen spots, and the
 * hands turn about its centre according to the local time of day.
 */
package com.garvivex.analogclock.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.garvivex.analogclock.Utility.Shared_prefrence;

import java.util.Calendar;

public class MyWallpaperService extends WallpaperService {
    /**
     * Created with no Looper argument, so it posts to the thread that creates the service, which
     * is the main thread; every engine posts its frames here.
     */
    private final Handler mHandler = new Handler();
    /**
     * drawClockFace writes these on each frame with the size and clock preference it just used;
     * because they are static, they hold the values of whichever engine drew last.
     */
    static int currentClockSize = 0;
    static String currentClockId;

    /**
     * Fits the bitmap inside a newWidth x newHeight box while keeping its aspect ratio. Landscape
     * sources are turned 90 degrees first. Example: a 400x300 source into 200x200 gives factors
     * 0.5 and 0.667, takes 0.5, and yields a 150x200 bitmap.
     */
    private Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        // A missing or undecodable image file gives no bitmap to resize.
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        if (width > height) {
            // landscape
            matrix.postRotate(90);
        }
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        scaleWidth = scaleHeight = Math.min(scaleWidth, scaleHeight);

        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Converts density-independent pixels to pixels and rounds to the nearest by adding 0.5 before
     * the cast. Example: 190 dp at density 2.625 gives 498.75 + 0.5, which casts to 499.
     */
    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * One engine per wallpaper instance, holding the decoded bitmaps and the visibility flag that
     * its drawing and scheduling rely on.
     */
    class ClockEngine extends Engine {

        /**
         * Status bar heights in pixels, chosen by screen density in onCreate.
         */
        private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
        private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;

        private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
        private final Paint mPaint = new Paint();
        private int statusBarHeight;
        private boolean mVisible;
        private Integer dialW;
        private Integer dialH;
        private Integer armW;
        private Integer armH;
        private Bitmap bg;
        private Bitmap dial;
        private Bitmap rawBackground;
        private Bitmap hoursBmp;
        private Bitmap minutesBmp;
        private Bitmap secondsBmp;
        /**
         * 360 degrees over 12 hours gives 30 per hour, and over 60 minutes or seconds gives 6 per
         * unit.
         */
        private Float degreeForOneHour = Float.valueOf(30);
        private Float degreeForOneMinuteOrSecond = Float.valueOf(6);
        /**
         * 24 * 60 * 60 * 1000, the length of a day, used to reduce the time to milliseconds since
         * midnight.
         */
        private long millisecsInDay = 86400000L;
        /**
         * Posted on mHandler to redraw; drawFrame removes and reposts it, so one engine keeps at
         * most one pending frame.
         */
        private final Runnable mDrawClock = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        /**
         * Bitmaps are drawn with this paint, so filtering and anti-aliasing smooth the scaled and
         * rotated images; the stroke settings affect only stroked shapes.
         */
        ClockEngine() {
            mPaint.setColor(Color.WHITE);
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
            mPaint.setDither(true);
            mPaint.setStrokeWidth(2f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);


            // Decodes and sizes the images at 130 + 3 * size dp. drawClockFace replaces all of
            // them on each frame using a 160 dp base, so these values last only until the first
            // frame.
            BitmapFactory.Options options = new BitmapFactory.Options();
            bg = BitmapFactory.decodeFile(Shared_prefrence.getBackgoundPref(getBaseContext()), options);
            dial = BitmapFactory.decodeFile(Shared_prefrence.getClockPref(getBaseContext()), options);
            hoursBmp = BitmapFactory.decodeFile(Shared_prefrence.getHourPref(getBaseContext()), options);
            minutesBmp = BitmapFactory.decodeFile(Shared_prefrence.getMinutePref(getBaseContext()), options);
            secondsBmp = BitmapFactory.decodeFile(Shared_prefrence.getSecondPref(getBaseContext()), options);
            int clockSize = Shared_prefrence.getClockSizePref(getBaseContext());
            int new_clock_size = 130 + clockSize * 3;
            int mHeight = dpToPx(new_clock_size);
            int mWidth = mHeight;
            dial = getResizedBitmap(dial, mWidth, mHeight);
            hoursBmp = getResizedBitmap(hoursBmp, mWidth, mHeight);
            minutesBmp = getResizedBitmap(minutesBmp, mWidth, mHeight);
            secondsBmp = getResizedBitmap(secondsBmp, mWidth, mHeight);

            // A missing dial or hour image leaves the dimension fields null here.
            if (dial != null && hoursBmp != null) {
                dialW = dial.getWidth();
                dialH = dial.getHeight();

                armW = hoursBmp.getWidth();
                armH = hoursBmp.getHeight();
            }

            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int density = displaymetrics.densityDpi;

            // Any density other than low, medium and high, such as xhdpi, takes the medium height.
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    statusBarHeight = LOW_DPI_STATUS_BAR_HEIGHT;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    statusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
                    break;
                default:
                    statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Removes the pending frame so the handler stops calling into this engine once it is
            // gone.
            mHandler.removeCallbacks(mDrawClock);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            // Drawing at once restarts the frame loop. Hiding removes the pending frame, and the
            // loop stays stopped because drawFrame reposts only while mVisible is true.
            if (visible) {
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDrawClock);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing mVisible stops a drawFrame call that is still running from posting another
            // frame onto a surface that no longer exists.
            mVisible = false;
            mHandler.removeCallbacks(mDrawClock);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            // Redraws on home screen scrolls; the clock is placed by screen position, so the
            // offsets themselves go unused.
            drawFrame();
        }

        /**
         * Locks the surface, draws, posts, and then schedules the next frame. lockCanvas can
         * return null when the surface is not ready. In that case nothing is drawn, but the next
         * frame is still scheduled, as it is after a frame whose drawing failed.
         */
        void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();

            try {
                Canvas c = holder.lockCanvas();
                try {
                    if (c != null)
                        drawClockFace(c);
                } finally {
                    if (c != null) holder.unlockCanvasAndPost(c);
                }
            } catch (Throwable e) {
                // a failed frame is dropped; the next one reads the preferences again
            }
            // Lifecycle callbacks also call drawFrame, so removing before posting stops a second
            // loop from starting. 1000 / 60 is integer division and gives a 16 ms delay.
            mHandler.removeCallbacks(mDrawClock);
            if (mVisible) {
                mHandler.postDelayed(mDrawClock, 1000 / 60);
            }
        }

        /**
         * A background, dial or hand file that does not decode leaves a null bitmap, which throws
         * in the calls below; drawFrame catches the throw and drops the frame.
         */
        void drawClockFace(Canvas canvas) {
            canvas.save();

            String clockID = Shared_prefrence.getClockPref(getBaseContext());
            int clockSize = Shared_prefrence.getClockSizePref(getBaseContext());
            BitmapFactory.Options options = new BitmapFactory.Options();
            rawBackground = BitmapFactory.decodeFile(Shared_prefrence.getBackgoundPref(getBaseContext()), options);
            // The background is stretched to the full canvas, ignoring its aspect ratio.
            bg = Bitmap.createScaledBitmap(rawBackground, canvas.getWidth(), canvas.getHeight(), true);

            dial = BitmapFactory.decodeFile(Shared_prefrence.getClockPref(getBaseContext()), options);
            hoursBmp = BitmapFactory.decodeFile(Shared_prefrence.getHourPref(getBaseContext()), options);
            minutesBmp = BitmapFactory.decodeFile(Shared_prefrence.getMinutePref(getBaseContext()), options);
            secondsBmp = BitmapFactory.decodeFile(Shared_prefrence.getSecondPref(getBaseContext()), options);
            int new_clock_size = 160 + clockSize * 3;
            int mHeight = dpToPx(new_clock_size);

            int mWidth = mHeight;
            dial = getResizedBitmap(dial, mWidth, mHeight);
            hoursBmp = getResizedBitmap(hoursBmp, mWidth, mHeight);
            minutesBmp = getResizedBitmap(minutesBmp, mWidth, mHeight);
            secondsBmp = getResizedBitmap(secondsBmp, mWidth, mHeight);

            // All three hands are later rotated and centred using the hour bitmap's size.
            armW = hoursBmp.getWidth();
            armH = hoursBmp.getHeight();

            currentClockId = clockID;
            currentClockSize = clockSize;

            Calendar cal = Calendar.getInstance();
            // Adding the zone and daylight-saving offsets to UTC milliseconds gives local
            // wall-clock time, and the modulo keeps only the part since local midnight. Example:
            // 14:30:15 local is 52,215,000 ms.
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            long msFromMidnight = (cal.getTimeInMillis() + offset) % millisecsInDay;
            // From 52,215,000 ms: minutes are 870.25 % 60 = 30.25, hours 14.504 and seconds 15.
            // Hours are not reduced modulo 12, and the rotation does not need it, since 435
            // degrees turns the same as 75.
            Float minutes = Float.valueOf((msFromMidnight / 60000f) % 60);
            Float hours = Float.valueOf((msFromMidnight / 3600000f));
            Float seconds = Float.valueOf((msFromMidnight / 1000f) % 60);

            // Continuing the example, seconds give 90 degrees, minutes 181.5 and hours 435.1, each
            // turned clockwise on the canvas because its y axis points down.
            Float secondsDegrees = degreeForOneMinuteOrSecond * seconds;
            Float minutesDegrees = degreeForOneMinuteOrSecond * minutes;
            Float hoursDegrees = degreeForOneHour * hours;

            canvas.drawBitmap(bg, 0, 0, mPaint);
            // The drawing area is inset 25 px from the right and 50 px from the bottom; the left
            // and top positions use matching 25 and 50 px margins.
            int width = canvas.getWidth() - 25;
            int height = canvas.getHeight() - 50;

            // Positions 0 to 8 pick centre, right, left, top centre, top right, top left, bottom
            // centre, bottom right and bottom left; each one draws the dial and moves the origin
            // to the dial's centre. Any other value draws no dial and leaves the hands around the
            // top-left corner. Example: a 1080x1920 canvas with a 380 px dial at position 0 gives
            // width 1055 and height 1870, the dial at (337, 745) and the origin at (527, 935).
            int position = Shared_prefrence.getPositinPref(getBaseContext());
            if (position == 0) {
                canvas.drawBitmap(dial, (width - dial.getWidth()) / 2, (height - dial.getHeight()) / 2, mPaint);
                canvas.translate(width / 2, height / 2);
            }

            if (position == 1) {
                canvas.drawBitmap(dial, (width - dial.getWidth()), (height - dial.getHeight()) / 2, mPaint);
                canvas.translate(width - dial.getWidth() / 2, height / 2);

            }
            if (position == 2) {
                canvas.drawBitmap(dial, 25, (height - dial.getHeight()) / 2, mPaint);
                canvas.translate(dial.getWidth() / 2 + 25, height / 2);
            }

            if (position == 3) {
                canvas.drawBitmap(dial, (width - dial.getWidth()) / 2, 50, mPaint);
                canvas.translate(width / 2, dial.getHeight() / 2 + 50);
            }
            if (position == 4) {
                canvas.drawBitmap(dial, (width - dial.getWidth()), 50, mPaint);
                canvas.translate(width - dial.getWidth() / 2, dial.getHeight() / 2 + 50);


            }
            if (position == 5) {
                canvas.drawBitmap(dial, 25, 50, mPaint);
                canvas.translate(dial.getWidth() / 2 + 25, dial.getHeight() / 2 + 50);
            }


            if (position == 6) {
                canvas.drawBitmap(dial, (width - dial.getWidth()) / 2, height - dial.getHeight(), mPaint);
                canvas.translate(width / 2, height - dial.getHeight() / 2);
            }
            if (position == 7) {
                canvas.drawBitmap(dial, width - dial.getWidth(), height - dial.getHeight(), mPaint);
                canvas.translate(width - dial.getWidth() / 2, height - dial.getHeight() / 2);
            }


            if (position == 8) {
                canvas.drawBitmap(dial, 25, height - dial.getHeight(), mPaint);
                canvas.translate(dial.getWidth() / 2 + 25, height - dial.getHeight() / 2);
            }
            // Minutes are drawn first, then hours, then seconds, so the second hand lands on top.
            canvas.drawBitmap(minutesBmp, createRotationMatrix(minutesDegrees, armW, armH), mPaint);
            canvas.drawBitmap(hoursBmp, createRotationMatrix(hoursDegrees, armW, armH), mPaint);
            canvas.drawBitmap(secondsBmp, createRotationMatrix(secondsDegrees, armW, armH), mPaint);

            // Undoes the translation, returning to the state saved by canvas.save() at the start.
            canvas.restore();
        }

        /**
         * Rotates the bitmap about its own centre, then shifts it left and up by half its size, so
         * its centre lands on the current origin, which is the dial centre. Example: a 380x380
         * hand at 90 degrees turns about (190, 190) and then moves by (-190, -190).
         */
        Matrix createRotationMatrix(Float byDegrees, int withWidth, int andHeight) {
            Matrix rotator = new Matrix();
            rotator.postRotate(byDegrees, withWidth / 2, andHeight / 2);
            rotator.postTranslate(-withWidth / 2, -andHeight / 2);
            return rotator;
        }

    }
}
