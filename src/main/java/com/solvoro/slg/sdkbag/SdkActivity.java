/*
 * Host activity that starts SDK init and the push module when it is created, and hands each
 * lifecycle event, activity result and new intent to SQwanCore after the superclass has handled
 * it.
 */
package com.solvoro.slg.sdkbag;

import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.SQwanCore;

import helper.MainActivity;

public class SdkActivity extends MainActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Starts init as soon as the activity exists, so a later CallLogin usually finds init
        // finished or in progress.
        SDKTools.CallInit();
        // Fully qualified because this package has its own class with the same simple name.
        com.solvoro.slg.pushaar.SDKTools.onActivityCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SQwanCore.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SQwanCore.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SQwanCore.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SQwanCore.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SQwanCore.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SQwanCore.getInstance().onActivityResult (requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SQwanCore.getInstance().onNewIntent(intent);
    }
}
