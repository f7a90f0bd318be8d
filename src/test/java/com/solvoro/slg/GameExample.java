package com.solvoro.slg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solvoro.slg.notchinfo.AndroidPTools;
import com.solvoro.slg.pushaar.localpush.LocalPushInit;
import com.solvoro.slg.pushaar.mipush.MiPushInit;
import com.solvoro.slg.sdkbag.SDKTools;
import com.unity3d.player.UnityPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches the game's activity, then this plays the Unity game's part and calls
 * the Java entry points the way the game's C# does, printing each result.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void show(String call, Object result) {
        System.out.println("game> " + call + " = " + result);
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SQwanCore");
        return logs.get(logs.size() - 1).msg;
    }

    private static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void playTheGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show("launcher activity", launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("CallIsPurchaseInited()", SDKTools.CallIsPurchaseInited());
        show("CallGetChannel()", SDKTools.CallGetChannel());

        SDKTools.CallLogin();
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("player1");
        answer(DialogInterface.BUTTON_POSITIVE);
        show("CallGetLoginState()", SDKTools.CallGetLoginState());
        show("CallIsOnline()", SDKTools.CallIsOnline());
        show("CallGetRawToken()", SDKTools.CallGetRawToken());
        show("CallSyncContext()", SDKTools.CallSyncContext());

        show("IsNotchDevice()", AndroidPTools.IsNotchDevice());
        show("CallGetSafeArea(1)", Arrays.toString(AndroidPTools.CallGetSafeArea(1)));
        show("CallGetSafeArea(3)", Arrays.toString(AndroidPTools.CallGetSafeArea(3)));

        LocalPushInit.LocalPushRegister(true);
        LocalPushInit.CallSetAlarms("{\"AlarmId\":1,\"Title\":\"Energy full\",\"Content\":\"March on!\",\"DelaySecond\":3600}");
        LocalPushInit.CallSetAlarms("{\"AlarmId\":2,\"Title\":\"Build done\",\"Content\":\"Come back\",\"DelaySecond\":7200}");
        show("alarms scheduled", shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        show("alarm ids queued", LocalPushInit.AlarmsId);

        MiPushInit.MiPushRegister(activity, "2882303761517", "5111");
        shadowOf(Looper.getMainLooper()).idle();
        show("push GetChannelId()", com.solvoro.slg.pushaar.SDKTools.GetChannelId());
        show("push GetDeviceToken()", com.solvoro.slg.pushaar.SDKTools.GetDeviceToken());

        SDKTools.CallPay("{\"doid\":\"order1\",\"dpt\":\"gems\",\"dcn\":\"60 gems\",\"dsid\":\"1\",\"dsname\":\"S1\",\"dext\":\"\","
                + "\"drid\":\"r1\",\"drname\":\"Rex\",\"drlevel\":7,\"dmoney\":6,\"dradio\":10}");
        show("CallPay(order1)", lastSdkLog());
        SDKTools.CallDealWithRoleInfo("{\"eventName\":\"submitRoleInfo\",\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Rex\",\"roleLevel\":\"7\",\"balance\":\"0\",\"partyName\":\"\",\"vipLevel\":\"0\",\"roleCTime\":\"1\",\"roleLevelMTime\":\"2\"}");
        show("CallDealWithRoleInfo(submitRoleInfo)", lastSdkLog());

        SDKTools.CheckId();
        answer(DialogInterface.BUTTON_NEGATIVE);
        String request = UnityPlayer.messages.poll(5, TimeUnit.SECONDS);
        show("Unity got", request);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", png);
        SDKTools._setBmpData(png.toByteArray());
        String report = null;
        for (int i = 0; i < 150 && report == null; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SQwanCore")) {
                report = item.msg.startsWith("report: ") ? item.msg : report;
            }
        }
        show("SDK got", report);
    }
}
