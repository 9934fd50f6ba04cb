/*
 * Splash screen that posts navigateTask on handler 1000 ms after onCreate; onDestroy removes it,
 * so the task does not run after the screen is gone.
 */
package com.melnelix.viva.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.melnelix.capture.WelcomeStartTask;

import com.melnelix.viva.activity.base.BaseActivity;
import com.pipotion.socamera.R;

public class WelcomeActivity extends BaseActivity {

    public Handler handler = new Handler();
    public Runnable navigateTask = new WelcomeStartTask(this);

    /**
     * finish and startActivity both take effect after the current callback, so finishing first
     * still lets MainActivity start.
     */
    public static void openMain(WelcomeActivity activity) {
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler.postDelayed(navigateTask, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(navigateTask);
    }
}
