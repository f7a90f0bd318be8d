// Stand-in for the game's login-and-payment SDK (not rebuilt here): how it asks the game for a
// screenshot.
package com.sqwan.msdk.api.tool;

import android.graphics.Bitmap;

public interface IScreenshotListener {
    Bitmap createScreenshot();
}
