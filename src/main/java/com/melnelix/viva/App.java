/*
 * Runs once when the app process starts, before any activity, and initialises the shared SDK with
 * the app key, the WelcomeActivity class and the app id.
 */
package com.melnelix.viva;

import android.app.Application;

import modules.common.sdk.SdkInitializer;

import com.melnelix.viva.activity.WelcomeActivity;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init(this, "YOUR_APP_KEY", WelcomeActivity.class, "YOUR_APP_ID");
    }
}
