/*
 * Records channel id 5 and asks the Meizu PushManager to register with the given app id and key;
 * no result is checked here.
 */
package com.solvoro.slg.pushaar.mzpush;

import android.content.Context;

import com.solvoro.slg.pushaar.MyLog;
import com.solvoro.slg.pushaar.SDKTools;
import com.meizu.cloud.pushsdk.PushManager;

public class MzPushInit
{
    public static void MzPushRegister( Context context , String APP_ID , String APP_KEY )
    {
	    SDKTools.SetChannelId( 5 );
        PushManager.register( context , APP_ID , APP_KEY );
        MyLog.myLog( "request MzPushRegister" );
    }
}
