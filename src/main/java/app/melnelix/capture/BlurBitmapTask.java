/*
 * Background job for the picture-in-picture screen that loads the image at activity.imagePath
 * through Glide at display size and blurs it into the pip view's background. It then reselects the
 * adapter's current pip item and posts ShowBitmapTask to the UI thread with the unblurred bitmap.
 * On any failure it only hides the progress bar.
 */
package app.melnelix.capture;

import modules.common.sdk.util.BitmapUtils;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melnelix.viva.activity.PIPImageActivity;

import java.io.File;

public class BlurBitmapTask implements Runnable {
    public final PIPImageActivity activity;

    public BlurBitmapTask(PIPImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap copy;
            // Further down, submit(...).get() blocks until decoding ends, so run() has to execute
            // on a worker thread rather than the UI thread.
            RequestBuilder<Bitmap> request = Glide.with(this.activity.context).asBitmap();
            request.load(new File(this.activity.imagePath));
            // The width and the height both come from the display metrics.
            copy = request.submit(this.activity.displayMetrics.widthPixels, this.activity.displayMetrics.heightPixels).get();
            Bitmap blurred = BitmapUtils.blur(copy, 25, false);
            this.activity.pipView.setBackgroundBitmap(blurred);
            this.activity.selectPip(this.activity.pipAdapter.selectedPosition);
            // The unblurred copy goes to the preview; only the background uses the blurred
            // version.
            this.activity.runOnUiThread(new ShowBitmapTask(this, copy));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load still ends the loading state.
            this.activity.runOnUiThread(() -> this.activity.progressBar.setVisibility(View.GONE));
        }
    }
}
