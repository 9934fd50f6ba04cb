/*
 * UI-thread step posted by BlurBitmapTask that shows the unblurred bitmap in the pip preview and
 * the exchange image view. Afterwards it hides the progress bar.
 */
package app.melnelix.capture;

import android.graphics.Bitmap;
import android.view.View;

import com.melnelix.viva.activity.PIPImageActivity;

public class ShowBitmapTask implements Runnable {
    public final BlurBitmapTask task;
    public final Bitmap bitmap;

    public ShowBitmapTask(BlurBitmapTask blurBitmapTask, Bitmap bitmap) {
        this.task = blurBitmapTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.task.activity.showPipPreview(this.bitmap);
        this.task.activity.exchangeImageView.setImageBitmap(this.bitmap);
        // The progress bar is hidden only after both views hold the new bitmap.
        this.task.activity.progressBar.setVisibility(View.GONE);
    }
}
