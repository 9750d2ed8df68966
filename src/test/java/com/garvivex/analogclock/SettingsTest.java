/*
 * Robolectric tests that drive the settings screen through its views and check what ends up in
 * Shared_prefrence and on screen. Each test gets the screen from openSettings, clicks a view, and
 * reads the stored value back. tap idles the main looper after a click so posted work finishes
 * before any assertion. assertMarked requires exactly one grid row to show its mark. The class
 * runs in native graphics mode, so bitmaps are really drawn and the preview's bitmap width can be
 * checked.
 */
package com.garvivex.analogclock;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garvivex.analogclock.Activity.Activity_setting;
import com.garvivex.analogclock.Activity.Activity_setwallpaper;
import com.garvivex.analogclock.Activity.MyWallpaperService;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {

    @Test
    public void bottomBarAndPagerStayInStep() throws Exception {
        Activity_setting settings = openSettings();
        ViewPager pager = settings.findViewById(R.id.viewpager);
        BottomNavigationView bar = settings.findViewById(R.id.navigation);

        // Selecting the emoji item must move the pager to page 4, the fifth page.
        bar.setSelectedItemId(R.id.emoji);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(bar.getMenu().getItem(4).isChecked());

        // This checks the other direction: a page change must move the check mark, leaving only
        // item 1 checked.
        pager.setCurrentItem(1);
        assertTrue(bar.getMenu().getItem(1).isChecked());
        assertEquals(false, bar.getMenu().getItem(4).isChecked());
    }

    @Test
    public void tappingADialStoresItWithTheHandsOfTheSameClock() throws Exception {
        Activity_setting settings = openSettings();
        String files = settings.getFilesDir().toString();
        RecyclerView grid = settings.findViewById(R.id.rv);
        // Positions 0 to 5 are valid. tap also needs the row at that position to be laid out.
        assertEquals(6, grid.getAdapter().getItemCount());

        // Files are named by the zero-based position plus one, in two digits: position 3 gives 04.
        // The dial and all three hands come from the same number.
        tap(grid, 3);
        assertEquals(files + "/clock/04.png", Shared_prefrence.getClockPref(settings));
        assertEquals(files + "/hourhand/04.png", Shared_prefrence.getHourPref(settings));
        assertEquals(files + "/minutehand/04.png", Shared_prefrence.getMinutePref(settings));
        assertEquals(files + "/secondghand/04.png", Shared_prefrence.getSecondPref(settings));
        assertMarked(grid, 3);
    }

    @Test
    public void tappingABackgroundStoresIt() throws Exception {
        Activity_setting settings = openSettings();
        ViewPager pager = settings.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Idling lets the pager lay out page 1 before its grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // This assumes the pager's child at index 1 is page 1's view.
        RecyclerView grid = pager.getChildAt(1).findViewById(R.id.rv);
        assertEquals(6, grid.getAdapter().getItemCount());

        // Backgrounds are .jpg while dials and hands are .png: position 0 gives bg/01.jpg.
        tap(grid, 0);
        assertEquals(settings.getFilesDir() + "/bg/01.jpg", Shared_prefrence.getBackgoundPref(settings));
        assertMarked(grid, 0);
    }

    @Test
    public void tappingAPositionStoresItAndMarksItAlone() throws Exception {
        Activity_setting settings = openSettings();
        // The sixth image stores 5, so positions are zero-based.
        settings.findViewById(R.id.iv6).performClick();
        assertEquals(5, Shared_prefrence.getPositinPref(settings));
        int[] marks = {R.id.sec_img1, R.id.sec_img2, R.id.sec_img3, R.id.sec_img4, R.id.sec_img5,
                R.id.sec_img6, R.id.sec_img7, R.id.sec_img8, R.id.sec_img9};
        for (int i = 0; i < marks.length; i++) {
            // Of the nine marks, only the sixth (index 5) may be visible.
            assertEquals(i == 5 ? View.VISIBLE : View.GONE, settings.findViewById(marks[i]).getVisibility());
        }
    }

    @Test
    public void sizeButtonsStoreTheSizeAndResizeThePreview() throws Exception {
        Activity_setting settings = openSettings();
        SeekBar slider = settings.findViewById(R.id.seekBar1);
        assertEquals(60, slider.getMax());
        assertEquals(30, slider.getProgress());

        ((Button) settings.findViewById(R.id.btnplus)).performClick();
        // One press of plus adds 5 to the starting size of 30.
        assertEquals(35, Shared_prefrence.getClockSizePref(settings));
        float density = settings.getResources().getDisplayMetrics().density;
        ImageView preview = settings.findViewById(R.id.img);
        // The preview's side is size × 3 + 160 in dp, rounded to pixels. For 35 that is 105 + 160
        // = 265 dp, which is 265 px at density 1.
        int side = (int) ((35 * 3 + 160) * density + 0.5f);
        assertEquals(side, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        ((Button) settings.findViewById(R.id.btnminus)).performClick();
        ((Button) settings.findViewById(R.id.btnminus)).performClick();
        // Two presses of minus from 35 take 5 each, giving 25.
        assertEquals(25, Shared_prefrence.getClockSizePref(settings));
    }

    @Test
    public void sizeButtonsStoreTheSizeWhenTheDialFileIsMissing() throws Exception {
        Activity_setting first = openSettings();
        // Deleting the stored dial file makes the next screen start without it.
        new File(Shared_prefrence.getClockPref(first)).delete();
        Activity_setting settings = Robolectric.buildActivity(Activity_setting.class).setup().get();
        ((Button) settings.findViewById(R.id.btnplus)).performClick();
        // The expected 5 is one step of 5 from 0, not from 30, so a missing dial changes the
        // starting size.
        assertEquals(5, Shared_prefrence.getClockSizePref(settings));
    }

    @Test
    public void setWallpaperAsksAndroidForTheLiveWallpaper() throws Exception {
        Activity_setting settings = openSettings();
        // Clicking this view must start Activity_setwallpaper.
        settings.findViewById(R.id.text).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Activity_setwallpaper.class.getName(), next.getComponent().getClassName());

        // The wallpaper activity is built from the very intent the settings screen sent.
        Activity_setwallpaper setter = Robolectric.buildActivity(Activity_setwallpaper.class, next).setup().get();
        Intent ask = shadowOf(setter).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, ask.getAction());
        assertEquals(new ComponentName(setter, MyWallpaperService.class),
                ask.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // After asking for the live wallpaper, the activity must be finishing.
        assertTrue(setter.isFinishing());
    }

    private static void tap(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible positions can be tapped.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertMarked(RecyclerView grid, int position) {
        // Every item is checked, so all of them must be laid out.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View mark = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sec_img);
            assertEquals(i == position ? View.VISIBLE : View.GONE, mark.getVisibility());
        }
    }
}
