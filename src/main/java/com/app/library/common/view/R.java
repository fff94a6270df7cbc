package com.app.library.common.view;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom = 0x7f04000d;
        public static final int slide_in_from_top = 0x7f040010;
        public static final int slide_out_to_bottom = 0x7f040011;
        public static final int slide_out_to_top = 0x7f040014;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground = 0x7f010025;
        public static final int ptrAnimationStyle = 0x7f010021;
        public static final int ptrDrawable = 0x7f01001b;
        public static final int ptrDrawableBottom = 0x7f010027;
        public static final int ptrDrawableEnd = 0x7f01001d;
        public static final int ptrDrawableStart = 0x7f01001c;
        public static final int ptrDrawableTop = 0x7f010026;
        public static final int ptrHeaderBackground = 0x7f010016;
        public static final int ptrHeaderSubTextColor = 0x7f010018;
        public static final int ptrHeaderTextAppearance = 0x7f01001f;
        public static final int ptrHeaderTextColor = 0x7f010017;
        public static final int ptrListViewExtrasEnabled = 0x7f010023;
        public static final int ptrMode = 0x7f010019;
        public static final int ptrOverScroll = 0x7f01001e;
        public static final int ptrRefreshableViewBackground = 0x7f010015;
        public static final int ptrRotateDrawableWhilePulling = 0x7f010024;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010022;
        public static final int ptrShowIndicator = 0x7f01001a;
        public static final int ptrSubHeaderTextAppearance = 0x7f010020;
    }
    public static final class color {
        public static final int barcolor = 0x7f0a0000;
        public static final int white = 0x7f0a0001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090005;
        public static final int activity_vertical_margin = 0x7f090006;
        public static final int header_footer_left_right_padding = 0x7f090003;
        public static final int header_footer_top_bottom_padding = 0x7f090004;
        public static final int indicator_corner_radius = 0x7f090001;
        public static final int indicator_internal_padding = 0x7f090002;
        public static final int indicator_right_padding = 0x7f090000;
    }
    public static final class drawable {
        public static final int arrow_left = 0x7f02009a;
        public static final int arrow_left_focus = 0x7f02009b;
        public static final int arrow_left_selector = 0x7f02009c;
        public static final int arrow_right = 0x7f02009d;
        public static final int arrow_right_focus = 0x7f02009e;
        public static final int arrow_right_selector = 0x7f02009f;
        public static final int blue_button_background_selector = 0x7f0200bc;
        public static final int blue_pressed_rounded_rectangle = 0x7f0200bd;
        public static final int blue_rounded_rectangle = 0x7f0200be;
        public static final int btn_left = 0x7f0200cc;
        public static final int btn_right = 0x7f0200cf;
        public static final int btn_top_left_n = 0x7f0200d2;
        public static final int btn_top_left_press = 0x7f0200d3;
        public static final int btn_top_rigth_n = 0x7f0200d4;
        public static final int btn_top_rigth_press = 0x7f0200d5;
        public static final int closedialog = 0x7f020122;
        public static final int default_ptr_flip = 0x7f020135;
        public static final int default_ptr_rotate = 0x7f020136;
        public static final int goback = 0x7f02016e;
        public static final int goback_down = 0x7f02016f;
        public static final int goback_left = 0x7f020170;
        public static final int ic_launcher = 0x7f020180;
        public static final int image_indicator = 0x7f02018e;
        public static final int image_indicator_focus = 0x7f02018f;
        public static final int indicator_arrow = 0x7f020191;
        public static final int indicator_bg_bottom = 0x7f020192;
        public static final int indicator_bg_top = 0x7f020193;
        public static final int topbar = 0x7f020232;
    }
    public static final class id {
        public static final int action_settings = 0x7f080327;
        public static final int both = 0x7f080003;
        public static final int disabled = 0x7f080000;
        public static final int fl_inner = 0x7f0802cf;
        public static final int flip = 0x7f080008;
        public static final int gridview = 0x7f080009;
        public static final int img_top_let = 0x7f0801ea;
        public static final int img_top_right = 0x7f0801f9;
        public static final int indicater_layout = 0x7f08026a;
        public static final int left_button = 0x7f080268;
        public static final int manualOnly = 0x7f080004;
        public static final int pullDownFromTop = 0x7f080005;
        public static final int pullFromEnd = 0x7f080002;
        public static final int pullFromStart = 0x7f080001;
        public static final int pullUpFromBottom = 0x7f080006;
        public static final int pull_to_refresh_image = 0x7f0802d0;
        public static final int pull_to_refresh_progress = 0x7f0802d1;
        public static final int pull_to_refresh_sub_text = 0x7f0802d3;
        public static final int pull_to_refresh_text = 0x7f0802d2;
        public static final int right_button = 0x7f080269;
        public static final int rotate = 0x7f080007;
        public static final int scrollview = 0x7f08000b;
        public static final int title = 0x7f0800a8;
        public static final int topbar = 0x7f08004b;
        public static final int update_Btn = 0x7f08031f;
        public static final int update_closeIv = 0x7f08031d;
        public static final int update_contentTv = 0x7f08031e;
        public static final int view_pager = 0x7f080267;
        public static final int webview = 0x7f08000a;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030054;
        public static final int image_indicator_layout = 0x7f030094;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300bd;
        public static final int pull_to_refresh_header_vertical = 0x7f0300be;
        public static final int topbar = 0x7f0300e1;
        public static final int update_dialog = 0x7f0300e2;
    }
    public static final class menu {
        public static final int main = 0x7f0e0010;
    }
    public static final class string {
        public static final int action_settings = 0x7f060007;
        public static final int app_name = 0x7f060000;
        public static final int back = 0x7f060009;
        public static final int hello_world = 0x7f060008;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060004;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060006;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f060005;
        public static final int pull_to_refresh_pull_label = 0x7f060001;
        public static final int pull_to_refresh_refreshing_label = 0x7f060003;
        public static final int pull_to_refresh_release_label = 0x7f060002;
        public static final int setting = 0x7f06000a;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
    public static final class styleable {
        public static final int[] PullToRefresh = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
}
