package app.melnelix.capture;

import android.app.Dialog;

import modules.common.sdk.util.Utils;

import com.pipotion.socamera.R;

/**
 * UI-thread step after saving: closes the dialog if present, shows a success toast, and closes the
 * screen.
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
        Utils.showToast(this.task.callback.activity.getString(R.string.success));
        this.task.callback.activity.finish();
    }
}
