package media.picker.gallery.image.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import modules.common.sdk.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Opens the system image picker and turns its answer into a file path.
 */
public class GalleryHelper {

    /**
     * Starts the picker for images; its answer comes back as request 1001.
     */
    public static void openGallery(Activity activity) {
        // The result carries the picked image's Uri as data. AddPopup uses the same 1001 for its
        // camera choice.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001);
    }

    /**
     * A file Uri's own path; a content Uri's data is copied through the ContentResolver into the
     * cache, and that copy's path is returned. Null when it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The name comes from the time to the millisecond and has no extension. Files.copy throws
        // if the name already exists, and null is then returned.
        File file = new File(context.getCacheDir(), Utils.newFileName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath());
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
