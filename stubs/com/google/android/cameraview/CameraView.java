package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera view: the camera is a device, so while the preview runs this view shows
 * a solid frame coloured by facing (back blue, front green), and a capture hands its callbacks the
 * JPEG bytes of that frame.
 */
public class CameraView extends View {

    public final List<Callback> callbacks = new ArrayList<>();
    public boolean previewing;
    public int facing;
    public int flash;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a callback.
     */
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Starts the preview.
     */
    public void start() {
        previewing = true;
        invalidate();
    }

    /**
     * Stops the preview.
     */
    public void stop() {
        previewing = false;
        invalidate();
    }

    /**
     * Takes a picture of the frame shown; nothing happens while the preview is stopped.
     */
    public void takePicture() {
        if (!previewing) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        for (Callback callback : new ArrayList<>(callbacks)) {
            // Callbacks run synchronously inside takePicture here; the library delivers the
            // picture later from the camera.
            callback.onPictureTaken(this, out.toByteArray());
        }
    }

    public void setFacing(int facing) {
        this.facing = facing;
        invalidate();
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(!previewing ? Color.BLACK : facing == 0 ? Color.BLUE : Color.GREEN);
    }

    /**
     * Receives what the camera produces.
     */
    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
