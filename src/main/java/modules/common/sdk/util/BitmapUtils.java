package modules.common.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blur, view capture and bitmap files.
 */
public class BitmapUtils {

    /**
     * Box-blurs the bitmap three times over, rows then columns; reuse blurs it in place.
     */
    public static Bitmap blur(Bitmap src, int radius, boolean reuse) {
        // setPixels needs a mutable bitmap, so an immutable src is always copied, whatever reuse
        // says.
        Bitmap out = reuse && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three passes of radius r approximate one wider blur. A radius of 9 gives r = 3, and any
        // radius below 6 gives r = 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                blurLine(pixels, y * w, 1, w, r);
            }
            for (int x = 0; x < w; x++) {
                blurLine(pixels, x, w, h, r);
            }
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Replaces each pixel of one line by the mean of the 2r+1 pixels around it, edges repeated.
     */
    static void blurLine(int[] pixels, int start, int step, int n, int r) {
        int[] line = new int[n];
        for (int i = 0; i < n; i++) {
            line[i] = pixels[start + i * step];
        }
        int[] sum = new int[4];
        // The window starts centred on pixel 0 with the edge repeated. For r = 2 it sums line[0]
        // three times, then line[1] and line[2].
        for (int i = -r; i <= r; i++) {
            add(sum, line[Math.min(n - 1, Math.max(0, i))], 1);
        }
        int count = 2 * r + 1;
        for (int i = 0; i < n; i++) {
            // Each channel is divided separately. Each mean stays within 0..255, so the channels
            // pack back into one int without overlap.
            pixels[start + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16
                    | (sum[2] / count) << 8 | sum[3] / count;
            // Slides the window one step: the pixel at i+r+1 enters and the one at i-r leaves,
            // both clamped to the line.
            add(sum, line[Math.min(n - 1, i + r + 1)], 1);
            add(sum, line[Math.max(0, i - r)], -1);
        }
    }

    static void add(int[] sum, int color, int sign) {
        // The unsigned shift reads alpha as 0..255. A signed shift would go negative for alpha
        // above 127.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    /**
     * A bitmap of what the view draws.
     */
    public static Bitmap capture(View view) {
        // Needs a laid-out view, because createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap to the file: PNG for a .png name, JPEG otherwise; a failed write throws.
     */
    public static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 applies only to JPEG. A false from compress becomes an IOException, so
            // callers handle one kind of failure.
            if (!bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("could not write " + file);
            }
        }
    }

    /**
     * Hands the file to the media scanner so the gallery shows it.
     */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
