/*
 * Glide listener that hands each decoded bitmap to the style collage screen's collage view,
 * passing along the isSwap flag fixed at construction.
 */
package app.melnelix.capture;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melnelix.viva.activity.StyleCollageActivity;

public class BitmapLoadListener implements RequestListener<Bitmap> {
    public final StyleCollageActivity activity;
    public final boolean isSwap;

    public BitmapLoadListener(StyleCollageActivity activity, boolean isSwap) {
        this.activity = activity;
        this.isSwap = isSwap;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.collageView.setImage(bitmap, this.isSwap);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
