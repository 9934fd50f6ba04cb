package app.melnelix.capture;

import modules.common.sdk.util.BitmapUtils;

import android.graphics.Bitmap;

import com.melnelix.viva.activity.StyleCollageActivity;

import java.io.File;

/**
 * Renders the collage to savePath, and when showProgress is set also passes the file on through
 * the app context.
 */
public class SaveCollageTask implements Runnable {
    public final SavePermissionCallback callback;
    /** Set once the file is written, so the next step can tell a failure from success. */
    public boolean saved;

    public SaveCollageTask(SavePermissionCallback savePermissionCallback) {
        this.callback = savePermissionCallback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = BitmapUtils.capture(this.callback.activity.collageView);
            File file = new File(this.callback.activity.savePath);
            BitmapUtils.save(bitmap, file);
            this.saved = true;
            if (this.callback.showProgress) {
                BitmapUtils.scanFile(this.callback.activity.context, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after a failure too, so the dialog closes and the user is told.
        this.callback.activity.handler.post(new SaveSuccessTask(this));
    }
}
