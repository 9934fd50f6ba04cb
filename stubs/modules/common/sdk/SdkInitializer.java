package modules.common.sdk;

import android.app.Application;

import modules.common.sdk.util.Utils;

/**
 * Stand-in for the maker's ad SDK start-up, which is not rebuilt: it only hands the application to
 * Utils and keeps the keys. It makes no network call.
 */
public class SdkInitializer {

    public static String appKey;
    public static String appId;
    public static Class launchActivity;

    public static void init(Application application, String appKey, Class launchActivity, String appId) {
        Utils.application = application;
        SdkInitializer.appKey = appKey;
        SdkInitializer.launchActivity = launchActivity;
        SdkInitializer.appId = appId;
    }
}
