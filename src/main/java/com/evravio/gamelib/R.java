package com.evravio.gamelib;

/** Application-specific resources. */
public final class R {

    private R() {
    }

    /** Attribute resources. */
    public static final class attr {
		/** button bar button style */
        public static int buttonBarButtonStyle = 2130968692;
		/** button bar style */
        public static int buttonBarStyle = 2130968696;

        private attr() {
        }
    }

    /** Color resources. */
    public static final class color {
		/** black */
        public static int appBlack = 2131099677;
		/** white */
        public static int appWhite = 2131099678;
		/** black overlay */
        public static int black_overlay = 2131099683;
		/** black text */
        public static int black_text = 2131099684;
		/** red text */
        public static int red_text = 2131099865;
		/** white text */
        public static int white_text = 2131099883;

        private color() {
        }
    }

    /** Dimension resources. */
    public static final class dimen {
		/** bottom dialog margin */
        public static int doubansdk_dialog_bottom_margin = 2131165325;
		/** left dialog margin */
        public static int doubansdk_dialog_left_margin = 2131165326;
		/** right dialog margin */
        public static int doubansdk_dialog_right_margin = 2131165327;
		/** top dialog margin */
        public static int doubansdk_dialog_top_margin = 2131165328;

        private dimen() {
        }
    }

    /** Drawable resources. */
    public static final class drawable {
        public static int assets_unzip_progressbar = 2131230812;
        public static int btn_p = 2131230819;
        public static int btn_s = 2131230824;
        public static int moviejump = 2131230956;
        public static int nuclear_loading = 2131230982;
        public static int nuclear_loading_01 = 2131230983;
        public static int nuclear_loading_02 = 2131230984;
        public static int nuclear_loading_03 = 2131230985;
        public static int nuclear_loading_04 = 2131230986;
        public static int nuclear_loading_05 = 2131230987;
        public static int nuclear_loading_06 = 2131230988;
        public static int nuclear_loading_07 = 2131230989;

        private drawable() {
        }
    }

    /** Id resources. */
    public static final class id {
        public static int GameApp_Cocos2dxEditText = 2131361797;
        public static int GameApp_Cocos2dxGLSurfaceView = 2131361798;
        public static int GameApp_LogoRelativeLayout = 2131361799;
        public static int GameApp_WaitingFrameLayout = 2131361800;
        public static int RelativeLayout1 = 2131361803;
        public static int TestRelativeLayout = 2131361811;
        public static int WaitingLayout1 = 2131361812;
        public static int assetsUnzipProgress = 2131361879;
        public static int assets_unzip_textView = 2131361880;
		/** container */
		public static int container = 2131361917;
		/** game activity logo */
        public static int game_activity_logo = 2131362034;
        public static int imageView_logo = 2131362061;
        public static int loading_game_textView = 2131362081;
        public static int loading_game_textView1 = 2131362082;
        public static int progressBar1 = 2131362181;

        public static int surfaceView1 = 2131362250;
		/** test cdn ip */
        public static int testCdnIp = 2131362267;
		/** test my ip */
        public static int testMyIp = 2131362268;
        public static int textView1 = 2131362280;
        public static int videoContainer = 2131362313;
        public static int videoMask = 2131362314;
        public static int waiting_progressBar = 2131362320;
        public static int waiting_text = 2131362321;
        public static int worldvideoview = 2131362326;

        private id() {
        }
    }

    /** Layout resources. */
    public static final class layout {
        public static int activity_game = 2131558428;
		/** logo layout */
		public static int logo_layout = 2131558457;
        public static int quanta_activity_main = 2131558516;
        public static int waiting_layout = 2131558539;

        private layout() {
        }
    }

