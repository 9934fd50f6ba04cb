/*
 * Base activity that, in onCreate, stores itself as context, the starting intent's extras (an
 * empty Bundle when there are none) and the display metrics for subclasses. It asks for storage or
 * camera permission under request codes 1 and 2. It passes the system's answer to
 * onPermissionsGranted only when the whole request was granted.
 */
package com.melnelix.viva.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.aod.libs.view.InterestView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: holds what the screens read and asks for runtime permissions.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    public Context context;
    /**
     * The starting intent's extras, never null.
     */
    public Bundle extras;
    public DisplayMetrics displayMetrics;
    public InterestView interestView;
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public boolean promoDisabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        extras = getIntent().getExtras();
        // Replacing a missing Bundle lets subclasses read extras without null checks.
        if (extras == null) {
            extras = new Bundle();
        }
        displayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    public void onClick(View v) {
    }

    public void reqStore() {
        requestPermissions(storagePermissions, 1);
    }

    public void reqCamera() {
        requestPermissions(cameraPermissions, 2);
    }

    /**
     * Called when a permission request comes back with every permission granted.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        // Bounding the loop by both arrays keeps a shorter grantResults from causing an index
        // error.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // Calls back only when nothing was denied. For the storage request with read granted and
        // write denied, granted holds 1 of 2 entries and nothing is called. An empty result, as
        // when the request is interrupted, is also skipped.
        if (!granted.isEmpty() && granted.size() == permissions.length) {
            onPermissionsGranted(requestCode, granted);
        }
    }
}
