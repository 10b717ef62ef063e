// Stand-in for the ad SDK, an ad service that is not rebuilt here: it keeps what it was told.
package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;

public class SceneAdSdk {
    public static Boolean androidIdDisabled;
    public static int preloadCount;

    public static void disableAndroidId(Context context, boolean disable) {
        androidIdDisabled = disable;
    }

    public static void preLoadAd() {
        preloadCount++;
    }
}
