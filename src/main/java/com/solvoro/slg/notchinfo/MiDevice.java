/*
 * Detects a XIAOMI notch from the system property ro.miui.notch and measures its height from the
 * framework dimens notch_height and notch_width, storing the height in BaseNotchInfo.
 * _setNotchHeight first runs the notch check, which also updates the shared notch flag. It looks
 * up the size only when that check is true; otherwise the stored height is 0.
 */
package com.solvoro.slg.notchinfo;

import helper.Helper;

import java.lang.reflect.Method;

public class MiDevice extends BaseNotchInfo
{
    public static boolean IsMiNotchDevice()
    {
        return MiDevice._isMiNotchDevice();
    }

    public static void SetNotchHeight()
    {
        MiDevice._setNotchHeight();
    }

    //判断XIAOMI设备是否为刘海屏
    private static boolean _isMiNotchDevice()
    {
        boolean hasNotch = false;

        if(BaseNotchInfo.GetIsNotchDevice())
        {
            hasNotch = true;
        }
        else
        {
            MyLog.mylog("func ---- callIsMIUI");

            try
            {
                ClassLoader cl = Helper.GetContext().getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");

                // android.os.SystemProperties is loaded by name, and its static getInt(String,
                // int) is called through reflection with 0 as the default when the property is
                // unset.
                Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);

                int val = (Integer) getInt.invoke(SystemProperties, "ro.miui.notch", 0);

                MyLog.mylog("val : " + val);
                // Only the value 1 counts as a notch.
                if (1 == val)
                {
                    hasNotch = true;

                    MyLog.mylog("hasNotch : " + hasNotch);
                }
            }
            catch (ClassNotFoundException e)
            {
                MyLog.logError("_isMIUI ClassNotFoundException", false);
            }
            catch (NoSuchMethodException e)
            {
                MyLog.logError("_isMIUI NoSuchMethodException", false);
            }
            catch (Exception e)
            {
                MyLog.logError(e.toString(), false);
            }
            finally
            {
                // The return inside finally means every path, including errors not caught above,
                // stores the flag and returns it.
                BaseNotchInfo.SetIsNotchDevice(hasNotch);
                return hasNotch;
            }
        }
        return hasNotch;
    }

    //设置XIAOMI设备刘海屏尺寸
    private static void _setNotchHeight()
    {
        int notchHeight = 0;
        if(_isMiNotchDevice())
        {
            notchHeight = _getMIUINotchSize();
        }

        BaseNotchInfo.SetNotchHeight(notchHeight);
    }

    //获取XIAOMI设备刘海屏尺寸
    private static int _getMIUINotchSize()
    {
        int notchHeight;
        int[] size = new int[]{0, 0};

        int notchHeightId = Helper.GetContext().getResources().getIdentifier("notch_height", "dimen", "android");
        int notchWidthId = Helper.GetContext().getResources().getIdentifier("notch_width", "dimen", "android");

        // getIdentifier returns 0 for an unknown dimen, so a missing entry leaves that size at 0.
        if (notchHeightId > 0)
        {
            size[1] = Helper.GetContext().getResources().getDimensionPixelSize(notchHeightId);
        }

        if (notchWidthId > 0)
        {
            // The width is only logged; it does not affect the result.
            size[0] = Helper.GetContext().getResources().getDimensionPixelSize(notchWidthId);
        }

        MyLog.mylog("xiaomi notch size : " + size[0] + " -- " + size[1]);

        notchHeight = BaseNotchInfo.GetStatusBarHeight();
        // The result is the larger of the status bar height and the notch height: 72 and 89 give
        // 89, and with no notch_height dimen it is the status bar height.
        if (notchHeight < size[1])
        {
            notchHeight = size[1];
        }

        return notchHeight;
    }
}
