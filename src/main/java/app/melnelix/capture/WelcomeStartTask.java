/*
 * Runnable that opens the main screen through the static WelcomeActivity.openMain, so that step
 * can be posted or delayed.
 */
package app.melnelix.capture;

import com.melnelix.viva.activity.WelcomeActivity;

public class WelcomeStartTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeStartTask(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void run() {
        WelcomeActivity.openMain(this.activity);
    }
}
