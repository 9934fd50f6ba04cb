/*
 * Drives the splash and main screens under Robolectric and checks what each one starts by reading
 * intents from the ShadowActivity queue, where every getNextStartedActivity call removes the
 * intent it returns, so each test reads them in the order they were started. The helper main
 * builds a MainActivity through its full setup and can grant the permissions in ALL afterwards,
 * and the tests then click its buttons. The tests cover the one-second splash delay, a click that
 * opens an editor directly or asks for permissions first, exit on a second Back press, and a promo
 * dialog that outlives editor visits until the screen is destroyed.
 */
package com.melnelix.viva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.melnelix.viva.activity.GetImageActivity;
import com.melnelix.viva.activity.MainActivity;
import com.melnelix.viva.activity.PIPImageActivity;
import com.melnelix.viva.activity.StyleCollageActivity;
import com.melnelix.viva.activity.WelcomeActivity;
import com.pipotion.socamera.R;

import modules.common.sdk.Globals;
import modules.common.sdk.dialog.PromoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions are granted only after setup, so onCreate runs without them and the grant
     * matters only for checks made later, such as at button clicks.
     */
    MainActivity main(boolean granted) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(ALL);
        }
        return activity;
    }

    @Test
    public void splashOpensMainAfterOneSecond() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.getApplication() instanceof App);
        // Idling 900 ms and then 100 ms more pins the splash delay to more than 900 ms and at most
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash is torn down well before its delay runs out, and two idle seconds later no
        // start may have been recorded, so leaving early must cancel the pending launch.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = main(true);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.collage).performClick();
        assertEquals(StyleCollageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.take_photo).performClick();
        // The take_photo click uses startActivityForResult with request code 1, so the intent sits
        // in the for-result queue rather than the plain one.
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(GetImageActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(1, capture.requestCode);
        activity.findViewById(R.id.pic_in_pic).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        Intent pip = shadow.getNextStartedActivity();
        assertEquals(PIPImageActivity.class.getName(), pip.getComponent().getClassName());
        assertEquals("/sdcard/a.png", pip.getStringExtra(Globals.KEY_IMAGE_PATH));
    }

    @Test
    public void permissionIsAskedThenThePendingActionRunsOnlyWhenGranted() {
        MainActivity activity = main(false);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.take_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the permission dialog as a started activity, and reading it here
        // empties the queue so that the later null check sees only what the permission result
        // starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        activity = main(false);
        shadow = shadowOf(activity);
        activity.findViewById(R.id.collage).performClick();
        request = shadow.getLastRequestedPermission();
        // The collage button asks for two permissions, while take_photo asked for CAMERA alone.
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A single denial in the result is enough to hold the collage back.
        assertNull(shadow.getNextStartedActivity());
        // The same request code answered again with both permissions granted still runs the action
        // left waiting, so one denial does not drop it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(StyleCollageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinATimeExits() {
        MainActivity activity = main(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The clock never moves between the two presses, so the second one falls inside the exit
        // window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoOpensOnceAfterAnEditorAndClosesWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(ALL);
        // A stop and resume cycle before any editor visit must leave promoDialog null.
        controller.pause().stop().restart().start().resume();
        assertNull(activity.promoDialog);
        activity.findViewById(R.id.collage).performClick();
        controller.pause().stop().restart().start().resume();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo instanceof PromoDialog && promo.isShowing());
        // After a further cycle the same dialog object is expected to still be showing, so no
        // second promo is created.
        controller.pause().stop().restart().start().resume();
        assertTrue(promo == activity.promoDialog && promo.isShowing());
        // With promoDisabled set, another editor visit keeps the existing instance rather than
        // replacing it.
        activity.promoDisabled = true;
        activity.findViewById(R.id.collage).performClick();
        controller.pause().stop().restart().start().resume();
        assertTrue(promo == activity.promoDialog);
        // Destroying the screen dismisses the dialog but keeps the field's reference.
        controller.pause().stop().destroy();
        assertFalse(promo.isShowing());
        assertNotNull(activity.promoDialog);
    }
}
