package com.melnelix.viva;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import modules.common.sdk.util.BitmapUtils;

import com.melnelix.viva.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the launcher would: the App from the manifest, then
 * WelcomeActivity; after its second the activity it opens is brought to the front, named, and its
 * screen saved to target/screen.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Exactly one second of main-looper time is idled so that the welcome screen's delayed
        // start of the next activity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric only records the started intent and does not launch it, so the next line
        // builds that activity by class name with the same intent. It is null if nothing was
        // started.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity front = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // This lets posted layout and drawing run before the window is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View screen = front.getWindow().getDecorView();
        BitmapUtils.save(BitmapUtils.capture(screen), new File("target/screen.png"));
        System.out.println("In front: " + front.getClass().getName() + "; screen saved to target/screen.png");
    }
}
