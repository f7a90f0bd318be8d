// Stand-in for Umeng push's agent (see UMConfigure for why Umeng is stood in for). register makes
// a device token from the app key, the secret and the app, or fails when init had neither.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance = null;

    private final Context context;
    private String registrationId = null;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    // No message reaches this stand-in, so the handler and the notification settings are not kept.
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    /**
     * Answers at once, on the caller's thread, with a token made from key, secret and package;
     * Umeng's agent registers with its servers and answers later.
     */
    public void register(IUmengRegisterCallback callback) {
        String appKey = UMConfigure.getAppKey();
        String secret = UMConfigure.getPushSecret();
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secret)) {
            callback.onFailure("-1", "UMConfigure.init has no app key or push secret");
            return;
        }
        String seed = appKey + "/" + secret + "/" + context.getPackageName();
        registrationId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
