// Stand-in for the Xiaomi push client's result codes (not served by any registry reached here).
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
    public static final long ERROR_INVALID_PAYLOAD = 70000002;
}
