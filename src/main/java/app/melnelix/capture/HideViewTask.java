/*
 * Runnable posted by NotifyMediaScanTask to the UI thread that hides the pip activity's progress
 * bar once the render and save step has finished or failed.
 */
package app.melnelix.capture;

import android.view.View;

public class HideViewTask implements Runnable {
    public final NotifyMediaScanTask task;

    public HideViewTask(NotifyMediaScanTask notifyMediaScanTask) {
        this.task = notifyMediaScanTask;
    }

    @Override
    public void run() {
        this.task.activity.progressBar.setVisibility(View.GONE);
    }
}