    /** String resources. */
    public static final class string {
		/** external storage no free space msg */
        public static int app_dlg_externalstorage_nofreespace_msg = 2131689500;
		/** external storage not ok msg */
        public static int app_dlg_externalstorage_notok_msg = 2131689501;
		/** app dlg newwork notok msg */
        public static int app_dlg_newwork_notok_msg = 2131689502;
		/** app dlg title */
        public static int app_dlg_title = 2131689503;
		/** app exit msg */
        public static int app_exit_msg = 2131689504;
		/** app name */
        public static int app_name = 2131689506;
		/** assets unzip msg */
		public static int assets_unzip_msg = 2131689508;
		/** authentication */
        public static int authentication = 2131689509;
		/** back to game */
        public static int back_to_game = 2131689510;
		/** cancel */
		public static int cancel = 2131689523;
		/** change password */
        public static int change_password = 2131689524;
		/** clear the resources */
        public static int clear_the_resources = 2131689532;
		/** confirm */
        public static int confirm = 2131689551;
		/** contact us */
        public static int contact_us = 2131689552;
		/** create shortcut */
        public static int create_shortcut = 2131689553;
		/** deep link */
        public static int deepLink = 2131689554;
		/** download */
        public static int download = 2131689567;
		/** download fail */
		public static int download_fail = 2131689568;
		/** download select */
		public static int download_select = 2131689569;
		/** download select other */
		public static int download_select_other = 2131689570;
		/** download success */
		public static int download_success = 2131689571;
		/** dummy content */
        public static int dummy_content = 2131689572;
		/** faq */
        public static int faq = 2131689631;
		/** feedBack_loading */
        public static int feedBack_loading = 2131689632;
		/** feedback */
        public static int feedback = 2131689633;
		/** feedback back */
        public static int feedback_back = 2131689634;
		/** loader not open */
        public static int loader_notopen = 2131689640;
		/** logining msg */
        public static int logining = 2131689646;
		/** mail */
        public static int mail = 2131689647;
		/** need login tips msg */
        public static int need_login_tips_msg = 2131689706;
		/** need login tips title */
        public static int need_login_tips_title = 2131689707;
		/** notice */
        public static int notice = 2131689709;
		/** payment */
        public static int payment = 2131689719;
		/** please wait */
        public static int please_wait = 2131689723;
		/** screen capture */
        public static int screen_capture = 2131689732;
		/** screen capture again */
        public static int screen_capture_again = 2131689733;
		/** service */
        public static int service = 2131689735;
		/** share */
        public static int share = 2131689736;
		/** starting a game */
        public static int starting_game = 2131689739;
		/** starting a game one */
		public static int starting_game_one = 2131689740;
		/** starting a game three */
		public static int starting_game_three = 2131689741;
		/** starting a game two */
		public static int starting_game_two = 2131689742;
		/** title alert */
        public static int title_alert = 2131689744;
		/** top up */
        public static int top_up = 2131689745;
		/** understand */
        public static int understand = 2131689747;
		/** unpack the resources a */
        public static int unpack_the_resources_a = 2131689748;
		/** unpack the resources b */
		public static int unpack_the_resources_b = 2131689749;
		/** unpack the resources c */
		public static int unpack_the_resources_c = 2131689750;
		/** updating */
        public static int updating = 2131689751;
		/** version updates */
        public static int version_updates = 2131689753;
		/** web page */
		public static int webPage = 2131689754;
		/** web view */
        public static int webView = 2131689755;


        private string() {
        }
    }

    /** Style resources. */
    public static final class style {
        public static int AppBaseTheme = 2131755016;

        public static int AppTheme = 2131755017;

        public static int ButtonBar = 2131755238;
        public static int ButtonBarButton = 2131755239;
        public static int Dialog = 2131755243;
        public static int DialogActivity = 2131755244;
        public static int FloatingWindowStyle = 2131755278;
        public static int FullscreenTheme = 2131755279;
        public static int ThemeAppCompat = 2131755519;
        public static int sdw_79351b = 2131755781;
        public static int sdw_white = 2131755782;
        public static int text_15_666666_sdw = 2131755783;
        public static int text_15_ffffff_sdw = 2131755784;
        public static int text_16_666666 = 2131755785;
        public static int text_18_ffffff = 2131755786;

        private style() {
        }
    }

    /** Styleable resources. */
    public static final class styleable {
        public static int ButtonBarContainerTheme_buttonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_buttonBarStyle = 1;

        public static int[] ButtonBarContainerTheme = {
                0x7f040074, 0x7f040078,
        };

        private styleable() {
        }
    }
}
