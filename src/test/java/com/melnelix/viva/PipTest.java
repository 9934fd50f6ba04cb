/*
 * Opens PIPImageActivity on a 640 by 320 picture whose left half is red and right half green, made
 * by Idle.picture, and checks the scaled photo, the blurred background, a tapped frame's matte and
 * icon, and the JPEG that share writes. The helper open holds Globals.EXECUTOR with a task waiting
 * on a latch, so the progress bar can be seen visible right after setup. It then releases the
 * latch and pumps the main looper through Idle.until until loading has ended. The helper draw
 * renders a view into a bitmap of its own size, so the tests can sample the pixels it shows.
 */
package com.melnelix.viva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.common.lib.AppConfig;

import com.melnelix.viva.activity.PIPImageActivity;
import com.melnelix.viva.weight.PIPView;
import com.pipotion.socamera.R;

import modules.common.sdk.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipTest {

    PIPImageActivity open() throws Exception {
        String path = Idle.picture(640, 320).getPath();
        Intent intent = new Intent().putExtra(Globals.KEY_IMAGE_PATH, path);
        CountDownLatch hold = new CountDownLatch(1);
        // The submitted task waits up to 5 seconds for the latch, and the test then expects
        // loading to be unfinished when the visibility check runs.
        Globals.EXECUTOR.submit(() -> hold.await(5, TimeUnit.SECONDS));
        PIPImageActivity activity = Robolectric.buildActivity(PIPImageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        hold.countDown();
        // Idle.until fails with "timed out" after 20 seconds if the bar never hides or no icon is
        // set.
        Idle.until(() -> activity.progressBar.getVisibility() == View.GONE && activity.pipView.icon != null);
        return activity;
    }

    Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensWithABlurredBackgroundAndTheSharpPhoto() throws Exception {
        PIPImageActivity activity = open();
        assertEquals(2, activity.pipAdapter.getItemCount());
        Bitmap sharp = ((BitmapDrawable) activity.exchangeImageView.getDrawable()).getBitmap();
        // The 640 x 320 photo is scaled to cover the 320 x 470 screen.
        assertEquals(940, sharp.getWidth());
        assertEquals(470, sharp.getHeight());
        assertEquals(940, activity.exchangeImageView.getLayoutParams().width);
        // The red half of the 940-pixel-wide photo ends at column 470, so column 468 is still pure
        // red.
        assertEquals(Color.RED, sharp.getPixel(468, 235));
        Bitmap blurred = activity.pipView.background;
        int edge = blurred.getPixel(469, 235);
        // Column 469 lies beside the colour boundary, so the blur mixes red and green there, while
        // column 20 is far enough away to stay pure red.
        assertTrue(Color.red(edge) > 60 && Color.green(edge) > 60);
        assertEquals(Color.RED, blurred.getPixel(20, 235));
        assertEquals(0, activity.pipAdapter.selectedPosition);
    }

    @Test
    public void aTappedFrameAppliesItsMatteAndIcon() throws Exception {
        PIPImageActivity activity = open();
        PIPView pip = activity.pipView;
        Bitmap circle = pip.icon;
        // The list must be laid out before it has a child at index 1 to click.
        Idle.until(() -> activity.findViewById(R.id.recyclerView).isLaidOut());
        ((android.view.ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        assertEquals(1, activity.pipAdapter.selectedPosition);
        // Selecting frame 1 replaces the icon on a later pass, so the test waits until the icon
        // object changes.
        Idle.until(() -> pip.icon != circle);
        assertEquals(Color.BLACK, pip.matte.getPixel(2, 2));
        assertEquals(0, Color.alpha(pip.matte.getPixel(64, 64)));
        Bitmap shown = draw(pip);
        int w = shown.getWidth();
        // The drawn view is expected to be clear at its centre and opaque at its corner, with the
        // photo's red showing at 18/128 of its width.
        assertEquals(0, Color.alpha(shown.getPixel(w / 2, w / 2)));
        assertTrue(Color.red(shown.getPixel(w * 18 / 128, w / 2)) > 200);
        assertEquals(255, Color.alpha(shown.getPixel(2, 2)));
    }

    @Test
    public void shareWritesTheJpegAndAnnouncesIt() throws Exception {
        PIPImageActivity activity = open();
        activity.findViewById(R.id.share).performClick();
        // Share shows the progress bar at once and hides it when the file is done, so hiding marks
        // the end.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        Idle.until(() -> activity.progressBar.getVisibility() == View.GONE);
        String path = activity.outputFile.getAbsolutePath();
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(320, saved.getWidth());
        // The saved image is 320 wide, and the colour split sits at column 160, so column 150
        // reads red and column 170 reads green.
        assertTrue(Color.red(saved.getPixel(150, 160)) > 200);
        assertTrue(Color.green(saved.getPixel(170, 160)) > 200);
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(activity.getPackageName(), broadcast.getAction());
        assertEquals(path, broadcast.getStringExtra(AppConfig.filePathExtra));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    @Test
    public void previousClosesAndNoPathLoadsNothing() {
        // Without the KEY_IMAGE_PATH extra no load task starts and the bar stays hidden.
        PIPImageActivity activity = Robolectric.buildActivity(PIPImageActivity.class).setup().get();
        assertNull(activity.loadTask);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        activity.findViewById(R.id.previous).performClick();
        assertTrue(activity.isFinishing());
    }
}
