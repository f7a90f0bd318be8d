// Stand-in for the Huawei HMS agent (not served by any registry reached here): init succeeds once
// it is given the application.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.util.Log;

public final class HMSAgent {
    public static boolean init(Application app) {
        if (app == null) {
            Log.e("HMSAgent", "init: no application");
            return false;
        }
        Log.d("HMSAgent", "init: " + app.getPackageName());
        return true;
    }
}
