package com.cyvovel.moongame;

public final class R {
    public static final class style {
        public static final int GdxTheme = 0x7f050000;
    }
    public static final class string {
        public static final int app_name = 0x7f040000;
    }
    public static final class mipmap {
        public static final int moon = 0x7f030000;
        public static final int moon_foreground = 0x7f030001;
        public static final int moon_round = 0x7f030002;
    }
    public static final class drawable {
        public static final int moon_background = 0x7f020000;
    }
    public static final class color {
        public static final int ic_background_color = 0x7f010000;
    }
}
