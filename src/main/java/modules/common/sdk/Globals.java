/*
 * Holds the image-path extra key and one app-wide executor that runs background tasks one at a
 * time, in submission order.
 */
package modules.common.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide keys and the background executor.
 */
public class Globals {

    public static final String KEY_IMAGE_PATH = "image_path";
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
