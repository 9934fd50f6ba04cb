package com.melnelix.viva;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while background work finishes, and makes picture files for the tests.
 */
public class Idle {

    /**
     * Polls done every 10 ms and fails after 20 s of wall-clock time. Each pass advances the main
     * looper by 10 ms of virtual time, so posted and delayed main-thread work runs.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives background threads time to finish, because advancing the looper
            // only moves virtual time.
            Thread.sleep(10);
        }
    }

    /**
     * Writes a PNG of the given size into the app's cache, its left half red and its right half green.
     */
    public static File picture(int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // Columns with x below w / 2 are red. For w = 640, columns 0–319 are red and 320–639
            // green; an odd w gives the extra column to green.
            pixels[i] = i % w < w / 2 ? Color.RED : Color.GREEN;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
