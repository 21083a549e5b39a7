package com.pritevo.anycam;

public final class R {

    public static final class string {
        private string() {}

        public static int sync_fail = 2131953025;
        public static int sync_success = 2131953026;
        public static int syncing = 2131953027;
        public static int tab_apcamera = 2131953029;
        public static int take_photo = 2131953030;
        public static int talk_fail = 2131953031;
        public static int talk_time_out = 2131953032;
        public static int thanks_for_support = 2131953033;
        public static int thu = 2131953034;
        public static int tian_jia_shebei = 2131953035;
        public static int tiltle_user = 2131953036;
        public static int time = 2131953037;
        public static int time_out = 2131953038;
        public static int timeisnull = 2131953039;
        public static int tip_compress = 2131953040;
        public static int tip_compress_failed = 2131953041;
        public static int tip_no_camera = 2131953042;
        public static int tip_permission_camera = 2131953043;
        public static int tip_permission_camera_storage = 2131953044;
        public static int tip_permission_storage = 2131953045;
        public static int tip_tips = 2131953046;
        public static int tip_type_not_image = 2131953047;
        public static int title_account = 2131953048;
        public static int title_activity_device_mic_volume = 2131953049;
        public static int title_activity_wechat_pay = 2131953050;
        public static int title_adddevice = 2131953051;
        public static int title_fuwu = 2131953052;
        public static int title_local_storage = 2131953053;
        public static int title_question = 2131953054;
        public static int title_reset_pswd = 2131953055;
        public static int title_search = 2131953056;
        public static int to = 2131953058;
        public static int to_setting = 2131953059;
        public static int tos_err_verify = 2131953060;
        public static int tos_verify_null = 2131953061;
        public static int tue = 2131953233;
        public static int unsupported_phone = 2131953239;
        public static int up = 2131953240;
        public static int update_error = 2131953241;
        public static int update_finish = 2131953242;
        public static int update_finish_detail = 2131953243;
        public static int update_ing = 2131953244;
        public static int update_restart = 2131953245;
        public static int update_start = 2131953246;
        public static int update_sure = 2131953247;
        public static int updateanddeviceinit = 2131953248;
        public static int updatedevice = 2131953249;
        public static int updatefireware_fail = 2131953250;
        public static int updatefirmware = 2131953251;
        public static int upgrade_advice_serverchange = 2131953252;
        public static int uploadhead_fail = 2131953253;
        public static int uploadhead_success = 2131953254;
        public static int user_notexist = 2131953278;
        public static int user_pswd_wrong = 2131953279;
        public static int user_show = 2131953280;
        public static int validationErrors = 2131953281;
        public static int validation_success = 2131953282;
        public static int ver_flig = 2131953283;
        public static int version_name = 2131953284;
        public static int version_upgrade = 2131953285;
        public static int video = 2131953286;
        public static int vodnull = 2131953287;
        public static int wait = 2131953288;
        public static int waiting = 2131953289;
        public static int wave_configging = 2131953290;
        public static int wechat = 2131953291;
        public static int wechat_not_found = 2131953292;
        public static int wechat_share = 2131953293;
        public static int wechat_share_text = 2131953294;
        public static int wechatmoments = 2131953295;
        public static int wed = 2131953296;
        public static int wifi_no_open = 2131953297;
        public static int wifi_search = 2131953298;
        public static int wificonfig = 2131953299;
        public static int xlistview_footer_hint_normal = 2131953300;
        public static int xlistview_footer_hint_ready = 2131953301;
        public static int xlistview_header_hint_loading = 2131953302;
        public static int xlistview_header_hint_normal = 2131953303;
        public static int xlistview_header_hint_ready = 2131953304;
        public static int xlistview_header_last_time = 2131953305;
        public static int year = 2131953306;
        public static int yeartips = 2131953307;
        public static int yes = 2131953308;
        public static int you_passwork_is = 2131953309;
        public static int zoom_in = 2131953310;
        public static int zoom_out = 2131953311;

    }

    public static final class xml {
        private xml() {}

