package com.solvoro.slg.notchinfo;

public final class R
{
    public final static class style
    {
        public static final int AppTheme = 0x7f060001;
    }

    public final static class string
    {
        public static final int app_name = 0x7f090002;
    }

    public final static class id
    {
        public static final int icon = 0x7f0a0019;
        public static final int info = 0x7f0a001a;
        public static final int time = 0x7f0a0017;
        public static final int title = 0x7f0a0016;
    }

    public final static class color
    {
        public static final int colorAccent = 0x7f070002;
        public static final int colorPrimary = 0x7f070003;
        public static final int colorPrimaryDark = 0x7f070004;
    }
}
