package com.solvoro.slg.notchinfo;

import helper.Helper;

import java.lang.reflect.Method;

/**
 * Vivo notch detection through FtFeature, loaded by name so the code still runs where the class
 * is absent.
 */
public class VivoDevice extends BaseNotchInfo
{
    // Vivo's published notch height in dp.
    private static final int VIVO_NOTCH_HEIGHT_DP = 27;

    public static void SetNotchHeight()
    {
        VivoDevice._setNotchHeight();
    }

    //判断VIVO设备是否为刘海屏
    private static boolean _isVivoNotchDevice()
    {
        boolean hasNotch = false;

        if(BaseNotchInfo.GetIsNotchDevice())
        {
            hasNotch = true;
        }
        else
        {
            MyLog.mylog("func ---- callIsVivo");

            try
            {
                ClassLoader cl = Helper.GetContext().getClassLoader();
                Class FtFeature = cl.loadClass("android.util.FtFeature");
                Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
                hasNotch = (Boolean) isFeatureSupport.invoke(FtFeature, IValues.NOTCH_IN_SCREEN_VIVO);
            }
            catch (ClassNotFoundException e)
            {
                MyLog.logError("vivo ClassNotFoundException", false);
            }
            catch (NoSuchMethodException e)
            {
                MyLog.logError("vivo NoSuchMethodException", false);
            }
            catch (Exception e)
            {
                MyLog.logError(e.toString(), false);
            }
            finally
            {
                BaseNotchInfo.SetIsNotchDevice(hasNotch);
                return hasNotch;
            }
        }
        return hasNotch;
    }

    //设置VIVO设备刘海高度
    private static void _setNotchHeight()
    {
        int notchHeight = 0;
        if(_isVivoNotchDevice())
        {
            notchHeight = _getVivoNotchSize();
        }

        BaseNotchInfo.SetNotchHeight(notchHeight);
    }

    //获取VIVO设备刘海高度（27dp 与状态栏高度取较大者）
    private static int _getVivoNotchSize()
    {
        float density = Helper.GetContext().getResources().getDisplayMetrics().density;
        int size = (int) (VIVO_NOTCH_HEIGHT_DP * density + 0.5f);

        int notchHeight = BaseNotchInfo.GetStatusBarHeight();
        if (notchHeight < size)
        {
            notchHeight = size;
        }

        return notchHeight;
    }
}