        public static int bd_file_paths = 2132148224;
        public static int dxg_file_path = 2132148227;
        public static int dxt_file_path = 2132148228;
        public static int file_paths = 2132148229;
        public static int gdt_file_path = 2132148230;
        public static int hps_file_path = 2132148231;

        public static int network_security_config = 2132148233;
        public static int tt_file_paths = 2132148234;
        public static int tt_network_config = 2132148235;

    }

    public static final class style {
        private style() {}

        public static int AlertDialogStyle = 2132017154;

        public static int AnimHead = 2132017156;
        public static int AppTheme = 2132017166;
        public static int AppTheme_Base = 2132017167;

        public static int AppTheme_Base_AppBarOverlay = 2132017168;
        public static int AppTheme_Base_NoActionBar = 2132017169;
        public static int AppTheme_Base_PopupOverlay = 2132017170;
        public static int Button = 2132017456;
        public static int ButtonStyle = 2132017457;
        public static int CVC = 2132017458;
        public static int CardNumber = 2132017459;
        public static int CircleCircularBlue = 2132017463;
        public static int CircleGray = 2132017464;
        public static int CircleOriginColor = 2132017465;
        public static int CountdownViewStyle = 2132017466;
        public static int CustomActionModeStyle = 2132017473;
        public static int CustomCheckboxTheme = 2132017474;
        public static int CustomToolbarTheme = 2132017475;
        public static int EditTextStyle = 2132017492;
        public static int FullScreenTheme = 2132017494;
        public static int GreenButton = 2132017495;
        public static int GreenButton_margin = 2132017496;
        public static int Header = 2132017497;
        public static int HorizontalLineStyle = 2132017498;

        public static int ImageScale = 2132017500;
        public static int MultipleImageSelectTheme = 2132017531;
        public static int MyDatePickerDialogTheme = 2132017532;
        public static int NavPage = 2132017533;
        public static int ProgressBar_Cyc2 = 2132017552;

        public static int ProgressBar_Mini = 2132017553;
        public static int ProgressBar_Mini2 = 2132017554;
        public static int ProgressBar_Mini3 = 2132017555;
        public static int Radius15dpLayoutBackground = 2132017556;

        public static int Radius5dpGray = 2132017557;
        public static int Radius5dpOriginColor = 2132017558;
        public static int RectButtonStyle = 2132017559;
        public static int Registered_Code_Button = 2132017560;
        public static int Registered_Code_EditText = 2132017561;
        public static int Registered_Code_Terms = 2132017562;
        public static int Save = 2132017582;
        public static int SplashTheme = 2132017648;

        public static int StrokeCicularBlue = 2132017650;

        public static int TextField = 2132017776;
        public static int Theme = 2132017777;
        public static int Theme_Error_Dialog = 2132017997;
        public static int VerticalLineStyle = 2132018003;

        public static int account_text = 2132018388;

        public static int custom2dialog = 2132018400;

        public static int dialogStyle = 2132018402;

        public static int email = 2132018404;

        public static int greenButton_margin_wrap = 2132018405;

        public static int item_line = 2132018406;

        public static int rectOriginColor = 2132018416;
        public static int settings_text = 2132018417;
        public static int singleText = 2132018418;
        public static int slidemenuButton = 2132018419;
        public static int slidemenuRela = 2132018420;
        public static int slidemenuText = 2132018421;
        public static int style_ptz_ic = 2132018422;
        public static int theme_textview_style = 2132018423;
        public static int time = 2132018424;
        public static int titlebar_bottom_line = 2132018425;

    }

    public static final class styleable {
        private styleable() {}

