/*
 * Background write of the camera's picture bytes to a new .jpg in the activity's external cache
 * directory. The path is recorded on the activity before writing. Afterwards the activity's
 * controlsTask is always posted to its handler, whether the write worked or not.
 */
package app.melnelix.capture;

import modules.common.sdk.util.Utils;

import com.melnelix.viva.activity.GetImageActivity;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageBytesTask implements Runnable {
    public final GetImageCameraCallback owner;
    public final byte[] data;

    public SaveImageBytesTask(GetImageCameraCallback getImageCameraCallback, byte[] data) {
        this.owner = getImageCameraCallback;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            File file = new File(this.owner.activity.getExternalCacheDir(), Utils.newFileName() + ".jpg");
            // The path is set before the write, so after null data or a failed write the activity
            // holds a path to a file that may be missing or incomplete.
            this.owner.activity.imagePath = file.getAbsolutePath();
            // Null data skips the write entirely, and no file is created.
            if (this.data != null) {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(this.data);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream even when write throws; the stream
                    // stays null if the constructor itself failed.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside every try, so the controls update runs after success and failure
        // alike.
        GetImageActivity activity = this.owner.activity;
        activity.handler.post(activity.controlsTask);
    }
}
