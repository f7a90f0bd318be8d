// Stand-in for the game's login-and-payment SDK (a sign-in and billing service, not rebuilt here):
// the result callback of its calls.
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
    void onSuccess(Bundle result);

    void onFailture(int code, String msg);
}
