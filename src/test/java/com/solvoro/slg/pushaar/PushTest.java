package com.solvoro.slg.pushaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.solvoro.slg.pushaar.hwpush.HwPushInit;
import com.solvoro.slg.pushaar.localpush.ActivityLifeCycleListener;
import com.solvoro.slg.pushaar.localpush.LocalPushInit;
import com.solvoro.slg.pushaar.mipush.MiPushInit;
import com.solvoro.slg.pushaar.mipush.MiPushMessageReceiver;
import com.solvoro.slg.pushaar.mzpush.MzPushInit;
import com.solvoro.slg.pushaar.umengpush.UmPushInit;
import com.solvoro.slg.sdkbag.SdkActivity;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ActivityController<SdkActivity> game;
    private SdkActivity activity;

    @Before
    public void startGame() {
        LocalPushInit.AlarmsId.clear();
        SDKTools.SetDeviceToken(null);
        game = Robolectric.buildActivity(SdkActivity.class).setup();
        activity = game.get();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private static String alarm(int id, int delay) {
        return "{\"AlarmId\":" + id + ",\"Title\":\"Title " + id + "\",\"Content\":\"Content " + id
                + "\",\"DelaySecond\":" + delay + "}";
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void foregroundFollowsTheActivity() {
        assertTrue(ActivityLifeCycleListener.IsForeground());
        game.pause().stop();
        assertFalse(ActivityLifeCycleListener.IsForeground());
    }

    @Test
    public void alarmsAreScheduledAndCleared() {
        LocalPushInit.LocalPushRegister(true);
        LocalPushInit.CallSetAlarms(alarm(1, 60));
        LocalPushInit.CallSetAlarms(alarm(2, 120));
        assertEquals(2, alarms().getScheduledAlarms().size());
        assertEquals(Arrays.asList(1, 2), LocalPushInit.AlarmsId);

        LocalPushInit.ClearAllAlarm();
        assertEquals(0, alarms().getScheduledAlarms().size());
        assertTrue(LocalPushInit.AlarmsId.isEmpty());
    }

    @Test
    public void firedAlarmNotifiesOnlyInTheBackground() throws Exception {
        LocalPushInit.LocalPushRegister(true);
        LocalPushInit.CallSetAlarms(alarm(1, 60));
        LocalPushInit.CallSetAlarms(alarm(2, 120));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        game.pause().stop();
        alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Title 2", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Content 2", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void badAlarmsScheduleNothing() {
        LocalPushInit.LocalPushRegister(false);
        LocalPushInit.CallSetAlarms(alarm(1, 60));
        LocalPushInit.LocalPushRegister(true);
        LocalPushInit.CallSetAlarms("");
        LocalPushInit.CallSetAlarms("{\"AlarmId\":3,");
        LocalPushInit.CallSetAlarms(alarm(4, -1));
        assertEquals(0, alarms().getScheduledAlarms().size());
        assertTrue(LocalPushInit.AlarmsId.isEmpty());
    }

    @Test
    public void xiaomiRegistersAndStoresTheRegId() {
        MiPushInit.MiPushRegister(activity, "2882303761517", "5111");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, SDKTools.GetChannelId());
        assertNotNull(SDKTools.GetDeviceToken());
        String regId = MiPushClient.getRegId(activity);
        assertEquals(regId, SDKTools.GetDeviceToken());

        MiPushInit.MiPushRegister(activity, "2882303761517", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(regId, SDKTools.GetDeviceToken());
        assertTrue(logged("Register push failed"));
    }

    @Test
    public void xiaomiCommandResultsPickTheirStrings() {
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();
        receiver.onCommandResult(activity, new MiPushCommandMessage(MiPushClient.COMMAND_SET_ALIAS, null, ErrorCode.SUCCESS, null));
        receiver.onCommandResult(activity, new MiPushCommandMessage(MiPushClient.COMMAND_SET_ACCOUNT, null, 1, "busy"));
        assertTrue(logged("Set alias success"));
        assertTrue(logged("Set account failed: busy"));
    }

    @Test
    public void umengRegistersAndReadsThePushTexts() {
        UmPushInit.UmPushRegister(activity, "appkey", "channel", 1, "");
        assertEquals(3, SDKTools.GetChannelId());
        assertNull(SDKTools.GetDeviceToken());

        UmPushInit.UmPushRegister(activity, "appkey", "channel", 1, "secret");
        assertNotNull(SDKTools.GetDeviceToken());
        assertTrue(logged("args : 2 title : Under attack text : Your city is under attack!"));
    }

    @Test
    public void meizuAndHuaweiSetTheirChannels() {
        MzPushInit.MzPushRegister(activity, "110001", "key");
        assertEquals(5, SDKTools.GetChannelId());
        HwPushInit.HwPushRegister(activity.getApplication());
        assertEquals(6, SDKTools.GetChannelId());
    }
}
