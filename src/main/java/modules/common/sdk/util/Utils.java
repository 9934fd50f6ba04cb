package modules.common.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts, file names and asset Uris.
 */
public class Utils {

    /**
     * The application, handed over by SdkInitializer.init when the app starts.
     */
    public static Context application;

    public static void showToast(String text) {
        // Needs application to be set first. The toast is shown with the application context, not
        // an activity.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new file name without extension, from the current time.
     */
    public static String newFileName() {
        // Two calls within the same millisecond return the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * The Uri of a file under assets/.
     */
    public static Uri assetUri(String path) {
        // The path is appended as given. BaseRecyclerAdapter strips the "/android_asset/" prefix
        // to open it again.
        return Uri.parse("file:///android_asset/" + path);
    }
}
