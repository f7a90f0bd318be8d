/*
 * Detects whether the device has a notch and returns a rectangle {x, y, w, h} free of it for an
 * orientation code. IsNotchDevice asks each vendor check in turn, and all of them share the notch
 * flag cached in BaseNotchInfo. On the first safe-area call, a vendor class is picked from the
 * manufacturer string and stores the device size and notch height in BaseNotchInfo. Later calls
 * reuse those stored values, as long as the height is not -1, and only remap them for the
 * orientation.
 */
package com.solvoro.slg.notchinfo;

import android.os.Build;

public class AndroidPTools
{
    /**
     * Orientation codes accepted by CallGetSafeArea; any other value yields an all-zero area.
     */
    private static final int PORTRAIT = 1; // 手机屏幕的方向 - 竖屏
    private static final int PORTRAITUPSIDEDOWN = 2; // 手机屏幕的方向 - 竖屏倒置
    private static final int LANDSCAPE = 3; // 手机屏幕的方向 -　横屏　Home键在右边
    private static final int LANDSCAPERIGHT = 4; // 手机屏幕的方向 - 横屏 Home键在左边

    /**
     * Vendor codes returned by _judgeDeviceType and switched on in _getSafeArea; they are only
     * used inside this class.
     */
    private static final int HUAWEI = 1; //厂商 -- 华为
    private static final int OPPO = 2; //厂商 -- OPPO
    private static final int XIAOMI = 3; //厂商 -- XIAOMI
    private static final int VIVO = 4; //厂商 -- VIVO
    private static final int LENOVO = 5; //厂商 -- 联想
    private static final int OTHERS = 6; //厂商 -- 其他

    //判断是否为刘海屏
    public static boolean IsNotchDevice()
    {
        // Stops at the first vendor that reports a notch. Each vendor check stores its answer in
        // the shared BaseNotchInfo flag and returns true at once when that flag is already set. So
        // after one true result, every later check of any vendor is true without querying the
        // system, while false results are queried again on each call.
        return HwDevice.IsHUAWEINotchDevice() || MiDevice.IsMiNotchDevice() || OppoDevice.IsOPPONotchDevice() || LenDevice.IsLenovoNotchDevice();
    }

    //计算安全区域
    public static int[] CallGetSafeArea(int ScreenOrientation)
    {
        MyLog.mylog("java ScreenOrientation : " + ScreenOrientation);

        int[] defaultSafeArea = new int[]{0, 0, 0, 0};
        int[] retSafeArea = new int[]{0, 0, 0, 0};

        // A notch height of -1 means nothing has been measured yet, so the vendor path measures
        // size and height; otherwise the stored values are turned into a rectangle again without
        // new system queries.
        if(-1 == BaseNotchInfo.GetNotchHeight())
        {
            defaultSafeArea = _getSafeArea();
        }
        else
        {
            defaultSafeArea = BaseNotchInfo.GetSafeArea();
        }


        switch (ScreenOrientation)
        {
            case PORTRAIT:
            {
                // When the area came from BaseNotchInfo.GetSafeArea, this hands out that class's
                // own static array rather than a copy, so a caller writing into it alters the
                // stored area until the next GetSafeArea overwrites all four entries.
                retSafeArea = defaultSafeArea;
            }
            break;
            case PORTRAITUPSIDEDOWN:
            {
                // The origin becomes zero and the width and reduced height carry over: a 1080x2280
                // screen with an 80 px notch, stored as {0, 80, 1080, 2200}, gives {0, 0, 1080,
                // 2200}.
                retSafeArea[0] = 0;
                retSafeArea[1] = 0;
                retSafeArea[2] = defaultSafeArea[2];
                retSafeArea[3] = defaultSafeArea[3];

            }
            break;
            case LANDSCAPE:
            {
                // Moves the notch offset to x and swaps width and height: {0, 80, 1080, 2200}
                // becomes {80, 0, 2200, 1080}.
                retSafeArea[0] = defaultSafeArea[1];
                retSafeArea[1] = 0;
                retSafeArea[2] = defaultSafeArea[3];
                retSafeArea[3] = defaultSafeArea[2];
            }
            break;
            case LANDSCAPERIGHT:
            {
                // Same swap as LANDSCAPE but with no x offset: {0, 80, 1080, 2200} becomes {0, 0,
                // 2200, 1080}.
                retSafeArea[0] = 0;
                retSafeArea[1] = 0;
                retSafeArea[2] = defaultSafeArea[3];
                retSafeArea[3] = defaultSafeArea[2];
            }
            break;
            default:
            {
                // retSafeArea stays {0, 0, 0, 0} for unknown codes.
                MyLog.mylog("Screen.orientation out of conntrol!");
            }
            break;
        }

        return retSafeArea;
    }

    //判断设备厂商
    private static int _judgeDeviceType()
    {
        int ret;
        String manufacturer = Build.MANUFACTURER;

        // Case-insensitive substring match on Build.MANUFACTURER, tested in this order; the first
        // hit wins and anything unmatched is OTHERS.
        if(manufacturer.toLowerCase().contains("huawei"))
        {
            ret = HUAWEI;
        }
        else if(manufacturer.toLowerCase().contains("oppo"))
        {
            ret = OPPO;
        }
        else if (manufacturer.toLowerCase().contains("xiaomi"))
        {
            ret = XIAOMI;
        }
        else if (manufacturer.toLowerCase().contains("vivo"))
        {
            ret = VIVO;
        }
        else if (manufacturer.toLowerCase().contains("lenovo"))
        {
            ret = LENOVO;
        }
        else
        {
            ret = OTHERS;
        }

        return ret;
    }

    //计算安全区
    private static int[] _getSafeArea()
    {
        int[] safeArea = new int[]{0, 0, 0, 0};

        // For each vendor the size is stored before the height, and GetSafeArea comes last because
        // it only reads those two stored values; calling it earlier would return stale or default
        // numbers.
        switch (_judgeDeviceType())
        {
            case HUAWEI:
            {
                HwDevice.SetDeviceSize();
                HwDevice.SetNotchHeight();
                safeArea = HwDevice.GetSafeArea();
            }
            break;
            case OPPO:
            {
                OppoDevice.SetDeviceSize();
                OppoDevice.SetNotchHeight();
                safeArea = OppoDevice.GetSafeArea();
            }
            break;
            case XIAOMI:
            {
                MiDevice.SetDeviceSize();
                MiDevice.SetNotchHeight();
                safeArea = MiDevice.GetSafeArea();
            }
            break;
            case VIVO:
            {
                VivoDevice.SetDeviceSize();
                VivoDevice.SetNotchHeight();
                safeArea = VivoDevice.GetSafeArea();
            }
            break;
            case LENOVO:
            {
                LenDevice.SetDeviceSize();
                LenDevice.SetNotchHeight();
                safeArea = LenDevice.GetSafeArea();
            }
            break;
            default:
            {
                MyLog.mylog(Build.PRODUCT + "\tDevice is not huawei | xiaomi | oppo !");
                BaseNotchInfo.SetDeviceSize();
                // Unrecognised makers get a notch height of 0, giving the full screen {0, 0, w,
                // h}. Since 0 is not -1, CallGetSafeArea skips detection afterwards.
                BaseNotchInfo.SetNotchHeight(0);
                safeArea = BaseNotchInfo.GetSafeArea();
            }
            break;
        }

        MyLog.mylog("safeArea"
                + "  x : " + safeArea[0]
                + "\ty : " + safeArea[1]
                + "\tw : " + safeArea[2]
                + "\th : " + safeArea[3]);

        return safeArea;
    }
}
