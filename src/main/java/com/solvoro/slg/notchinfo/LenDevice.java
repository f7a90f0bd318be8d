/*
 * Detects a Lenovo notch and its height from resources in the platform's internal R class, found
 * by reflection and read through Resources.getSystem(). _getResourcesId turns a {type, name} pair
 * from IValues into a resource id, or -1 when it cannot. The notch check then reads a boolean and
 * the height lookup an integer, and the height is stored in BaseNotchInfo.
 */
package com.solvoro.slg.notchinfo;

import android.content.res.Resources;

import java.lang.reflect.Field;

public class LenDevice extends BaseNotchInfo
{
    private static final String[] config_screen_has_notch = IValues.Len_IsHasNotch;
    private static final String[] notch_w = IValues.Len_notch_w;
    private static final String[] notch_h = IValues.Len_notch_h;

    public static boolean IsLenovoNotchDevice()
    {
        return LenDevice._isLenovoNotchDevice();
    }

    public static void SetNotchHeight()
    {
        LenDevice._setNotchHeight();
    }

    //设置Lenovo设备刘海高度
    private static void _setNotchHeight()
    {
        int notchHeight = 0;
        if(IsLenovoNotchDevice())
        {
            notchHeight = _getLenovoNotchHeight();
        }

        BaseNotchInfo.SetNotchHeight(notchHeight);
    }

    //获取Lenovo设备刘海尺寸
    private static int _getLenovoNotchHeight()
    {
        // A resource id of -1 leaves notchHeight at 0, so the status bar height is used.
        int res = _getResourcesId(notch_h);

        int notchHeight = 0;
        int statusBarHeight = BaseNotchInfo.GetStatusBarHeight();

        if (-1 != res)
        {
            notchHeight = Resources.getSystem().getInteger(res);
        }

        // The result is never below the status bar height: notch_h 88 with a 72 px status bar
        // gives 88, and notch_h 40 gives 72.
        if (notchHeight < statusBarHeight)
        {
            notchHeight = statusBarHeight;
        }

        return notchHeight;
    }

    //判断Lenovo设备是否是刘海屏
    private static boolean _isLenovoNotchDevice()
    {
        boolean hasNotch = false;

        if(BaseNotchInfo.GetIsNotchDevice())
        {
            hasNotch = true;
        }
        else
        {
            // Skipped once the shared flag is true. Otherwise a missing resource counts as no
            // notch, and that false is stored.
            int res = _getResourcesId(config_screen_has_notch);

            if (-1 != res)
            {
                hasNotch = Resources.getSystem().getBoolean(res);
            }

            BaseNotchInfo.SetIsNotchDevice(hasNotch);
        }
        return hasNotch;
    }

    //获取Lenovo设备某资源配置
    private static int _getResourcesId(String[] item)
    {
        // The pair must be exactly {type, field name}; this is the only log call here that is
        // enabled.
        if (2 != item.length)
        {
            MyLog.logError("resources item error!", true);
            return -1;
        }

        int resid = -1;
        try
        {
            String className = "com.android.internal.R$" + item[0];
            Class<?> cl = Class.forName(className);
            Field field = cl.getField(item[1]);
            field.setAccessible(true);
            // Resource ids are static fields, hence getInt with a null receiver; any reflection
            // failure leaves -1.
            resid = field.getInt(null);
        }
        catch (Exception e)
        {
            MyLog.logError(e.toString(), false);
        }

        return resid;
    }
}
