/*
 * Runnable that only asks the get-image activity to refresh its capture buttons, so that call can
 * be posted to a handler or thread.
 */
package app.melnelix.capture;

import com.melnelix.viva.activity.GetImageActivity;

public class GetImageStartTask implements Runnable {
    public final GetImageActivity activity;

    public GetImageStartTask(GetImageActivity getImageActivity) {
        this.activity = getImageActivity;
    }

    @Override
    public void run() {
        this.activity.updateCaptureButtons();
    }
}
