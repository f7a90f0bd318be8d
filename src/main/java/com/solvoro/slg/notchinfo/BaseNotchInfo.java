/*
 * Holds process-wide static state for notch handling: the measured screen size, the notch height,
 * a yes/no notch flag and the safe-area array built from them. Callers fill the size with
 * SetDeviceSize and the height with SetNotchHeight, then call GetSafeArea, which only combines the
 * stored values and so must come after both setters. Static methods reached through a subclass
 * name run here on the same shared fields.
 */
package com.solvoro.slg.notchinfo;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import helper.Helper;

import java.lang.reflect.Method;

public class BaseNotchInfo
{
    /**
     * -1 means no height has been stored yet; AndroidPTools.CallGetSafeArea tests for it to decide
     * whether to measure.
     */
    private static int _notchHeight = -1;
    /**
     * Written into and returned by _getSafeArea on every call, so all callers share this one
     * array.
     */
    private static int[] _safeArea = new int[]{0, 0, 0, 0};
    /**
     * Index 0 is width and index 1 is height, in pixels.
     */
    private static int[] _deviceSize = new int[]{0, 0};
    /**
     * Set by each vendor check; a true value short-circuits later checks of every vendor.
     */
    private static boolean _isNotchDevice = false;

    public static void SetDeviceSize()
    {
        BaseNotchInfo._setDeviceSize();
    }

    public static int GetStatusBarHeight()
    {
        return BaseNotchInfo._getStatusBarHeight();
    }

    public static int[] GetSafeArea()
    {
        return BaseNotchInfo._getSafeArea();
    }

    public static void SetIsNotchDevice(boolean isNotchDevice)
    {
        BaseNotchInfo._isNotchDevice = isNotchDevice;
    }

    public static boolean GetIsNotchDevice()
    {
        return _isNotchDevice;
    }

    public static void SetNotchHeight(int notchHeight)
    {
        _notchHeight = notchHeight;
    }

    public static int GetNotchHeight()
    {
        return _notchHeight;
    }

    //计算安全区
    private static int[] _getSafeArea()
    {
        // Fills the shared array in place: a size of 1080x2280 with a notch of 80 gives {0, 80,
        // 1080, 2200}. Called before both setters, the defaults give {0, -1, 0, 1}.
        _safeArea[0] = 0;// x = 0;
        _safeArea[1] = _notchHeight;// y = notchHeight ;
        _safeArea[2] = _deviceSize[0];// w = width;
        _safeArea[3] = _deviceSize[1] - _notchHeight;// h = realHeight - notchHeight;

        return _safeArea;
    }

    //获取系统状态栏高度
    private static int _getStatusBarHeight()
    {
        int result = 0;
        // getIdentifier returns 0 when the system has no status_bar_height dimen, which leaves the
        // result at 0.
        int resourceId = Helper.GetContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = Helper.GetContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //获取设备尺寸
    private static void _setDeviceSize()
    {
        int[] deviceSize = new int[]{0, 0};

        // getMetrics here only feeds the log line; the stored size comes from the real-size lookup
        // below.
        DisplayMetrics metrics = new DisplayMetrics();
        Helper.GetContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        MyLog.mylog("metrics.density : " + metrics.density
                + "\tmetrics.widthPixels : " + metrics.widthPixels
                + "\tmetrics.heightPixels : " + metrics.heightPixels);

        if (Build.VERSION.SDK_INT >= 17)
        {
            MyLog.mylog("Build.VERSION_CODES.JELLY_BEAN_MR1");

            // getRealMetrics gives the full display size without subtracting system decorations,
            // unlike getMetrics.
            Helper.GetContext().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            deviceSize[1] = metrics.heightPixels;
            deviceSize[0] = metrics.widthPixels;
        }
        else
        {
            try
            {
                MyLog.mylog("_getDeviceInfo try");

                // Older versions read the raw size through reflection; any failure leaves the
                // affected dimension at 0.
                Method rawHeightMethod = Display.class.getMethod("getRawHeight");
                Method rawWidthMethod = Display.class.getMethod("getRawWidth");
                deviceSize[1] = (Integer) rawHeightMethod.invoke(Helper.GetContext().getWindowManager().getDefaultDisplay());
                deviceSize[0] = (Integer) rawWidthMethod.invoke(Helper.GetContext().getWindowManager().getDefaultDisplay());
            }
            catch (IllegalArgumentException e)
            {
                MyLog.logError("_getDeviceInfo IllegalArgumentException", false);
            }
            catch (NoSuchMethodException e)
            {
                MyLog.logError("_getDeviceInfo NoSuchMethodException", false);
            }
            catch (Exception e)
            {
                MyLog.logError(e.toString(), false);
            }
        }

        MyLog.mylog("realHeight : " + deviceSize[1] + "\t realWidth : " + deviceSize[0]);

        // Replaces the field with a new array instead of writing into the old one.
        _deviceSize = deviceSize;
    }
}
