/*
 * Registers with the Xiaomi push service from the app's main process only. shouldInit compares
 * this process's pid and name against the running processes. Only on a match is channel 4 recorded
 * and registerPush called with the given app id and key.
 */
package com.solvoro.slg.pushaar.mipush;

import android.app.ActivityManager;
import android.content.Context;

import com.solvoro.slg.pushaar.MyLog;
import com.solvoro.slg.pushaar.SDKTools;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushInit
{
    public static void MiPushRegister( Context context , String APP_ID , String APP_KEY )
    {
        if( shouldInit( context ) )
        {
            SDKTools.SetChannelId(4);

            MiPushClient.registerPush( context , APP_ID , APP_KEY );
            MyLog.myLog( "request MiPushRegister!" );
        }
    }

    /**
     * Returns true only if an entry in the running-process list has this pid and a name equal to
     * the package name, which is the main process's name. Any other process, or no match at all,
     * gives false.
     */
    private static boolean shouldInit( Context context )
    {
        ActivityManager am = ( ( ActivityManager ) context.getSystemService( Context.ACTIVITY_SERVICE ) );
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for( ActivityManager.RunningAppProcessInfo info : processInfos )
        {
            if( info.pid == myPid && mainProcessName.equals( info.processName ) )
            {
                return true;
            }
        }
        return false;
    }
}
