// Stand-in for the Xiaomi push client (not served by any registry reached here). Registering makes
// a reg id from the app id, key and package and delivers the result as the push service does: a
// broadcast to the app's manifest-declared PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static String regId = null;

    /**
     * Decides at once, with no server, and broadcasts the result to this package only; the Xiaomi
     * client registers with its servers first.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            regId = null;
            result = new MiPushCommandMessage(COMMAND_REGISTER, null, ErrorCode.ERROR_INVALID_PAYLOAD,
                    "app id and app key must not be empty");
        } else {
            String seed = appId + "/" + appKey + "/" + context.getPackageName();
            regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId),
                    ErrorCode.SUCCESS, null);
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, result);
        context.sendBroadcast(intent);
    }

    /**
     * The context is ignored: the id of the last registerPush call is returned, and null after a
     * failed one.
     */
    public static String getRegId(Context context) {
        return regId;
    }
}
