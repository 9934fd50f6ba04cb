/*
 * Camera callback for the get-image screen that stops the camera once a picture is taken. It then
 * submits the raw bytes to SaveImageBytesTask on the shared executor, so the file write happens
 * off the callback thread.
 */
package app.melnelix.capture;

import modules.common.sdk.Globals;

import com.melnelix.viva.activity.GetImageActivity;
import com.google.android.cameraview.CameraView;

public class GetImageCameraCallback extends CameraView.Callback {
    public final GetImageActivity activity;

    public GetImageCameraCallback(GetImageActivity getImageActivity) {
        this.activity = getImageActivity;
    }

    @Override
    public void onPictureTaken(CameraView cameraView, byte[] data) {
        cameraView.stop();
        Globals.EXECUTOR.submit(new SaveImageBytesTask(this, data));
    }
}
