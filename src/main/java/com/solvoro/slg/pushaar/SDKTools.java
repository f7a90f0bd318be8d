package com.solvoro.slg.pushaar;

import android.app.Application;

import com.solvoro.slg.pushaar.localpush.ActivityLifeCycleListener;

import helper.Helper;

/**
 * Keeps what the push inits and receivers hand over, for the game to read.
 */
public class SDKTools
{
    private static int _channelId = 0;
    private static String _deviceToken = null;
    private static Application _listenedApplication = null;

    public static void SetChannelId(int channelId)
    {
        _channelId = channelId;
    }

    public static int GetChannelId()
    {
        return _channelId;
    }

    public static void SetDeviceToken(String deviceToken)
    {
        _deviceToken = deviceToken;
    }

    public static String GetDeviceToken()
    {
        return _deviceToken;
    }

    //注册前后台监听，每个应用（进程）一次
    public static void onActivityCreated()
    {
        Application application = Helper.GetContext().getApplication();
        if (application != _listenedApplication)
        {
            _listenedApplication = application;
            application.registerActivityLifecycleCallbacks(new ActivityLifeCycleListener());
            MyLog.myLog("ActivityLifeCycleListener registered");
        }
    }
}
