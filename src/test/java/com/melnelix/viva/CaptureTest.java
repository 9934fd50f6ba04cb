/*
 * Robolectric tests of the capture screen, run with native graphics: shutter, cancel, flash and
 * camera switch, and the hand-off of a taken photo through MainActivity to the collage screen.
 * Each test builds GetImageActivity through its whole lifecycle and reads its public fields and
 * views directly.
 */
package com.melnelix.viva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.melnelix.viva.activity.GetImageActivity;
import com.melnelix.viva.activity.MainActivity;
import com.melnelix.viva.activity.StyleCollageActivity;
import com.pipotion.socamera.R;

import modules.common.sdk.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

    /**
     * Builds the screen, presses the shutter and waits through Idle.until for the okay button to
     * appear, which is how the tests know a photo has been taken.
     */
    GetImageActivity capture() throws Exception {
        GetImageActivity activity = Robolectric.buildActivity(GetImageActivity.class).setup().get();
        activity.findViewById(R.id.ic_camera).performClick();
        Idle.until(() -> activity.findViewById(R.id.ic_okay).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Decodes the saved photo and reads its middle pixel; for a 640 by 480 photo that is (320,
     * 240).
     */
    int centre(String path) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        return photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    @Test
    public void shutterSavesTheFrameAndTheResultReachesTheCollage() throws Exception {
        GetImageActivity activity = capture();
        assertEquals(View.GONE, activity.findViewById(R.id.ic_camera).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_cancel).getVisibility());
        assertTrue(activity.imagePath.startsWith(activity.getExternalCacheDir().getPath()));
        assertTrue(Color.blue(centre(activity.imagePath)) > 200);

        // Okay must finish with RESULT_OK and the photo's path under KEY_IMAGE_PATH. That same
        // Intent is then passed to MainActivity as the answer to request 1.
        activity.findViewById(R.id.ic_okay).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(activity.imagePath, result.getStringExtra(Globals.KEY_IMAGE_PATH));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity must react by starting StyleCollageActivity. That screen is built from the
        // started Intent, must place the photo, and its pixel at (10, 10) must be blue as well.
        main.onActivityResult(1, Activity.RESULT_OK, result);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StyleCollageActivity.class.getName(), open.getComponent().getClassName());
        StyleCollageActivity collage = Robolectric.buildActivity(StyleCollageActivity.class, open).setup().get();
        Idle.until(() -> !collage.collageView.isEmpty());
        assertTrue(Color.blue(collage.collageView.items.get(0).bitmap.getPixel(10, 10)) > 200);
    }

    @Test
    public void cancelDeletesThePhotoAndBringsTheShutterBack() throws Exception {
        GetImageActivity activity = capture();
        File photo = new File(activity.imagePath);
        assertTrue(photo.exists());
        activity.findViewById(R.id.ic_cancel).performClick();
        // Cancel must delete the file, clear imagePath, and bring back the shutter and the running
        // preview.
        assertFalse(photo.exists());
        assertNull(activity.imagePath);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_camera).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_okay).getVisibility());
        assertTrue(activity.cameraView.previewing);
    }

    @Test
    public void flipAndFlashToggle() throws Exception {
        GetImageActivity activity = Robolectric.buildActivity(GetImageActivity.class).setup().get();
        View flash = activity.findViewById(R.id.flash_switch);
        flash.performClick();
        // The flash switch moves the camera view's flash value from 0 to 2 and back, and the
        // button is activated only while the value is 2.
        assertEquals(2, activity.cameraView.flash);
        assertTrue(flash.isActivated());
        flash.performClick();
        assertEquals(0, activity.cameraView.flash);
        assertFalse(flash.isActivated());
        activity.findViewById(R.id.ic_exchange_camera).performClick();
        // After switching to facing 1, the photo's middle must be green rather than blue, which
        // shows that the other camera took it.
        assertEquals(1, activity.cameraView.facing);
        activity.findViewById(R.id.ic_camera).performClick();
        Idle.until(() -> activity.findViewById(R.id.ic_okay).getVisibility() == View.VISIBLE);
        assertTrue(Color.green(centre(activity.imagePath)) > 200);
        activity.findViewById(R.id.return_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
