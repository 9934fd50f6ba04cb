/*
 * Camera capture screen built around a CameraView. onCreate binds the view, registers
 * cameraListener and wires every button to onClick; onResume and onPause start and stop the
 * preview. onClick toggles the camera facing and the flash mode, discards a pending capture on
 * cancel, or returns imagePath to the caller on okay. The state shared between these steps is
 * imagePath, plus facing and flashMode, which mirror what was last passed to the CameraView.
 */
package com.melnelix.viva.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.melnelix.capture.GetImageCameraCallback;
import app.melnelix.capture.GetImageStartTask;
import modules.common.sdk.Globals;

import com.melnelix.viva.activity.base.BaseActivity;
import com.google.android.cameraview.CameraView;
import com.pipotion.socamera.R;

import java.io.File;

public class GetImageActivity extends BaseActivity {

    /**
     * Alternates between 0 and 1 on each exchange-camera click and is passed unchanged to
     * CameraView.setFacing; starts at 0.
     */
    public int facing = 0;
    /**
     * Alternates between 0 and 2 on each flash click and is passed unchanged to
     * CameraView.setFlash.
     */
    public int flashMode = 0;
    public Handler handler = new Handler();
    public CameraView cameraView;
    public final Runnable controlsTask = new GetImageStartTask(this);
    /**
     * Path of the pending capture file; it is deleted and reset to null on cancel, and returned to
     * the caller on okay.
     */
    public String imagePath;
    public final CameraView.Callback cameraListener = new GetImageCameraCallback(this);

    /**
     * Swaps the shutter button for the cancel/okay pair; any view lookup failure is printed and
     * ignored.
     */
    public final void updateCaptureButtons() {
        try {
            findViewById(R.id.ic_camera).setVisibility(View.GONE);
            findViewById(R.id.ic_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_okay).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // cameraView.takePicture() starts a capture; the result arrives through
                // cameraListener, not here.
                case R.id.ic_camera: {
                    cameraView.takePicture();
                    break;
                }
                case R.id.ic_exchange_camera: {
                    // Example: facing 0 becomes 1, and a second click brings it back to 0.
                    if (facing == 0) {
                        facing = 1;
                        cameraView.setFacing(facing);
                    } else {
                        facing = 0;
                        cameraView.setFacing(facing);
                    }
                    break;
                }
                case R.id.flash_switch: {
                    if (flashMode == 0) {
                        flashMode = 2;
                        cameraView.setFlash(flashMode);
                    } else {
                        flashMode = 0;
                        cameraView.setFlash(flashMode);
                    }
                    // The flash button shows as activated only while flashMode is 2.
                    v.setActivated(flashMode != 0);
                    break;
                }
                // Discards the pending capture file, restores the shutter buttons and restarts the
                // preview with cameraView.start().
                case R.id.ic_cancel: {
                    // The empty check lets cancel run before any capture without touching the file
                    // system.
                    if (!TextUtils.isEmpty(imagePath)) {
                        new File(imagePath).delete();
                        imagePath = null;
                    }
                    try {
                        findViewById(R.id.ic_camera).setVisibility(View.VISIBLE);
                        findViewById(R.id.ic_cancel).setVisibility(View.GONE);
                        findViewById(R.id.ic_okay).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraView.start();
                    break;
                }
                case R.id.ic_okay: {
                    Intent intent = new Intent();
                    // The caller reads the path from this key; MainActivity forwards these extras
                    // to StyleCollageActivity.
                    intent.putExtra(Globals.KEY_IMAGE_PATH, imagePath);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                case R.id.return_back: {
                    finish();
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure in a click is printed and swallowed, so the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_image);
        cameraView = findViewById(R.id.cameraView);
        // The callback is registered here, before onResume first calls cameraView.start().
        cameraView.addCallback(cameraListener);
        // Buttons
        findViewById(R.id.ic_camera).setOnClickListener(this);
        findViewById(R.id.ic_cancel).setOnClickListener(this);
        findViewById(R.id.ic_okay).setOnClickListener(this);
        findViewById(R.id.return_back).setOnClickListener(this);
        findViewById(R.id.flash_switch).setOnClickListener(this);
        findViewById(R.id.ic_exchange_camera).setOnClickListener(this);
        interestView = findViewById(R.id.interestView);
        interestView.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases the camera while the screen is hidden; onResume starts it again.
            cameraView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            cameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
