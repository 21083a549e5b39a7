package com.pritevo.anycam;

public final class R {

    public static final class drawable {
        public static int asteroid = 0x7f08008b;
        public static int back = 0x7f08008e;
        public static int back_button = 0x7f08008f;
        public static int back_button_1 = 0x7f080090;
        public static int backup_hm = 0x7f080092;
        public static int bg_channels = 0x7f080107;
        public static int bg_channels_select = 0x7f080108;
        public static int bg_cloud_record = 0x7f080109;
        public static int bg_device_background = 0x7f08010a;
        public static int bg_plan_record_normal = 0x7f08010b;
        public static int bg_plan_record_press = 0x7f08010c;
        public static int blog_bg_list_above = 0x7f08010f;
        public static int blog_bg_list_mid = 0x7f080110;
        public static int blog_list_above_nor = 0x7f080111;
        public static int blog_list_above_sel = 0x7f080112;
        public static int blog_list_mid = 0x7f080113;
        public static int blog_list_mid_sel = 0x7f080114;
        public static int bulb = 0x7f08011f;
        public static int bulb_click = 0x7f080120;
        public static int bulb_off = 0x7f080121;
        public static int bulb_on = 0x7f080122;
        public static int button_circle_selector = 0x7f080123;
        public static int button_clear_color_selector = 0x7f080124;
        public static int button_rect_selector = 0x7f080128;
        public static int buttonback = 0x7f080129;
        public static int camera_small = 0x7f08012a;
        public static int camera_small_grey_cn = 0x7f08012b;
        public static int camera_small_pressed = 0x7f08012c;
        public static int cancel_delete = 0x7f08012d;
        public static int cell_indicator_grey = 0x7f08012e;
        public static int cell_indicator_white = 0x7f08012f;
        public static int check_button_checked = 0x7f080130;
        public static int check_button_unchecked = 0x7f080131;
        public static int checkbox_normal = 0x7f080132;
        public static int checkbox_pressed = 0x7f080133;
        public static int checkbox_style = 0x7f080134;
        public static int choice = 0x7f080135;
        public static int chongmandianliang = 0x7f080136;
        public static int circular = 0x7f080137;
        public static int cloors = 0x7f080139;
        public static int cloud = 0x7f08013a;
        public static int cloud_ai = 0x7f08013b;
        public static int cloud_ai_sel = 0x7f08013c;
        public static int cloud_record_disable = 0x7f08013d;
        public static int cloud_record_fc = 0x7f08013e;
        public static int cloud_record_nm = 0x7f08013f;
        public static int control_ptz_down = 0x7f080140;
        public static int control_ptz_left = 0x7f080141;
        public static int control_ptz_right = 0x7f080142;
        public static int control_ptz_up = 0x7f080143;
        public static int copy = 0x7f080144;
        public static int countdown_selector = 0x7f080145;
        public static int credit_car = 0x7f080146;
        public static int credit_card_time = 0x7f080147;
        public static int credit_pwd = 0x7f080148;
        public static int cruise = 0x7f08014f;
        public static int cruise_preese = 0x7f080150;
        public static int cv_bg_material = 0x7f080151;
        public static int decrease = 0x7f080152;
        public static int decrease_pressed = 0x7f080153;
        public static int device_connect_power = 0x7f080159;
        public static int device_next = 0x7f08015a;
        public static int deviceaddap = 0x7f08015b;
        public static int deviceaddbluetooth = 0x7f08015c;
        public static int deviceaddonline = 0x7f08015d;
        public static int deviceaddsound = 0x7f08015e;
        public static int dialog_buttons_border = 0x7f08015f;
        public static int dialog_buttons_border_yes = 0x7f080160;
        public static int dingwei_policy = 0x7f080161;
        public static int edit = 0x7f080165;
        public static int editext_background_shadow = 0x7f080166;
        public static int edittext_border = 0x7f080167;
        public static int email = 0x7f080168;
        public static int eye_cbox = 0x7f080169;
        public static int eye_cbox_40 = 0x7f08016a;
        public static int face_photo_src = 0x7f08016b;
        public static int facecheck = 0x7f08016c;
        public static int facecheck_sel = 0x7f08016d;
        public static int fish180 = 0x7f08016e;
        public static int fish180_preese = 0x7f08016f;
        public static int fish360 = 0x7f080170;
        public static int fish360_preese = 0x7f080171;
        public static int fisheye = 0x7f080172;
        public static int flashlight_off = 0x7f080173;
        public static int flashlight_on = 0x7f080174;
        public static int frame5 = 0x7f080175;
        public static int fresh = 0x7f080176;
        public static int front = 0x7f080177;
        public static int full_screen_small_green = 0x7f080178;
        public static int full_screen_small_grey = 0x7f080179;
        public static int gear = 0x7f08017c;
        public static int guaduan = 0x7f08017d;
        public static int guide_en = 0x7f08017e;
        public static int hb_skip_view_background_circle = 0x7f080180;
        public static int history_button = 0x7f080181;
        public static int horizontal = 0x7f080182;
        public static int huatong_policy = 0x7f080183;
        public static int ic_arrow_back = 0x7f080185;
        public static int ic_bukejian = 0x7f080188;
        public static int ic_bukejian_40 = 0x7f080189;
        public static int ic_channel_1_0 = 0x7f080190;
        public static int ic_channel_2_0 = 0x7f080191;
        public static int ic_channel_2_1 = 0x7f080192;
        public static int ic_channel_2_2 = 0x7f080193;
        public static int ic_channel_2_3 = 0x7f080194;
        public static int ic_channel_3_0 = 0x7f080195;
        public static int ic_channel_3_1 = 0x7f080196;
        public static int ic_channel_3_2 = 0x7f080197;
        public static int ic_chongzhijiaofei = 0x7f080199;
        public static int ic_cloud_checked = 0x7f08019c;
        public static int ic_cloud_normal = 0x7f08019d;
        public static int ic_cloud_pressed = 0x7f08019e;
        public static int ic_cruise_control_normal = 0x7f08019f;
        public static int ic_cruise_control_select = 0x7f0801a0;
        public static int ic_dashboard_black_24dp = 0x7f0801a3;
        public static int ic_dengpao_normal = 0x7f0801a4;
        public static int ic_dengpao_pressed = 0x7f0801a5;
        public static int ic_done_white = 0x7f0801a8;
        public static int ic_duanxin = 0x7f0801aa;
        public static int ic_edit_sim = 0x7f0801ab;
        public static int ic_home_back_32 = 0x7f0801b2;
        public static int ic_home_black_24dp = 0x7f0801b3;
        public static int ic_hot = 0x7f0801b4;
        public static int ic_jingtouqiehuan_normal = 0x7f0801b6;
        public static int ic_jingtouqiehuan_pressed = 0x7f0801b7;
        public static int ic_kejian = 0x7f0801b8;
        public static int ic_kejian_40 = 0x7f0801b9;
        public static int ic_loudianwendu = 0x7f0801bb;
        public static int ic_notifications_black_24dp = 0x7f0801c4;
        public static int ic_ptz_control_normal = 0x7f0801c9;
        public static int ic_ptz_control_select = 0x7f0801ca;
        public static int ic_ptz_dec_normal = 0x7f0801cb;
        public static int ic_ptz_dec_pressed = 0x7f0801cc;
        public static int ic_ptz_inc_normal = 0x7f0801cd;
        public static int ic_ptz_inc_pressed = 0x7f0801ce;
        public static int ic_ptz_point_click_highlight = 0x7f0801cf;
        public static int ic_rela_talk_select = 0x7f0801d0;
        public static int ic_rela_talk_unselector = 0x7f0801d1;
        public static int ic_remote_normal = 0x7f0801d2;
        public static int ic_remote_pressed = 0x7f0801d3;
        public static int ic_shang_normal = 0x7f0801d5;
        public static int ic_shang_pressed = 0x7f0801d6;
        public static int ic_sim_normal = 0x7f0801d7;
        public static int ic_sim_pressed = 0x7f0801d8;
        public static int ic_stream_hd = 0x7f0801da;
        public static int ic_stream_hd_pressed = 0x7f0801db;
        public static int ic_talk_nm = 0x7f0801dc;
        public static int ic_talk_press = 0x7f0801dd;
        public static int ic_talk_pressed = 0x7f0801de;
        public static int ic_video_options_control_normal = 0x7f0801e0;
        public static int ic_video_options_control_select = 0x7f0801e1;
        public static int ic_voice_box_normal = 0x7f0801e3;
        public static int ic_voice_box_pressed = 0x7f0801e4;
        public static int ic_weixin = 0x7f0801e5;
        public static int ic_wushuju = 0x7f0801e7;
        public static int ic_xia_normal = 0x7f0801e8;
        public static int ic_xia_pressed = 0x7f0801e9;
        public static int ic_xiangce = 0x7f0801ea;
        public static int ic_xiangyou = 0x7f0801eb;
        public static int ic_xiangzuo = 0x7f0801ec;
        public static int ic_yonghu = 0x7f0801ed;
        public static int ic_you_normal = 0x7f0801ee;
        public static int ic_you_pressed = 0x7f0801ef;
        public static int ic_youjian = 0x7f0801f0;
        public static int ic_zuo_normal = 0x7f0801f1;
        public static int ic_zuo_pressed = 0x7f0801f2;
        public static int icon_center_pointer = 0x7f0801f4;
        public static int icon_full_screen = 0x7f0801f5;
        public static int icon_full_screen_off = 0x7f0801f6;
        public static int icon_notification_neye3c = 0x7f0801f7;
        public static int icon_unlock = 0x7f0801f8;
        public static int image_placeholder = 0x7f0801f9;
        public static int image_sound_selector = 0x7f0801fa;
        public static int imei_policy = 0x7f0801fb;
        public static int img_about = 0x7f0801fc;
        public static int img_add_ap = 0x7f0801fd;
        public static int img_add_device = 0x7f0801fe;
        public static int img_add_device_hd = 0x7f0801ff;
        public static int img_add_device_wifi = 0x7f080200;
        public static int img_add_qrcode = 0x7f080201;
        public static int img_add_share_device = 0x7f080202;
        public static int img_add_wifi = 0x7f080203;
        public static int img_adddevice = 0x7f080204;
        public static int img_after = 0x7f080205;
        public static int img_aicheck = 0x7f080206;
        public static int img_aicheck_sel = 0x7f080207;
        public static int img_ap_slid = 0x7f080208;
        public static int img_play = 0x7f080209;
        public static int increase = 0x7f08020a;
        public static int increase_pressed = 0x7f08020b;
        public static int item_cloud = 0x7f08020e;
        public static int item_delet = 0x7f08020f;
        public static int item_set = 0x7f080210;
        public static int item_share = 0x7f080211;
        public static int jianbian = 0x7f080213;
        public static int jieting = 0x7f080214;
        public static int lanya_play = 0x7f08030b;
        public static int lanya_policy = 0x7f08030c;
        public static int lianggexinhaoliang = 0x7f08030d;
        public static int linshi = 0x7f08030e;
        public static int lipinka = 0x7f08030f;
        public static int list_close = 0x7f080310;
        public static int list_open = 0x7f080311;
        public static int logout = 0x7f080315;
        public static int lording = 0x7f080316;
        public static int lording_cn = 0x7f080317;
        public static int meiyouchongdian = 0x7f08033b;
        public static int meiyouchongdian_1gexinhao = 0x7f08033c;
        public static int meiyouchongdian_2gexinhao = 0x7f08033d;
        public static int meiyouchongdian_3gexinhao = 0x7f08033e;
        public static int meiyouchongdian_4gexinhao = 0x7f08033f;
        public static int meiyouchongdian_5gexinhao = 0x7f080340;
        public static int menu = 0x7f080341;
        public static int microphone_small_grey_cn = 0x7f080343;
        public static int microphone_small_grey_off_cn = 0x7f080344;
        public static int microphone_small_off = 0x7f080345;
        public static int microphone_small_off_pressed = 0x7f080346;
        public static int microphone_small_on = 0x7f080347;
        public static int microphone_small_on_pressed = 0x7f080348;
        public static int offine = 0x7f08037f;
        public static int ok = 0x7f080380;
        public static int online = 0x7f080381;
        public static int paizhao_policy = 0x7f080382;
        public static int panorama = 0x7f080383;
        public static int panorama_preese = 0x7f080384;
        public static int phonecallnormal = 0x7f080387;
        public static int phonecallselected = 0x7f080388;
        public static int photo = 0x7f080389;
        public static int pillar = 0x7f08038a;
        public static int pillar_preese = 0x7f08038b;
        public static int play = 0x7f08038c;
        public static int play2 = 0x7f08038d;
        public static int play_flow = 0x7f08038e;
        public static int play_light = 0x7f08038f;
        public static int play_no_cloud = 0x7f080390;
        public static int play_remote = 0x7f080391;
        public static int progressbar_mini = 0x7f080393;
        public static int progressbar_mini2 = 0x7f080394;
        public static int progressbar_mini4 = 0x7f080395;
        public static int ptz_360 = 0x7f080396;
        public static int ptz_back = 0x7f080397;
        public static int ptz_control = 0x7f080398;
        public static int ptz_control_pressed = 0x7f080399;
        public static int ptz_dec = 0x7f08039a;
        public static int ptz_dec_normal = 0x7f08039b;
        public static int ptz_dec_pressed = 0x7f08039c;
        public static int ptz_down = 0x7f08039d;
        public static int ptz_down_pressed = 0x7f08039e;
        public static int ptz_far_normal = 0x7f08039f;
        public static int ptz_far_pressed = 0x7f0803a0;
        public static int ptz_focus_far = 0x7f0803a1;
        public static int ptz_focus_near = 0x7f0803a2;
        public static int ptz_inc = 0x7f0803a3;
        public static int ptz_inc_normal = 0x7f0803a4;
        public static int ptz_inc_pressed = 0x7f0803a5;
        public static int ptz_left = 0x7f0803a6;
        public static int ptz_left_pressed = 0x7f0803a7;
        public static int ptz_near_normal = 0x7f0803a8;
        public static int ptz_near_pressed = 0x7f0803a9;
        public static int ptz_number_dec = 0x7f0803aa;
        public static int ptz_number_dec_normal = 0x7f0803ab;
        public static int ptz_number_dec_pressed = 0x7f0803ac;
        public static int ptz_number_inc = 0x7f0803ad;
        public static int ptz_number_inc_normal = 0x7f0803ae;
        public static int ptz_number_inc_pressed = 0x7f0803af;
        public static int ptz_point_add = 0x7f0803b0;
        public static int ptz_right = 0x7f0803b1;
        public static int ptz_right_pressed = 0x7f0803b2;
        public static int ptz_up = 0x7f0803b3;
        public static int ptz_up_pressed = 0x7f0803b4;
        public static int push = 0x7f0803b5;
        public static int push_small = 0x7f0803b7;
        public static int pushmessagelist = 0x7f0803b8;
        public static int qrcode_for_gh_b0c13fab1ec2_1280 = 0x7f0803bd;
        public static int quxiao = 0x7f0803be;
        public static int rectangle = 0x7f0803c2;
        public static int rectangle_presse = 0x7f0803c3;
        public static int redline = 0x7f0803c4;
        public static int remote_pause = 0x7f0803c5;
        public static int remote_resume = 0x7f0803c6;
        public static int reomte_resume = 0x7f0803c7;
        public static int rili = 0x7f0803c8;
        public static int sangexinhaoliang = 0x7f0803c9;
        public static int scan = 0x7f0803ca;
        public static int screenfull = 0x7f0803de;
        public static int screenport = 0x7f0803df;
        public static int selector_camer = 0x7f0803e2;
        public static int selector_checkbox = 0x7f0803e3;
        public static int selector_cloud = 0x7f0803e4;
        public static int selector_cruise_control = 0x7f0803e5;
        public static int selector_decrease = 0x7f0803e6;
        public static int selector_dengpao = 0x7f0803e7;
        public static int selector_full_view = 0x7f0803e8;
        public static int selector_increase = 0x7f0803e9;
        public static int selector_item_bg_color = 0x7f0803ea;
        public static int selector_layout = 0x7f0803eb;
        public static int selector_microphone_off = 0x7f0803ec;
        public static int selector_microphone_on = 0x7f0803ed;
        public static int selector_number_dec = 0x7f0803ee;
        public static int selector_number_inc = 0x7f0803ef;
        public static int selector_press_talk = 0x7f0803f1;
        public static int selector_ptz_control = 0x7f0803f2;
        public static int selector_ptz_dec = 0x7f0803f3;
        public static int selector_ptz_far = 0x7f0803f4;
        public static int selector_ptz_inc = 0x7f0803f5;
        public static int selector_ptz_near = 0x7f0803f6;
        public static int selector_record = 0x7f0803f7;
        public static int selector_rela_talk_ptz = 0x7f0803f8;
        public static int selector_remote = 0x7f0803f9;
        public static int selector_remote_resume = 0x7f0803fa;
        public static int selector_remote_sound = 0x7f0803fb;
        public static int selector_shang = 0x7f0803fc;
        public static int selector_sim = 0x7f0803fd;
        public static int selector_stream_change = 0x7f0803fe;
        public static int selector_switch_sensor = 0x7f0803ff;
        public static int selector_text_color = 0x7f080400;
        public static int selector_video_curise_add_point = 0x7f080401;
        public static int selector_video_options_control = 0x7f080402;
        public static int selector_video_start_curise = 0x7f080403;
        public static int selector_voice_box = 0x7f080404;
        public static int selector_volume_off = 0x7f080405;
        public static int selector_xia = 0x7f080406;
        public static int selector_you = 0x7f080407;
        public static int selector_zoom_dec = 0x7f080408;
        public static int selector_zoom_inc = 0x7f080409;
        public static int selector_zuo = 0x7f08040a;
        public static int shape_dialog_bg = 0x7f08040f;
        public static int shape_rect_gray = 0x7f080410;
        public static int shape_rect_green = 0x7f080411;
        public static int shape_rect_green2 = 0x7f080412;
        public static int shape_rect_green_btn = 0x7f080413;
        public static int share_list = 0x7f080414;
        public static int sigexinhaoliang = 0x7f080415;
        public static int soft_icon = 0x7f08041a;
        public static int soft_loading = 0x7f08041b;
        public static int solid_transparent = 0x7f08041c;
        public static int solid_transparent_black_20 = 0x7f08041d;
        public static int sound0 = 0x7f08041e;
        public static int sound1 = 0x7f08041f;
        public static int sound2 = 0x7f080420;
        public static int sound_touch = 0x7f080421;
        public static int sound_untouch = 0x7f080422;
        public static int sousuo = 0x7f080423;
        public static int ssdk_auth_title_back = 0x7f080424;
        public static int ssdk_back_arr = 0x7f080425;
        public static int ssdk_logo = 0x7f080432;
        public static int ssdk_title_div = 0x7f080479;
        public static int storage = 0x7f08047d;
        public static int success = 0x7f08047e;
        public static int svg_ptz_option = 0x7f08047f;
        public static int svg_ptz_option_selected = 0x7f080480;
        public static int svg_remote_option = 0x7f080481;
        public static int svg_remote_option_selected = 0x7f080482;
        public static int switch0 = 0x7f080483;
        public static int switch00 = 0x7f080484;
        public static int switch_1 = 0x7f080485;
        public static int switch_bg = 0x7f080486;
        public static int switch_bg_1 = 0x7f080487;
        public static int switch_bg_2 = 0x7f080488;
        public static int switch_bg_click = 0x7f080489;
        public static int testlist = 0x7f08048b;
        public static int tian_jia_shebei = 0x7f08048c;
        public static int toggle_btn = 0x7f08048d;
        public static int toggle_btn_checked = 0x7f08048e;
        public static int toggle_btn_unchecked = 0x7f08048f;
        public static int transparent_selector = 0x7f080492;
        public static int unchoice = 0x7f080537;
        public static int update = 0x7f080538;
        public static int user = 0x7f08053f;
        public static int v12_icon = 0x7f080540;
        public static int video_brightness_high_ic = 0x7f080541;
        public static int video_brightness_low_ic = 0x7f080542;
        public static int video_brightness_medium_ic = 0x7f080543;
        public static int video_curise_add_point_disenabled = 0x7f080544;
        public static int video_curise_add_point_normal = 0x7f080545;
        public static int video_curise_add_point_pressed = 0x7f080546;
        public static int video_fast_speed = 0x7f080547;
        public static int video_fast_speed_2_cn = 0x7f080548;
        public static int video_fast_speed_4_cn = 0x7f080549;
        public static int video_hd_click_cn = 0x7f08054a;
        public static int video_hd_cn = 0x7f08054b;
        public static int video_lock_close_ic = 0x7f08054c;
        public static int video_lock_open_ic = 0x7f08054d;
        public static int video_normal_speed_cn = 0x7f08054e;
        public static int video_normal_speed_select_cn = 0x7f08054f;
        public static int video_progress_ball_bg = 0x7f080550;
        public static int video_progress_bg = 0x7f080551;
        public static int video_schedule_forward_ic = 0x7f080552;
        public static int video_schedule_rewind_ic = 0x7f080553;
        public static int video_small_grey = 0x7f080554;
        public static int video_small_grey_cn = 0x7f080555;
        public static int video_small_grey_off = 0x7f080556;
        public static int video_small_grey_off_cn = 0x7f080557;
        public static int video_small_off = 0x7f080558;
        public static int video_small_on = 0x7f080559;
        public static int video_start_curise_normal = 0x7f08055a;
        public static int video_start_curise_pressed = 0x7f08055b;
        public static int video_volume_high_ic = 0x7f08055c;
        public static int video_volume_low_ic = 0x7f08055d;
        public static int video_volume_medium_ic = 0x7f08055e;
        public static int video_volume_mute_ic = 0x7f08055f;
        public static int videocam_ic = 0x7f080560;
        public static int volume_small_grey_off = 0x7f080563;
        public static int volume_small_grey_off_cn = 0x7f080564;
        public static int volume_small_grey_off_preesed = 0x7f080565;
        public static int volume_small_grey_on = 0x7f080566;
        public static int volume_small_grey_on_preesed = 0x7f080567;
        public static int volume_small_grey_on_preesed_cn = 0x7f080568;
        public static int vrmode = 0x7f080569;
        public static int vrmode_preese = 0x7f08056a;
        public static int w1 = 0x7f08056b;
        public static int w10 = 0x7f08056c;
        public static int w11 = 0x7f08056d;
        public static int w12 = 0x7f08056e;
        public static int w13 = 0x7f08056f;
        public static int w2 = 0x7f080570;
        public static int w3 = 0x7f080571;
        public static int w4 = 0x7f080572;
        public static int w5 = 0x7f080573;
        public static int w6 = 0x7f080574;
        public static int w7 = 0x7f080575;
        public static int w8 = 0x7f080576;
        public static int w9 = 0x7f080577;
        public static int wechat = 0x7f080578;
        public static int wechat_login = 0x7f080579;
        public static int wechatmoments = 0x7f08057a;
        public static int weixin_share = 0x7f08057b;
        public static int wenjian_policy = 0x7f08057c;
        public static int wheel_val = 0x7f08057d;
        public static int wide = 0x7f08057e;
        public static int wifi_level_high = 0x7f08057f;
        public static int wifi_level_low = 0x7f080580;
        public static int wifi_xinhaoliang = 0x7f080581;
        public static int wugexinhaoliang = 0x7f080582;
        public static int xlistview_arrow = 0x7f080583;
        public static int yigexinhaoliang = 0x7f080584;
        public static int zhengzaichongdian = 0x7f080585;
        public static int zhengzaichongdian_1gexinhao = 0x7f080586;
        public static int zhengzaichongdian_2gexinhao = 0x7f080587;
        public static int zhengzaichongdian_3gexinhao = 0x7f080588;
        public static int zhengzaichongdian_4gexinhao = 0x7f080589;
        public static int zhengzaichongdian_5gexinhao = 0x7f08058a;
        public static int zoom_dec = 0x7f08058b;
        public static int zoom_dec_pressed = 0x7f08058c;
        public static int zoom_inc = 0x7f08058d;
        public static int zoom_inc_pressed = 0x7f08058e;

        private drawable() {}
    }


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
