package com.ixdevia.updater;

public final class R {

    public static final class drawable {
        public static final int blue_button_background_selector      = 0x7f0200bc;
        public static final int blue_pressed_rounded_rectangle       = 0x7f0200bd;
        public static final int blue_rounded_rectangle               = 0x7f0200be;
        public static final int closedialog                          = 0x7f020122;
        public static final int ic_launcher                          = 0x7f020180;
    }

    public static final class layout {
        public static final int update_dialog       = 0x7f0300e2;
    }

    public static final class id {
        public static final int update_Btn          = 0x7f08031f;
        public static final int update_closeIv      = 0x7f08031d;
        public static final int update_contentTv    = 0x7f08031e;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme     = 0x7f070001;
    }
}
