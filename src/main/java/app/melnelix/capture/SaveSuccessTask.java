package app.melnelix.capture;

import android.app.Dialog;

import modules.common.sdk.util.Utils;

import com.pipotion.socamera.R;

/**
 * UI-thread step after saving: closes the dialog if present, shows a success toast, and closes the
 * screen; after a failed write it says so and the screen stays.
 */
public class SaveSuccessTask implements Runnable {
    public final SaveCollageTask task;

    public SaveSuccessTask(SaveCollageTask saveCollageTask) {
        this.task = saveCollageTask;
    }

    @Override
    public void run() {
        Dialog dialog = this.task.callback.activity.exportDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!this.task.saved) {
            Utils.showToast(this.task.callback.activity.getString(R.string.save_failed));
            return;
        }
        Utils.showToast(this.task.callback.activity.getString(R.string.success));
        this.task.callback.activity.finish();
    }
}
