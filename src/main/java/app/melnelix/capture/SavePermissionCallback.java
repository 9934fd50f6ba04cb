/*
 * Permission-dialog callback for saving a style collage. When permission is granted it shows the
 * activity's loading dialog and submits SaveCollageTask to the shared executor. When it is denied
 * it finishes the activity.
 */
package app.melnelix.capture;

import app.melnelix.ui.dialog.LoadingDialog;
import app.melnelix.ui.dialog.PermissionDialog;
import modules.common.sdk.Globals;

import com.melnelix.viva.activity.StyleCollageActivity;

public class SavePermissionCallback implements PermissionDialog.Callback {
    public final StyleCollageActivity activity;
    /**
     * SaveCollageTask reads this only to decide whether the saved file is passed to
     * BitmapUtils.scanFile.
     */
    public final boolean showProgress;

    public SavePermissionCallback(StyleCollageActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // The dialog is created on the first save and reused afterwards.
            if (this.activity.exportDialog == null) {
                this.activity.exportDialog = new LoadingDialog(this.activity.context);
            }
            this.activity.exportDialog.show();
            Globals.EXECUTOR.submit(new SaveCollageTask(this));
            return;
        }
        // Denial closes the screen without saving anything.
        this.activity.finish();
    }
}
