// Stand-in for the game's login-and-payment SDK, a sign-in and billing service that is not rebuilt
// here. Its dialogs are plain AlertDialogs, a login makes a new token from the account typed in,
// billing always answers unpaid, and everything else is logged.
package com.sqwan.msdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;

import java.util.HashMap;
import java.util.UUID;

public class SQwanCore {
    private static final String TAG = "SQwanCore";
    private static final SQwanCore instance = new SQwanCore();

    private final AppConfig appConfig = new AppConfig();
    private SQResultListener backToGameLoginListener = null;
    private SQResultListener switchAccountListener = null;
    private IScreenshotListener screenshotListener = null;

    public static SQwanCore getInstance() {
        return instance;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void init(Context context, String appKey, final SQResultListener listener) {
        Log.d(TAG, "init " + appKey);
        final boolean ok = !TextUtils.isEmpty(appKey);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (ok) {
                    listener.onSuccess(new Bundle());
                } else {
                    listener.onFailture(-1, "empty app key");
                }
            }
        });
    }

    public void setBackToGameLoginListener(SQResultListener listener) {
        backToGameLoginListener = listener;
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    public void setScreenshotListener(IScreenshotListener listener) {
        screenshotListener = listener;
    }

    public void login(Context context, SQResultListener listener) {
        showLoginDialog(context, listener);
    }

    public void changeAccount(Context context, SQResultListener listener) {
        showLoginDialog(context, listener);
    }

    private void showLoginDialog(Context context, final SQResultListener listener) {
        final EditText account = new EditText(context);
        account.setHint("account");
        new AlertDialog.Builder(context)
                .setTitle("Login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            listener.onFailture(205, "no account entered");
                            return;
                        }
                        Bundle result = new Bundle();
                        result.putString("token", name + "-" + UUID.randomUUID());
                        listener.onSuccess(result);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFailture(205, "login cancelled");
                    }
                })
                .show();
    }

    public void showSQPersonalDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Personal")
                .setPositiveButton("Switch account", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showLoginDialog(context, switchAccountListener);
                    }
                })
                .setNeutralButton("Back to login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        backToGameLoginListener.onSuccess(new Bundle());
                    }
                })
                .setNegativeButton("Report", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            public void run() {
                                Bitmap screenshot = screenshotListener.createScreenshot();
                                if (screenshot == null) {
                                    Log.d(TAG, "report: no screenshot");
                                } else {
                                    Log.d(TAG, "report: screenshot " + screenshot.getWidth() + "x" + screenshot.getHeight());
                                }
                            }
                        }).start();
                    }
                })
                .show();
    }

    public void showExitDailog(Context context, final SQResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSuccess(new Bundle());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFailture(0, "exit cancelled");
                    }
                })
                .show();
    }

    public void pay(Context context, String doid, String dpt, String dcn, String dsid, String dsname,
            String dext, String drid, String drname, int drlevel, int dmoney, int dradio,
            SQResultListener listener) {
        Log.d(TAG, "pay doid=" + doid + " dpt=" + dpt + " dcn=" + dcn + " dsid=" + dsid
                + " dsname=" + dsname + " dext=" + dext + " drid=" + drid + " drname=" + drname
                + " drlevel=" + drlevel + " dmoney=" + dmoney + " dradio=" + dradio);
        listener.onFailture(-1, "unpaid: billing is not available");
    }

    public void creatRoleInfo(HashMap<String, String> info) {
        Log.d(TAG, "creatRoleInfo " + info);
    }

    public void submitRoleInfo(HashMap<String, String> info) {
        Log.d(TAG, "submitRoleInfo " + info);
    }

    public void upgradeRoleInfo(HashMap<String, String> info) {
        Log.d(TAG, "upgradeRoleInfo " + info);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }
}
