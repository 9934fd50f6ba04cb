package c.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import c.d.a.c.a_2;
import c.d.a.c.b.A;
import c.d.a.g.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Stand-in for the image loader's bitmap request: decodes its model (a File, or a file, asset or
 * content Uri) on a worker thread and tells its listeners on the main thread.
 */
public class k<T> {

    public final c_2 loader;
    /**
     * The model.
     */
    public Object F;
    /**
     * Whether the model is set.
     */
    public boolean L;
    /**
     * The listeners.
     */
    public List<g> G;

    public k(c_2 loader) {
        this.loader = loader;
    }

    public k<T> a(Uri uri) {
        F = uri;
        L = true;
        return this;
    }

    /**
     * Starts the load at the image's own size.
     */
    public Future<T> h() {
        return c(0, 0);
    }

    /**
     * Starts the load of a bitmap that fits width x height.
     */
    @SuppressWarnings("unchecked")
    public Future<T> c(final int width, final int height) {
        if (!L) {
            throw new IllegalArgumentException("No model to load");
        }
        final Object model = F;
        final List<g> listeners = G == null ? new ArrayList<g>() : new ArrayList<>(G);
        return loader.executor.submit(() -> {
            try {
                Bitmap bitmap = decode(model, width, height);
                loader.mainHandler.post(() -> {
                    for (g listener : listeners) {
                        listener.a(bitmap, model, null, a_2.LOCAL, true);
                    }
                });
                return (T) bitmap;
            } catch (Exception e) {
                A error = new A("Failed to load " + model + ": " + e);
                loader.mainHandler.post(() -> {
                    for (g listener : listeners) {
                        listener.a(error, model, null, true);
                    }
                });
                throw error;
            }
        });
    }

    Bitmap decode(Object model, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            try (InputStream in = open(model)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = open(model)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        float scale = width > 0 && height > 0
                ? Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()) : 1;
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    InputStream open(Object model) throws IOException {
        Uri uri = model instanceof File ? Uri.fromFile((File) model) : (Uri) model;
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            return loader.context.getContentResolver().openInputStream(uri);
        }
        if (path.startsWith("/android_asset/")) {
            return loader.context.getAssets().open(path.substring("/android_asset/".length()));
        }
        return new FileInputStream(path);
    }
}
