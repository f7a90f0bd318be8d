/*
 * Records channel id 6, then starts the HMS agent with the application and logs whether the
 * agent's init call reported success or failure.
 */
package com.solvoro.slg.pushaar.hwpush;

import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;
import com.solvoro.slg.pushaar.MyLog;
import com.solvoro.slg.pushaar.SDKTools;

public class HwPushInit
{
    public static void HwPushRegister(Application app)
    {
	    SDKTools.SetChannelId(6);
        if (HMSAgent.init(app))
        {
            MyLog.myLog("HMSAgent init success");
        }
        else
        {
            MyLog.myLog("HMSAgent init failed");
        }
    }



}
