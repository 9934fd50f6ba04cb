package modules.common.sdk;

import android.app.Application;

import modules.common.sdk.util.Utils;

/**
 * Stand-in for the maker's ad SDK start-up, which is not rebuilt: it only hands the application to
 * Utils. It makes no network call.
 */
public class SdkInitializer {

    public static void init(Application application, String appKey, Class launchActivity, String appId) {
        Utils.application = application;
    }
}
