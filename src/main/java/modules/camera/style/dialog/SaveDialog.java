/*
 * Yes-or-no dialog over the dialog_save layout that closes itself and hands the answer to a
 * PermissionDialog.Callback.
 */
package modules.camera.style.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.melnelix.ui.dialog.PermissionDialog;

import com.pipotion.socamera.R;

/**
 * Asks whether to save; the answer reaches the callback.
 */
public class SaveDialog extends Dialog implements View.OnClickListener {

    public final PermissionDialog.Callback callback;

    public SaveDialog(Context context, PermissionDialog.Callback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_save);
        findViewById(R.id.yes).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first leaves the dialog closed even if the callback finishes the activity.
        // Only the yes button gives true.
        dismiss();
        callback.onPermissionResult(v.getId() == R.id.yes);
    }
}
