package app.melnelix.capture;

import a.b.d.e.a.q;

import android.graphics.Bitmap;
import android.view.View;

import c.d.a.c_2;
import c.d.a.k;

import com.melnelix.viva.activity.PIPImageActivity;

import java.io.File;

/**
 * Loads the captured image at screen size, blurs it for the background, and then shows the sharp
 * copy.
 */
public class BlurBitmapTask implements Runnable {
    public final PIPImageActivity activity;

    public BlurBitmapTask(PIPImageActivity pIPImageActivity) {
        this.activity = pIPImageActivity;
    }

    @Override
    public void run() {
        try {
            Bitmap copy;
            k request = c_2.d(this.activity.context).b();
            request.F = new File(this.activity.imagePath);
            request.L = true;
            // The width and the height both come from the display metrics.
            copy = (Bitmap) request.c(this.activity.displayMetrics.widthPixels, this.activity.displayMetrics.heightPixels).get();
            // Blurs with radius 25; the unblurred copy is still shown later.
            Bitmap blurred = q.a(copy, 25, false);
            this.activity.pipView.setBackgroundBitmap(blurred);
            // Selects the current position again so the frame is applied over the new background.
            this.activity.selectPip(this.activity.pipAdapter.selectedPosition);
            this.activity.runOnUiThread(new ShowBitmapTask(this, copy));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load still ends the loading state.
            this.activity.runOnUiThread(() -> this.activity.progressBar.setVisibility(View.GONE));
        }
    }
}
