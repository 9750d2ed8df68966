/*
 * Robolectric checks of the live-wallpaper engine. The first test draws one frame into a bitmap
 * and samples background, dial and hand colours at points derived from the dial's box. It then
 * reads the main looper's queue to see that a redraw is due 16 ms ahead only while the engine is
 * visible. The second test stores a dial path with no file behind it and expects the engine to
 * keep scheduling frames. Colours are matched per channel with a tolerance.
 */
package com.garvivex.analogclock.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.garvivex.analogclock.AppTest;
import com.garvivex.analogclock.Utility.Shared_prefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    @Test
    public void engineDrawsTheStoredClockAndRedrawsOnlyWhileVisible() throws Exception {
        openSettings();
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        Shared_prefrence.setPositinPref(service, 5);
        MyWallpaperService.ClockEngine engine = (MyWallpaperService.ClockEngine) service.onCreateEngine();
        WallpaperService.Engine plain = engine;
        plain.onCreate(plain.getSurfaceHolder());

        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        engine.drawClockFace(new Canvas(frame));
        // top-left position: the dial's box starts at (25, 50); its side is 160 + 30 * 3 dp
        int side = (int) (250 * service.getResources().getDisplayMetrics().density + 0.5f);
        int cx = 25 + side / 2, cy = 50 + side / 2, rim = side * 117 / 250;
        assertNear(0x37474F, frame.getPixel(400, 700));          // background bg/05.jpg
        assertNear(0x1565C0, frame.getPixel(cx, cy - rim));      // dial clock/02.png
        assertNear(0x1565C0, frame.getPixel(cx - rim, cy));
        // Hands are only checked for presence. Any matching pixel in the square around the centre
        // passes, whatever angles the current time gives them.
        assertTrue(count(frame, cx, cy, side / 2, 0xFFFFFF) > 0); // hour hand
        assertTrue(count(frame, cx, cy, side / 2, 0xFFEB3B) > 0); // minute hand
        assertTrue(count(frame, cx, cy, side / 2, 0x111111) > 0); // second hand

        engine.onVisibilityChanged(true);
        // Subtracting the current uptime turns the absolute due time into a delay.
        assertEquals(Duration.ofMillis(16), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
        engine.onVisibilityChanged(false);
        // A zero due time means nothing is queued, so hiding the engine must leave no pending
        // redraw.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void engineStartsWhenTheStoredDialFileIsMissing() throws Exception {
        openSettings();
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        // The path is under getFilesDir, but no file exists there.
        Shared_prefrence.setClockPref(service, service.getFilesDir() + "/clock/none.png");
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        assertEquals(Duration.ofMillis(16), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
    }

    private static void assertNear(int rgb, int pixel) {
        assertTrue(String.format("%06x near %06x", pixel & 0xFFFFFF, rgb), near(rgb, pixel));
    }

    private static boolean near(int rgb, int pixel) {
        // Every channel must be within 23 of the target. For 0x1565C0 the red channel, 21, accepts
        // values from 0 to 44.
        return Math.abs(Color.red(pixel) - Color.red(rgb)) < 24 && Math.abs(Color.green(pixel) - Color.green(rgb)) < 24
                && Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 24;
    }

    private static int count(Bitmap frame, int cx, int cy, int radius, int rgb) {
        int n = 0;
        // The scan covers a square of side 2·radius, with the upper bounds excluded. It must stay
        // inside the bitmap or getPixel throws: at density 1 that is x 25 to 274 and y 50 to 299,
        // within the 480×800 frame.
        for (int x = cx - radius; x < cx + radius; x++) {
            for (int y = cy - radius; y < cy + radius; y++) {
                if (near(rgb, frame.getPixel(x, y))) {
                    n++;
                }
            }
        }
        return n;
    }
}