        public static int[] BGradualProgress = {
			2130969222, 2130969223, 2130969224, 2130969225,
			2130969226, 2130969227, 2130969228, 2130969229,
			2130969230, 2130969231, 2130969232, 2130969233,
			2130969234
		};
        public static int BGradualProgress_grp_max = 1;
        public static int BGradualProgress_grp_midColor = 2;
        public static int BGradualProgress_grp_progressFillet = 3;
        public static int BGradualProgress_grp_progressWidth = 4;
        public static int BGradualProgress_grp_roundColor = 5;
        public static int BGradualProgress_grp_roundWidth = 6;
        public static int BGradualProgress_grp_startAngle = 7;
        public static int BGradualProgress_grp_startColor = 8;
        public static int BGradualProgress_grp_text = 9;
        public static int BGradualProgress_grp_textColor = 10;
        public static int BGradualProgress_grp_textShow = 11;
        public static int BGradualProgress_grp_textSize = 12;
        public static int BGradualProgress_grp_endColor = 0;

        public static int[] CircleImageView = {
			2130969906, 2130969907
		};
        public static int CircleImageView_rStrokeColor = 0;
        public static int CircleImageView_rStrokeWidth = 1;

        public static int[] CircleProgressBar = {
			2130968648, 2130968654, 2130968661, 2130968663,
			2130968751, 2130968752, 2130969251, 2130969253,
			2130969255, 2130969635, 2130969865, 2130970116,
			2130970155, 2130970253, 2130970362, 2130970363,
			2130970364, 2130970370, 2130970371, 2130970372
		};
        public static int CircleProgressBar_antiAlias = 1;
        public static int CircleProgressBar_arcColors = 2;
        public static int CircleProgressBar_arcWidth = 3;
        public static int CircleProgressBar_bgArcColor = 4;
        public static int CircleProgressBar_bgArcWidth = 5;
        public static int CircleProgressBar_hint = 6;
        public static int CircleProgressBar_hintColor = 7;
        public static int CircleProgressBar_hintSize = 8;
        public static int CircleProgressBar_maxValue = 9;
        public static int CircleProgressBar_precision = 10;
        public static int CircleProgressBar_startAngle = 11;
        public static int CircleProgressBar_sweepAngle = 12;
        public static int CircleProgressBar_textOffsetPercentInRadius = 13;
        public static int CircleProgressBar_unit = 14;
        public static int CircleProgressBar_unitColor = 15;
        public static int CircleProgressBar_unitSize = 16;
        public static int CircleProgressBar_value = 17;
        public static int CircleProgressBar_valueColor = 18;
        public static int CircleProgressBar_valueSize = 19;
        public static int CircleProgressBar_animTime = 0;

        public static int[] CustomSwitch = {
			2130968881, 2130968890, 2130969811, 2130969812
		};
        public static int CustomSwitch_closeText = 1;
        public static int CustomSwitch_openColor = 2;
        public static int CustomSwitch_openText = 3;
        public static int CustomSwitch_closeColor = 0;

        public static int[] My_TitleBar = {
			2130970304, 2130970305
		};
        public static int My_TitleBar_title_text_size = 1;
        public static int My_TitleBar_title_text = 0;

        public static int[] RoundButton = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969904, 2130969905, 2130969906, 2130969907,
			2130969908, 2130969909, 2130969910
		};
        public static int RoundButton_rBottomLeftRadius = 0;
        public static int RoundButton_rBottomRadius = 1;
        public static int RoundButton_rBottomRightRadius = 2;
        public static int RoundButton_rLeftRadius = 3;
        public static int RoundButton_rRadius = 4;
        public static int RoundButton_rRightRadius = 5;
        public static int RoundButton_rStrokeColor = 6;
        public static int RoundButton_rStrokeWidth = 7;
        public static int RoundButton_rTopLeftRadius = 8;
        public static int RoundButton_rTopRadius = 9;
        public static int RoundButton_rTopRightRadius = 10;

