package com.solvoro.slg.pushaar;

import android.util.Log;

public class MyLog
{
    private static final String TAG = "PushAar";
    /**
     * With this true, myLog writes every message; logError writes only when the caller passes true.
     */
    private static final boolean _switch = true;

    public static void myLog(String log)
    {
        if (_switch)
        {
            Log.d(TAG, String.valueOf(log));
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
