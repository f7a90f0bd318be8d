// Stand-in for Umeng's common SDK: the served one fails the JVM's bytecode verifier under
// Robolectric and dials fixed public addresses. init keeps what PushAgent registers with.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static String appKey = null;
    private static String pushSecret = null;

    /**
     * Only keeps the key and secret and logs, where Umeng's init also starts its SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.pushSecret = pushSecret;
        Log.d("UMConfigure", "init channel " + channel + ", device type " + deviceType);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getPushSecret() {
        return pushSecret;
    }
}
