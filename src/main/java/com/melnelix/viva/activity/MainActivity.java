/*
 * Home screen with three actions: collage, camera capture and picture-in-picture from the gallery.
 * Each click first stores its action in pendingAction, then either runs it or requests
 * permissions; onPermissionsGranted replays the stored action. Results come back through
 * onActivityResult: code 1 from GetImageActivity opens StyleCollageActivity with the photo, and
 * code 1001 opens PIPImageActivity with the picked gallery image. returnedFromEditor ties these
 * launches to onRestart, which then shows a PromoDialog once, and the back key needs a double
 * press to exit.
 */
package com.melnelix.viva.activity;

import media.picker.gallery.image.helper.GalleryHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import modules.common.sdk.Globals;
import modules.common.sdk.dialog.PromoDialog;
import modules.common.sdk.util.Utils;
import modules.security.permission.runtime.request.check.PermissionUtils;

import com.melnelix.viva.activity.base.BaseActivity;
import com.pipotion.socamera.R;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press, compared against a 1500 ms window.
     */
    public long lastBackPressTime;
    public PromoDialog promoDialog;
    /**
     * Set whenever an editor screen is launched and cleared by onRestart once the promo dialog is
     * shown.
     */
    public boolean returnedFromEditor;
    /**
     * 0 means collage, 1 camera, 2 gallery; it is stored before a permission request so the action
     * can resume afterwards.
     */
    public int pendingAction;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode and perms are ignored; only pendingAction decides, and values outside 0-2 do
        // nothing.
        switch (pendingAction) {
            case 0: {
                startActivity(new Intent(this, StyleCollageActivity.class));
                returnedFromEditor = true;
                break;
            }
            case 1: {
                startActivityForResult(new Intent(this, GetImageActivity.class), 1);
                break;
            }
            case 2: {
                GalleryHelper.openGallery(this);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return early and leave returnedFromEditor unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            returnedFromEditor = true;
            Intent intent = new Intent();
            // Request codes other than 1001 and 1 leave the intent without a target class; any
            // exception from startActivity is printed below.
            switch (requestCode) {
                // 选择图片进PIP.
                case 1001: {
                    intent.setClass(this, PIPImageActivity.class);
                    // Turns the gallery's content Uri into a file path for PIPImageActivity.
                    String imagePath = GalleryHelper.getPath(context, data.getData());
                    intent.putExtra(Globals.KEY_IMAGE_PATH, imagePath);
                    break;
                }
                // 从相机返回进风格模版.
                case 1: {
                    intent.setClass(this, StyleCollageActivity.class);
                    // Copies GetImageActivity's extras, including KEY_IMAGE_PATH, so
                    // StyleCollageActivity loads the photo in onCreate.
                    intent.putExtras(data);
                    break;
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collage: {
                pendingAction = 0;
                // When permissions are missing, reqStore is called and the action is picked up
                // again in onPermissionsGranted through pendingAction.
                if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
                    reqStore();
                } else {
                    startActivity(new Intent(this, StyleCollageActivity.class));
                    returnedFromEditor = true;
                }
                break;
            }
            case R.id.pic_in_pic: {
                pendingAction = 2;
                if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
                    reqStore();
                } else {
                    GalleryHelper.openGallery(this);
                }
                break;
            }
            case R.id.take_photo: {
                pendingAction = 1;
                if (!PermissionUtils.hasPermissions(this, cameraPermissions)) {
                    reqCamera();
                } else {
                    // Request code 1 matches the camera case in onActivityResult.
                    startActivityForResult(new Intent(this, GetImageActivity.class), 1);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.collage).setOnClickListener(this);
        findViewById(R.id.pic_in_pic).setOnClickListener(this);
        findViewById(R.id.take_photo).setOnClickListener(this);
        interestView = findViewById(R.id.interestView);
        interestView.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (promoDialog != null) {
            promoDialog.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding back down is not a double press.
        // Example: presses at 0 ms and 1200 ms exit; presses at 0 ms and 2000 ms only restart the
        // timer and show the tip again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Utils.showToast(getString(R.string.exit_tip));
            }
            // Consuming the key keeps the default back handling from finishing on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // Nothing is shown unless an editor was launched since the last restart and promos are
            // enabled.
            if (!returnedFromEditor || promoDisabled) {
                return;
            }
            returnedFromEditor = false;
            // Any earlier dialog is closed before it is replaced, so only one is ever open.
            if (promoDialog != null) {
                promoDialog.close();
            }
            promoDialog = new PromoDialog(this, true);
            promoDialog.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
