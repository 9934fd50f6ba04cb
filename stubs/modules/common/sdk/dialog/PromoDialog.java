package modules.common.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Stand-in for the maker's ad SDK promo dialog, which is not rebuilt: a plain dialog with a word
 * in place of the promo. It makes no network call.
 */
public class PromoDialog extends Dialog {

    public PromoDialog(Activity activity, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
        TextView text = new TextView(activity);
        text.setText("Promo");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public void open() {
        show();
    }

    public void close() {
        dismiss();
    }
}
