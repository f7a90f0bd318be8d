package com.solvoro.slg.notchinfo;

public interface IValues
{
    String TAG = "AndroidP";
    boolean logSwitch = false;

    /**
     * Same numbers as the private constants AndroidPTools switches on; keep both sets equal.
     */
    int SCREEN_ORIENTATION_PORTRAIT = 1; // 手机屏幕的方向 - 竖屏
    int SCREEN_ORIENTATION_PORTRAITUPSIDEDOWN = 2; // 手机屏幕的方向 - 竖屏倒置
    int SCREEN_ORIENTATION_LANDSCAPE = 3; // 手机屏幕的方向 -　横屏　Home键在右边
    int SCREEN_ORIENTATION_LANDSCAPERIGHT = 4; // 手机屏幕的方向 - 横屏 Home键在左边

    int HUAWEI = 1; //厂商 -- 华为
    int OPPO = 2; //厂商 -- OPPO
    int XIAOMI = 3; //厂商 -- XIAOMI
    int VIVO = 4; //厂商 -- VIVO
    int LENOVO = 5; //厂商 -- 联想
    int OTHERS = 6; //厂商 -- 其他

    int ROUNDED_IN_SCREEN_VIVO = 0x00000008; // VIVO 圆角
    int NOTCH_IN_SCREEN_VIVO = 0x00000020; // VIVO 刘海
    String MIUI_DISPLAY_NOTCH_STATUS = "force_black";

    /**
     * Each pair is {resource type, field name} in com.android.internal.R; LenDevice accepts only
     * two-entry arrays.
     */
    String[] Len_IsHasNotch = new String[]{"bool", "config_screen_has_notch"};
    String[] Len_notch_w = new String[]{"integer", "notch_w"};
    String[] Len_notch_h = new String[]{"integer", "notch_h"};
}
