/*
 * Debug logging is gated by a constant switch set to false, so mylog prints nothing; error logging
 * prints only when the caller passes enable as true.
 */
package com.solvoro.slg.notchinfo;

import android.util.Log;

public class MyLog
{
    private static final String TAG = "AndroidP";
    private static final boolean _switch = false;

    public static void mylog(String log)
    {
        if (_switch)
        {
            Log.d(TAG, log);
        }
    }

    public static void logError(String log, boolean enable)
    {
        if(enable)
        {
            Log.e(TAG, log);
        }

    }
}
