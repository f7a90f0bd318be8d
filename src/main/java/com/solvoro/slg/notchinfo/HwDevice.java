/*
 * Decides whether a HUAWEI device has a notch and stores its height in BaseNotchInfo. It loads the
 * vendor class com.huawei.android.util.HwNotchSizeUtil by reflection from the app's class loader.
 * _setNotchHeight runs the notch check, then the size lookup, and stores the result; when no notch
 * is found the stored height is 0. Both reflective calls end in finally blocks that return, so any
 * error, caught or not, produces a result instead of propagating.
 */
package com.solvoro.slg.notchinfo;

import helper.Helper;

import java.lang.reflect.Method;

public class HwDevice extends BaseNotchInfo
{
    public final static int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean IsHUAWEINotchDevice()
    {
        return HwDevice._isHUAWEINotchDevice();
    }

    public static void SetNotchHeight()
    {
        HwDevice._setNotchHeight();
    }

    //判断华为设备是否为刘海屏
    private static boolean _isHUAWEINotchDevice()
    {
        boolean hasNotch = false;

        // A flag already set by any vendor check counts as a notch without asking the system.
        if(BaseNotchInfo.GetIsNotchDevice())
        {
            hasNotch = true;
        }
        else
        {
            MyLog.mylog("func ---- callIsHUAWEIP20");

            try
            {
                MyLog.mylog("callIsHUAWEIP20 try");

                ClassLoader cl = Helper.GetContext().getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // hasNotchInScreen is static, so invoke ignores the class object passed as
                // receiver.
                hasNotch = (Boolean) hasNotchInScreen.invoke(HwNotchSizeUtil);
            }
            catch (NoClassDefFoundError e)
            {
                MyLog.logError("huawei ClassNotFoundException", false);
            }
            catch (NoSuchMethodException e)
            {
                MyLog.logError("vivo NoSuchMethodException", false);
            }
            catch (Exception e)
            {
                MyLog.logError("callIsHUAWEIP20 catch", false);
            }
            finally
            {
                MyLog.logError("callIsHUAWEIP20 finally", false);

                // Runs on every path through the try, so the shared flag always ends up holding
                // the answer, which is false after a failure.
                BaseNotchInfo.SetIsNotchDevice(hasNotch);
                return hasNotch;
            }
        }
        return hasNotch;
    }

    //设置华为设备刘海高度
    private static void _setNotchHeight()
    {
        int notchHeight = 0;

        if(_isHUAWEINotchDevice())
        {
            notchHeight = _getHUAWEINotchSize();
        }

        BaseNotchInfo.SetNotchHeight(notchHeight);
    }

    //获取华为设备刘海屏尺寸
    private static int _getHUAWEINotchSize()
    {
        int[] ret = new int[]{0, 0};
        // The status bar height is the floor for the result.
        int notchHeight = BaseNotchInfo.GetStatusBarHeight();

        try
        {
            ClassLoader cl = Helper.GetContext().getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");

            ret = (int[]) getNotchSize.invoke(HwNotchSizeUtil);
        }
        catch (ClassNotFoundException e)
        {
            MyLog.logError("getHUAWEINotchSize ClassNotFoundException", false);
        }
        catch (NoSuchMethodException e)
        {
            MyLog.logError("getHUAWEINotchSize NoSuchMethodException", false);
        }
        catch (Exception e)
        {
            MyLog.mylog(e.toString());
        }
        finally
        {
            MyLog.logError("HUAWEI Notch Size : \t" + ret[0] + "\t" + ret[1], false);

            // Takes the larger of the status bar height and the reported height at index 1. A
            // report of {500, 90} with a 72 px status bar yields 90, and a failed lookup, which
            // leaves {0, 0}, yields 72.
            if (ret[1] > notchHeight)
            {
                notchHeight = ret[1];
            }

            return notchHeight;
        }
    }
}
