package com.solvoro.slg.notchinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solvoro.slg.sdkbag.SdkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Robolectric's default display is 320 x 470 px at density 1, with a 24 px status bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPToolsTest {
    private SdkActivity activity;

    @Before
    public void startGame() {
        BaseNotchInfo.SetNotchHeight(-1);
        BaseNotchInfo.SetIsNotchDevice(false);
        activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
    }

    private void oppoWithNotch() {
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
    }

    @Test
    public void isNotchDeviceFindsOppoAndXiaomiNotches() {
        assertFalse(AndroidPTools.IsNotchDevice());

        oppoWithNotch();
        assertTrue(AndroidPTools.IsNotchDevice());

        BaseNotchInfo.SetIsNotchDevice(false);
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", false);
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(AndroidPTools.IsNotchDevice());
    }

    @Test
    public void safeAreaOfEachMaker() {
        assertArrayEquals(new int[]{0, 0, 320, 470}, AndroidPTools.CallGetSafeArea(1));

        for (String maker : new String[]{"HUAWEI", "vivo"}) {
            BaseNotchInfo.SetNotchHeight(-1);
            ShadowBuild.setManufacturer(maker);
            assertArrayEquals(maker, new int[]{0, 0, 320, 470}, AndroidPTools.CallGetSafeArea(1));
        }

        BaseNotchInfo.SetNotchHeight(-1);
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertArrayEquals(new int[]{0, 24, 320, 446}, AndroidPTools.CallGetSafeArea(1));
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void oppoNotchIsAtLeastTheStatusBar() {
        oppoWithNotch();
        int statusBar = BaseNotchInfo.GetStatusBarHeight();
        assertTrue(statusBar > 80);
        assertEquals(statusBar, AndroidPTools.CallGetSafeArea(1)[1]);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void vivoNotchIs27dpOnceANotchIsKnown() {
        ShadowBuild.setManufacturer("vivo");
        BaseNotchInfo.SetIsNotchDevice(true);
        assertEquals(81, AndroidPTools.CallGetSafeArea(1)[1]);
    }

    @Test
    public void orientationsTurnThePortraitAreaAndTheHeightIsReused() {
        oppoWithNotch();
        assertArrayEquals(new int[]{0, 80, 320, 390}, AndroidPTools.CallGetSafeArea(1));
        assertArrayEquals(new int[]{0, 0, 320, 390}, AndroidPTools.CallGetSafeArea(2));
        assertArrayEquals(new int[]{80, 0, 390, 320}, AndroidPTools.CallGetSafeArea(3));
        assertArrayEquals(new int[]{0, 0, 390, 320}, AndroidPTools.CallGetSafeArea(4));
        assertArrayEquals(new int[]{0, 0, 0, 0}, AndroidPTools.CallGetSafeArea(0));

        ShadowBuild.setManufacturer("unknown");
        assertArrayEquals(new int[]{0, 80, 320, 390}, AndroidPTools.CallGetSafeArea(1));
    }
}
