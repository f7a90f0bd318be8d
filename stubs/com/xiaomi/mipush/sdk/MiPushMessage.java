// Stand-in for the Xiaomi push client's message type (not served by any registry reached here).
package com.xiaomi.mipush.sdk;

/**
 * Empty here; Xiaomi's message carries content and title.
 */
public class MiPushMessage {
}
