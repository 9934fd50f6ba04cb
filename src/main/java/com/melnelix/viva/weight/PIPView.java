package com.melnelix.viva.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the blurred background outside the frame's window, where the matte is opaque, and the
 * frame's icon over it; through the window the view below shows.
 */
public class PIPView extends View {

    public Bitmap background, matte, icon;
    public final Paint maskPaint = new Paint();

    public PIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already in the layer only where the matte is opaque, scaled by the
        // matte's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * May be called from any thread.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        background = bitmap;
        postInvalidate();
    }

    /**
     * May be called from any thread.
     */
    public void setFrameBitmaps(Bitmap matte, Bitmap icon) {
        this.matte = matte;
        this.icon = icon;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (background != null) {
            // A separate layer, so the mask cuts only the background and not whatever lies under
            // this view.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawBitmap(background, null, bounds, null);
            if (matte != null) {
                canvas.drawBitmap(matte, null, bounds, maskPaint);
            }
            canvas.restoreToCount(layer);
        }
        if (icon != null) {
            // Drawn after the layer is restored, so the icon is never masked.
            canvas.drawBitmap(icon, null, bounds, null);
        }
    }
}