        public static int[] RoundCorner = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969903, 2130969904, 2130969905, 2130969906,
			2130969907, 2130969908, 2130969909, 2130969910
		};
        public static int RoundCorner_rBottomRadius = 1;
        public static int RoundCorner_rBottomRightRadius = 2;
        public static int RoundCorner_rLeftRadius = 3;
        public static int RoundCorner_rNewLayer = 4;
        public static int RoundCorner_rRadius = 5;
        public static int RoundCorner_rRightRadius = 6;
        public static int RoundCorner_rStrokeColor = 7;
        public static int RoundCorner_rStrokeWidth = 8;
        public static int RoundCorner_rTopLeftRadius = 9;
        public static int RoundCorner_rTopRadius = 10;
        public static int RoundCorner_rTopRightRadius = 11;
        public static int RoundCorner_rBottomLeftRadius = 0;

        public static int[] RoundFrameLayout = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969903, 2130969904, 2130969905, 2130969906,
			2130969907, 2130969908, 2130969909, 2130969910
		};
        public static int RoundFrameLayout_rBottomRadius = 1;
        public static int RoundFrameLayout_rBottomRightRadius = 2;
        public static int RoundFrameLayout_rLeftRadius = 3;
        public static int RoundFrameLayout_rNewLayer = 4;
        public static int RoundFrameLayout_rRadius = 5;
        public static int RoundFrameLayout_rRightRadius = 6;
        public static int RoundFrameLayout_rStrokeColor = 7;
        public static int RoundFrameLayout_rStrokeWidth = 8;
        public static int RoundFrameLayout_rTopLeftRadius = 9;
        public static int RoundFrameLayout_rTopRadius = 10;
        public static int RoundFrameLayout_rTopRightRadius = 11;
        public static int RoundFrameLayout_rBottomLeftRadius = 0;

        public static int[] RoundImageView = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969904, 2130969905, 2130969906, 2130969907,
			2130969908, 2130969909, 2130969910
		};
        public static int RoundImageView_rBottomRadius = 1;
        public static int RoundImageView_rBottomRightRadius = 2;
        public static int RoundImageView_rLeftRadius = 3;
        public static int RoundImageView_rRadius = 4;
        public static int RoundImageView_rRightRadius = 5;
        public static int RoundImageView_rStrokeColor = 6;
        public static int RoundImageView_rStrokeWidth = 7;
        public static int RoundImageView_rTopLeftRadius = 8;
        public static int RoundImageView_rTopRadius = 9;
        public static int RoundImageView_rTopRightRadius = 10;
        public static int RoundImageView_rBottomLeftRadius = 0;

        public static int[] RoundLinearLayout = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969903, 2130969904, 2130969905, 2130969906,
			2130969907, 2130969908, 2130969909, 2130969910
		};
        public static int RoundLinearLayout_rBottomRadius = 1;
        public static int RoundLinearLayout_rBottomRightRadius = 2;
        public static int RoundLinearLayout_rLeftRadius = 3;
        public static int RoundLinearLayout_rNewLayer = 4;
        public static int RoundLinearLayout_rRadius = 5;
        public static int RoundLinearLayout_rRightRadius = 6;
        public static int RoundLinearLayout_rStrokeColor = 7;
        public static int RoundLinearLayout_rStrokeWidth = 8;
        public static int RoundLinearLayout_rTopLeftRadius = 9;
        public static int RoundLinearLayout_rTopRadius = 10;
        public static int RoundLinearLayout_rTopRightRadius = 11;
        public static int RoundLinearLayout_rBottomLeftRadius = 0;

        public static int[] RoundRelativeLayout = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969903, 2130969904, 2130969905, 2130969906,
			2130969907, 2130969908, 2130969909, 2130969910
		};
        public static int RoundRelativeLayout_rBottomRadius = 1;
        public static int RoundRelativeLayout_rBottomRightRadius = 2;
        public static int RoundRelativeLayout_rLeftRadius = 3;
        public static int RoundRelativeLayout_rNewLayer = 4;
        public static int RoundRelativeLayout_rRadius = 5;
        public static int RoundRelativeLayout_rRightRadius = 6;
        public static int RoundRelativeLayout_rStrokeColor = 7;
        public static int RoundRelativeLayout_rStrokeWidth = 8;
        public static int RoundRelativeLayout_rTopLeftRadius = 9;
        public static int RoundRelativeLayout_rTopRadius = 10;
        public static int RoundRelativeLayout_rTopRightRadius = 11;
        public static int RoundRelativeLayout_rBottomLeftRadius = 0;

        public static int[] RoundTextView = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969904, 2130969905, 2130969906, 2130969907,
			2130969908, 2130969909, 2130969910
		};
        public static int RoundTextView_rBottomRadius = 1;
        public static int RoundTextView_rBottomRightRadius = 2;
        public static int RoundTextView_rLeftRadius = 3;
        public static int RoundTextView_rRadius = 4;
        public static int RoundTextView_rRightRadius = 5;
        public static int RoundTextView_rStrokeColor = 6;
        public static int RoundTextView_rStrokeWidth = 7;
        public static int RoundTextView_rTopLeftRadius = 8;
        public static int RoundTextView_rTopRadius = 9;
        public static int RoundTextView_rTopRightRadius = 10;
        public static int RoundTextView_rBottomLeftRadius = 0;

        public static int[] RoundView = {
			2130969899, 2130969900, 2130969901, 2130969902,
			2130969904, 2130969905, 2130969906, 2130969907,
			2130969908, 2130969909, 2130969910
		};
        public static int RoundView_rBottomRadius = 1;
        public static int RoundView_rBottomRightRadius = 2;
        public static int RoundView_rLeftRadius = 3;
        public static int RoundView_rRadius = 4;
        public static int RoundView_rRightRadius = 5;
        public static int RoundView_rStrokeColor = 6;
        public static int RoundView_rStrokeWidth = 7;
        public static int RoundView_rTopLeftRadius = 8;
        public static int RoundView_rTopRadius = 9;
        public static int RoundView_rTopRightRadius = 10;
        public static int RoundView_rBottomLeftRadius = 0;

        public static int[] ViewfinderView = {
			2130969004, 2130969208, 2130969438, 2130969439,
			2130969440, 2130969442, 2130969579, 2130969929,
			2130969930, 2130969956, 2130969957, 2130969958,
			2130969959, 2130969960, 2130969961, 2130969962,
			2130969963, 2130969964, 2130969965, 2130969966,
			2130969967, 2130969968, 2130969969, 2130969970,
			2130969971, 2130969972, 2130969973, 2130969974
		};
        public static int ViewfinderView_frame_color = 1;
        public static int ViewfinderView_label_text = 2;
        public static int ViewfinderView_label_text_color = 3;
        public static int ViewfinderView_label_text_size = 4;
        public static int ViewfinderView_laser_color = 5;
        public static int ViewfinderView_mask_color = 6;
        public static int ViewfinderView_result_color = 7;
        public static int ViewfinderView_result_point_color = 8;
        public static int ViewfinderView_scankit_cornerColor = 9;
        public static int ViewfinderView_scankit_frameColor = 10;
        public static int ViewfinderView_scankit_frameHeight = 11;
        public static int ViewfinderView_scankit_frameWidth = 12;
        public static int ViewfinderView_scankit_gridColumn = 13;
        public static int ViewfinderView_scankit_gridHeight = 14;
        public static int ViewfinderView_scankit_labelText = 15;
        public static int ViewfinderView_scankit_labelTextColor = 16;
        public static int ViewfinderView_scankit_labelTextLocation = 17;
        public static int ViewfinderView_scankit_labelTextPadding = 18;
        public static int ViewfinderView_scankit_labelTextSize = 19;
        public static int ViewfinderView_scankit_laserColor = 20;
        public static int ViewfinderView_scankit_laserStyle = 21;
        public static int ViewfinderView_scankit_line_anim = 22;
        public static int ViewfinderView_scankit_maskColor = 23;
        public static int ViewfinderView_scankit_resultPointColor = 24;
        public static int ViewfinderView_scankit_showResultPoint = 25;
        public static int ViewfinderView_scankit_titleColor = 26;
        public static int ViewfinderView_scankit_titleSize = 27;
        public static int ViewfinderView_corner_color = 0;

        public static int[] custume_ripple_imageview = {
			2130969278, 2130969279, 2130970082
		};
        public static int custume_ripple_imageview_imageViewWidth = 1;
        public static int custume_ripple_imageview_show_spacing_time = 2;
        public static int custume_ripple_imageview_imageViewHeigth = 0;

    }

}
