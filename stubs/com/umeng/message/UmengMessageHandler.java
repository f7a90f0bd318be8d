// Stand-in for Umeng push's message handler (see UMConfigure for why Umeng is stood in for).
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /**
     * Only logs; Umeng's handler shows the notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.d("UmengMessageHandler", "notification: " + msg.title + " " + msg.text);
    }
}
