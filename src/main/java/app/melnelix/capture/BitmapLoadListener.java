package app.melnelix.capture;

import android.graphics.Bitmap;

import c.d.a.c.b.A;

import com.melnelix.viva.activity.StyleCollageActivity;

/**
 * Load listener that puts the loaded bitmap into the collage with the given flag.
 */
public class BitmapLoadListener implements c.d.a.g.g {
    public final StyleCollageActivity activity;
    public final boolean keepFlag;

    public BitmapLoadListener(StyleCollageActivity activity, boolean z) {
        this.activity = activity;
        this.keepFlag = z;
    }

    @Override
    public boolean a(Object bitmap, Object model, c.d.a.g.a.h target, c.d.a.c.a_2 dataSource, boolean z) {
        this.activity.collageView.setImage((Bitmap) bitmap, this.keepFlag);
        // Returning false lets the target still receive the resource as usual.
        return false;
    }

    @Override
    public boolean a(A e, Object model, c.d.a.g.a.h target, boolean z) {
        return false;
    }
}
