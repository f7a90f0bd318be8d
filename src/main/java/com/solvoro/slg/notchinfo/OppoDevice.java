/*
 * Detects an OPPO notch through a package manager feature flag and stores a notch height in
 * BaseNotchInfo. That height is the larger of the status bar height and a fixed 80 pixels.
 * _setNotchHeight runs the check first, which also updates the shared notch flag, and stores 0
 * when no notch is found.
 */
package com.solvoro.slg.notchinfo;

import helper.Helper;

public class OppoDevice extends BaseNotchInfo
{
    public static boolean IsOPPONotchDevice()
    {
        return OppoDevice._isOPPONotchDevice();
    }

    public static void SetNotchHeight()
    {
        OppoDevice._setNotchHeight();
    }

    //判断OPPO设备是否为刘海屏
    private static boolean _isOPPONotchDevice()
    {
        boolean hasNotch = false;

        if(BaseNotchInfo.GetIsNotchDevice())
        {
            hasNotch = true;
        }
        else
        {
            MyLog.mylog("func ---- callIsOPPOR15");

            try
            {
                boolean has = Helper.GetContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                if (has)
                {
                    hasNotch = true;
                }
            }
            catch (Exception e)
            {
                MyLog.logError(e.toString(), false);
            }
            finally
            {
                // Returning from finally stores the answer on every path; a failed feature query
                // gives false.
                BaseNotchInfo.SetIsNotchDevice(hasNotch);
                return hasNotch;
            }
        }
        return hasNotch;
    }

    //设置OPPO设备刘海高度
    private static void _setNotchHeight()
    {
        int notchHeight = 0;
        if(_isOPPONotchDevice())
        {
            notchHeight = _getOPPONotchSize();
        }

        BaseNotchInfo.SetNotchHeight(notchHeight);
    }

    //获取OPPO设备刘海高度（固定尺寸与状态栏高度取较大者）
    private static int _getOPPONotchSize()
    {
        int notchHeight;
        int[] size = new int[]{324, 80};

        notchHeight = BaseNotchInfo.GetStatusBarHeight();
        // A status bar of 72 gives 80; a status bar of 96 gives 96.
        if (notchHeight < size[1])
        {
            notchHeight = size[1];
        }

        return notchHeight;
    }
}
