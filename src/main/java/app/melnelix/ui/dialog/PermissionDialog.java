package app.melnelix.ui.dialog;

/**
 * Holds the callback through which the app's yes-or-no dialogs answer.
 */
public class PermissionDialog {

    /**
     * Receives the answer: true for yes.
     */
    public interface Callback {
        /**
         * SaveDialog reuses this, where true means yes was tapped.
         */
        void onPermissionResult(boolean granted);
    }
}
