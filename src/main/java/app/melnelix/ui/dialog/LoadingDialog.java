package app.melnelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress dialog shown while work runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Not cancelable, so the back key cannot hide it while work runs.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
