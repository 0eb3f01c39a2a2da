package com.sohu.focus.customerfollowup;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int anim_fade_in = 0x7f04000c;

        public static final int anim_fade_out = 0x7f04000d;

        public static final int bottom_dialog_in_320 = 0x7f04000e;

        public static final int bottom_dialog_in_custom = 0x7f04000f;

        public static final int bottom_dialog_out_320 = 0x7f040010;

        public static final int bottom_dialog_out_custom = 0x7f040011;

        public static final int center_dialog_in_320 = 0x7f04001e;

        public static final int center_dialog_out_320 = 0x7f04001f;

        public static final int custom_picture_anim_enter = 0x7f040020;

        public static final int custom_picture_anim_exit = 0x7f040021;

        public static final int default_anim_out = 0x7f040022;
    }

    public static final class array {
        private array() {}

        public static final int chinese_week_string_array = 0x7f030002;

        public static final int initial_slider_values = 0x7f030005;

        public static final int reply_entries = 0x7f03000b;

        public static final int reply_values = 0x7f03000c;
    }

    public static final class attr {
        private attr() {}

        /**
         * 水印的角度
         */
        public static final int angle = 0x7f010037;

        /**
         * The Auto fit size.
         * 滚轮是否自动拉伸
         */
        public static final int autoFitSize = 0x7f010045;

        /**
         * 形状的填充色
         */
        public static final int backgroundColor = 0x7f01004d;

        /**
         * 徽章背景媒体。 它可以是渐变，纯色或可绘制的。
         */
        public static final int badgeBackground = 0x7f010057;

        /**
         * 徽章图标媒体。 它可以是可绘制的或纯色的。
         */
        public static final int badgeIcon = 0x7f010059;

        /**
         * 徽章文字与边框之间的填充。 正圆时应是徽章半径的两倍。
         */
        public static final int badgePadding = 0x7f01005a;

        /**
         * 徽章半径
         */
        public static final int badgeRadius = 0x7f01005b;

        /**
         * 是否允许点击点事件
         */
        public static final int clickable = 0x7f0100d5;

        /**
         * 全部角角半径
         */
        public static final int cornerAll = 0x7f010119;

        /**
         * 左下角角半径
         */
        public static final int cornerLeftBottom = 0x7f01011f;

        /**
         * 左侧(两个角角)半径
         */
        public static final int cornerLeftSide = 0x7f010120;

        /**
         * 左上角角半径
         */
        public static final int cornerLeftTop = 0x7f010121;

        /**
         * 右下角角半径
         */
        public static final int cornerRightBottom = 0x7f010123;

        /**
         * 右侧(两个角角)半径
         */
        public static final int cornerRightSide = 0x7f010124;

        /**
         * 右上角角半径
         */
        public static final int cornerRightTop = 0x7f010125;

        /**
         * The Curved.
         * 滚轮是否有弯曲效果
         */
        public static final int curved = 0x7f010138;

        /**
         * 虚线之间的间隔
         */
        public static final int dashLineGap = 0x7f010143;

        /**
         * 虚线的线长
         */
        public static final int dashLineWidth = 0x7f010144;

        /**
         * The Font name.
         * 水印的字体名字
         */
        public static final int fontName = 0x7f0101c7;

        /**
         * Hl angle int.
         * 线性渐变角度
         */
        public static final int hl_angle = 0x7f0101ec;

        /**
         * Hl bind text view int.
         * 绑定子View，更换状态，更换背景
         */
        public static final int hl_bindTextView = 0x7f0101ed;

        /**
         * Hl center color int.
         * 线性渐变中心色
         */
        public static final int hl_centerColor = 0x7f0101ee;

        /**
         * Hl corner radius int.
         * 圆角半径
         */
        public static final int hl_cornerRadius = 0x7f0101ef;

        /**
         * Hl corner radius left bottom int.
         * 左下圆角半径
         */
        public static final int hl_cornerRadius_leftBottom = 0x7f0101f0;

        /**
         * Hl corner radius left top int.
         * 左上圆角半径
         */
        public static final int hl_cornerRadius_leftTop = 0x7f0101f1;

        /**
         * Hl corner radius right bottom int.
         * 右下圆角半径
         */
        public static final int hl_cornerRadius_rightBottom = 0x7f0101f2;

        /**
         * Hl corner radius right top int.
         * 右上圆角半径
         */
        public static final int hl_cornerRadius_rightTop = 0x7f0101f3;

        /**
         * Hl end color int.
         * 线性渐变终止色
         */
        public static final int hl_endColor = 0x7f0101f4;

        /**
         * Hl layout background int.
         * 背景，也可以在背景xml里面编写selector/layer/shape/vector都行
         */
        public static final int hl_layoutBackground = 0x7f0101f5;

        public static final int hl_layoutBackground_clickFalse = 0x7f0101f6;

        /**
         * Hl layout background true int.
         * 选中之后背景色
         */
        public static final int hl_layoutBackground_true = 0x7f0101f7;

        /**
         * Hl shadow color int.
         * 阴影颜色
         */
        public static final int hl_shadowColor = 0x7f0101f8;

        /**
         * Hl shadow hidden int.
         * 隐藏阴影
         */
        public static final int hl_shadowHidden = 0x7f0101f9;

        /**
         * Hl shadow hidden bottom int.
         * 隐藏下方阴影
         */
        public static final int hl_shadowHiddenBottom = 0x7f0101fa;

        /**
         * Hl shadow hidden left int.
         * 隐藏左侧阴影
         */
        public static final int hl_shadowHiddenLeft = 0x7f0101fb;

        /**
         * Hl shadow hidden right int.
         * 隐藏右侧阴影
         */
        public static final int hl_shadowHiddenRight = 0x7f0101fc;

        /**
         * Hl shadow hidden top int.
         * 隐藏上方阴影
         */
        public static final int hl_shadowHiddenTop = 0x7f0101fd;

        /**
         * Hl shadow limit int.
         * 阴影的范围
         */
        public static final int hl_shadowLimit = 0x7f0101fe;

        /**
         * Hl shadow offset x int.
         * 正负，可以看那个边阴影大一些
         */
        public static final int hl_shadowOffsetX = 0x7f0101ff;

        /**
         * Hl shadow offset y int.
         * 正负，可以看那个边阴影大一些
         */
        public static final int hl_shadowOffsetY = 0x7f010200;

        /**
         * Hl shadow symmetry boolean.
         * 四边阴影
         */
        public static final int hl_shadowSymmetry = 0x7f010201;

        /**
         * Hl shape mode int.
         * 矩形，椭圆，线
         */
        public static final int hl_shapeMode = 0x7f010202;

        /**
         * Hl start color int.
         * 线性渐变起始色
         */
        public static final int hl_startColor = 0x7f010203;

        /**
         * Hl stroke color int.
         * 边框颜色
         */
        public static final int hl_strokeColor = 0x7f010204;

        /**
         * Hl stroke color int.
         * 选中后边框颜色
         */
        public static final int hl_strokeColor_true = 0x7f010205;

        /**
         * Hl stroke with int.
         * 边框宽度
         */
        public static final int hl_strokeWith = 0x7f010206;

        /**
         * Hl stroke dash dash gap int.
         * 虚线的间距
         */
        public static final int hl_stroke_dashGap = 0x7f010207;

        /**
         * Hl stroke dash width int.
         * 虚线宽度
         */
        public static final int hl_stroke_dashWidth = 0x7f010208;

        /**
         * Hl text int.
         * 文字View扩展
         */
        public static final int hl_text = 0x7f010209;

        /**
         * Hl text color int.
         * 文字颜色
         */
        public static final int hl_textColor = 0x7f01020a;

        /**
         * Hl text color int.
         * 选中后文字颜色
         */
        public static final int hl_textColor_true = 0x7f01020b;

        /**
         * Hl text int.
         * 选中后文字内容
         */
        public static final int hl_text_true = 0x7f01020c;

        public static final int isCyclic = 0x7f01022c;

        public static final int itemHeight = 0x7f010232;

        public static final int preferredMaxOffsetItemCount = 0x7f01036a;

        /**
         * The Riv border color.
         */
        public static final int riv_border_color = 0x7f010394;

        /**
         * The Riv border width.
         */
        public static final int riv_border_width = 0x7f010395;

        /**
         * The Riv corner radius.
         */
        public static final int riv_corner_radius = 0x7f010396;

        /**
         * The Riv corner radius bottom left.
         */
        public static final int riv_corner_radius_bottom_left = 0x7f010397;

        /**
         * The Riv corner radius bottom right.
         */
        public static final int riv_corner_radius_bottom_right = 0x7f010398;

        /**
         * The Riv corner radius top left.
         */
        public static final int riv_corner_radius_top_left = 0x7f010399;

        /**
         * The Riv corner radius top right.
         */
        public static final int riv_corner_radius_top_right = 0x7f01039a;

        /**
         * The Riv mutate background.
         */
        public static final int riv_mutate_background = 0x7f01039b;

        /**
         * The Riv oval.
         */
        public static final int riv_oval = 0x7f01039c;

        /**
         * The Riv tile mode.
         */
        public static final int riv_tile_mode = 0x7f01039d;

        /**
         * The Riv tile mode x.
         */
        public static final int riv_tile_mode_x = 0x7f01039e;

        /**
         * The Riv tile mode y.
         */
        public static final int riv_tile_mode_y = 0x7f01039f;

        /**
         * 形状的边线颜色
         */
        public static final int strokeLineColor = 0x7f010451;

        /**
         * 形状的边线宽度
         */
        public static final int strokeLineWidth = 0x7f010452;

        /**
         * 水印的文字
         */
        public static final int text = 0x7f01048b;

        /**
         * 文字的颜色
         */
        public static final int textColor = 0x7f0104a8;

        /**
         * 文字的字体大小
         */
        public static final int textSize = 0x7f0104b4;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060022;

        public static final int black_10 = 0x7f060023;

        public static final int black_50 = 0x7f060024;

        public static final int black_68 = 0x7f060025;

        public static final int black_70 = 0x7f060026;

        public static final int colorAccent = 0x7f060035;

        public static final int colorPrimary = 0x7f060036;

        public static final int colorPrimaryDark = 0x7f060037;

        public static final int color_12C2C1 = 0x7f060038;

        public static final int color_1347E4 = 0x7f060039;

        public static final int color_134AED = 0x7f06003a;

        public static final int color_134AED_10 = 0x7f06003b;

        public static final int color_134AED_14 = 0x7f06003c;

        public static final int color_134AED_50 = 0x7f06003d;

        public static final int color_134AED_70 = 0x7f06003e;

        public static final int color_134AED_9 = 0x7f06003f;

        public static final int color_1890FF = 0x7f060040;

        public static final int color_1F40FF = 0x7f060041;

        public static final int color_222222 = 0x7f060042;

        public static final int color_333333 = 0x7f060043;

        public static final int color_3355CC = 0x7f060044;

        public static final int color_44CCAA = 0x7f060045;

        public static final int color_44CCAA_14 = 0x7f060046;

        public static final int color_55CCFF = 0x7f060047;

        public static final int color_666666 = 0x7f060048;

        public static final int color_66ccff = 0x7f060049;

        public static final int color_7777FF = 0x7f06004a;

        public static final int color_7788BB = 0x7f06004b;

        public static final int color_7788BB_15 = 0x7f06004c;

        public static final int color_7788BB_50 = 0x7f06004d;

        public static final int color_798FB1_8 = 0x7f06004e;

        public static final int color_88AADD = 0x7f06004f;

        public static final int color_999999 = 0x7f060050;

        public static final int color_999999_50 = 0x7f060051;

        public static final int color_9999AA = 0x7f060052;

        public static final int color_9EA8AF = 0x7f060053;

        public static final int color_9EA8AF_14 = 0x7f060054;

        public static final int color_A1B7F8 = 0x7f060055;

        public static final int color_BBBBBB = 0x7f060056;

        public static final int color_D5D5D5 = 0x7f060057;

        public static final int color_D8D8D8 = 0x7f060058;

        public static final int color_DDDDDD = 0x7f060059;

        public static final int color_E2E9F4 = 0x7f06005a;

        public static final int color_E5E5E5 = 0x7f06005b;

        public static final int color_EE4433 = 0x7f06005c;

        public static final int color_EEEEEE = 0x7f06005d;

        public static final int color_F5F7FA = 0x7f06005e;

        public static final int color_FACC14 = 0x7f06005f;

        public static final int color_FB7C47 = 0x7f060060;

        public static final int color_FF6461 = 0x7f060061;

        public static final int color_FF6633 = 0x7f060062;

        public static final int color_FF8877 = 0x7f060063;

        public static final int color_FFA433 = 0x7f060064;

        public static final int color_FFA433_14 = 0x7f060065;

        public static final int color_error = 0x7f060066;

        public static final int color_ff4433 = 0x7f060067;

        public static final int color_grey = 0x7f060068;

        public static final int default_shadow_color = 0x7f060071;

        public static final int default_shadowback_color = 0x7f060072;

        /**
         * 文字颜色
         */
        public static final int default_textColor = 0x7f060073;

        public static final int transparent = 0x7f060169;

        public static final int white = 0x7f06018f;

        public static final int white_70 = 0x7f060190;

        public static final int color_2C68FF = 0x7f060191;

        public static final int color_BFBFBF = 0x7f060192;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dp_0 = 0x7f070090;

        public static final int dp_15 = 0x7f070091;

        public static final int dp_5 = 0x7f070092;
    }

    public static final class drawable {
        private drawable() {}

        public static final int anim_focus_loading = 0x7f080055;

        public static final int anim_loading_process = 0x7f080056;

        public static final int background_toast = 0x7f08005a;

        public static final int bg_assign_client_card = 0x7f08005b;

        public static final int bg_assign_select_hint = 0x7f08005c;

        public static final int bg_badge_multi = 0x7f08005d;

        public static final int bg_badge_single = 0x7f08005e;

        public static final int bg_batch_text = 0x7f08005f;

        public static final int bg_batch_text_err = 0x7f080060;

        public static final int bg_channel_page = 0x7f080061;

        public static final int bg_channel_statistics = 0x7f080062;

        public static final int bg_chart_list_error = 0x7f080063;

        public static final int bg_chat_list_default = 0x7f080064;

        public static final int bg_chat_list_video = 0x7f080065;

        public static final int bg_chat_list_video_icon = 0x7f080066;

        public static final int bg_client_btn_round = 0x7f080067;

        public static final int bg_client_confirm_round = 0x7f080068;

        public static final int bg_client_confirm_round_enable_no = 0x7f080069;

        public static final int bg_client_detail_empty = 0x7f08006a;

        public static final int bg_client_funnel = 0x7f08006b;

        public static final int bg_client_header_selected = 0x7f08006c;

        public static final int bg_client_refresh = 0x7f08006d;

        public static final int bg_client_search_stroke = 0x7f08006e;

        public static final int bg_client_status_tag = 0x7f08006f;

        public static final int bg_client_status_tag_round = 0x7f080070;

        public static final int bg_client_top = 0x7f080071;

        public static final int bg_common_card = 0x7f080072;

        public static final int bg_common_card_bottom = 0x7f080073;

        public static final int bg_common_card_top = 0x7f080074;

        public static final int bg_contract_status = 0x7f080075;

        public static final int bg_deposit_status_close = 0x7f080076;

        public static final int bg_deposit_status_valid = 0x7f080077;

        public static final int bg_dimension_layout = 0x7f080078;

        public static final int bg_dimension_selected = 0x7f080079;

        public static final int bg_dimension_unselected = 0x7f08007a;

        public static final int bg_empty = 0x7f08007b;

        public static final int bg_estate_merge = 0x7f08007c;

        public static final int bg_estate_separate = 0x7f08007d;

        public static final int bg_fill_btn_disabled = 0x7f08007e;

        public static final int bg_fill_btn_light = 0x7f08007f;

        public static final int bg_fill_btn_normal = 0x7f080080;

        public static final int bg_gradient_home_page = 0x7f080081;

        public static final int bg_home_page = 0x7f080082;

        public static final int bg_home_page_divider_line = 0x7f080083;

        public static final int bg_home_page_new = 0x7f080084;

        public static final int bg_home_switch_round = 0x7f080085;

        public static final int bg_indicator_card_top = 0x7f080086;

        public static final int bg_loading_round = 0x7f080087;

        public static final int bg_manager_statistics = 0x7f080088;

        public static final int bg_marker_round = 0x7f080089;

        public static final int bg_plan_preview = 0x7f08008a;

        public static final int bg_plan_section_title = 0x7f08008b;

        public static final int bg_plan_section_title_five = 0x7f08008c;

        public static final int bg_role_round = 0x7f08008d;

        public static final int bg_tab_statistics = 0x7f08008e;

        public static final int bg_time_selected = 0x7f08008f;

        public static final int bg_time_unselected = 0x7f080090;

        public static final int bg_underline_statistics = 0x7f080091;

        public static final int bg_underline_statistics_white = 0x7f080092;

        public static final int bg_underline_title = 0x7f080093;

        public static final int bg_update_dialog = 0x7f080094;

        public static final int bg_work = 0x7f080095;

        public static final int border_1_px = 0x7f080096;

        public static final int border_client_relation = 0x7f080097;

        public static final int border_subscription_status = 0x7f080098;

        public static final int border_subscription_type = 0x7f080099;

        public static final int border_text_retry = 0x7f08009a;

        public static final int client_index_1 = 0x7f0800a3;

        public static final int client_index_2 = 0x7f0800a4;

        public static final int client_index_3 = 0x7f0800a5;

        public static final int client_index_4 = 0x7f0800a6;

        public static final int client_index_5 = 0x7f0800a7;

        public static final int client_index_6 = 0x7f0800a8;

        public static final int drawable_divider = 0x7f0800b3;

        public static final int drawable_item_decoration = 0x7f0800b4;

        public static final int focus_loading_00 = 0x7f0800b5;

        public static final int focus_loading_01 = 0x7f0800b6;

        public static final int focus_loading_02 = 0x7f0800b7;

        public static final int focus_loading_03 = 0x7f0800b8;

        public static final int focus_loading_04 = 0x7f0800b9;

        public static final int focus_loading_05 = 0x7f0800ba;

        public static final int focus_loading_06 = 0x7f0800bb;

        public static final int focus_loading_07 = 0x7f0800bc;

        public static final int focus_loading_08 = 0x7f0800bd;

        public static final int focus_loading_09 = 0x7f0800be;

        public static final int focus_loading_10 = 0x7f0800bf;

        public static final int focus_loading_11 = 0x7f0800c0;

        public static final int focus_loading_12 = 0x7f0800c1;

        public static final int focus_loading_13 = 0x7f0800c2;

        public static final int focus_loading_14 = 0x7f0800c3;

        public static final int focus_loading_15 = 0x7f0800c4;

        public static final int focus_loading_16 = 0x7f0800c5;

        public static final int focus_loading_17 = 0x7f0800c6;

        public static final int focus_loading_18 = 0x7f0800c7;

        public static final int focus_loading_19 = 0x7f0800c8;

        public static final int focus_loading_20 = 0x7f0800c9;

        public static final int focus_loading_21 = 0x7f0800ca;

        public static final int focus_loading_22 = 0x7f0800cb;

        public static final int focus_loading_23 = 0x7f0800cc;

        public static final int focus_loading_24 = 0x7f0800cd;

        public static final int focus_loading_25 = 0x7f0800ce;

        public static final int ic_question = 0x7f0800d6;

        public static final int icon_abandon_client = 0x7f0800d7;

        public static final int icon_add_client = 0x7f0800d8;

        public static final int icon_add_group = 0x7f0800d9;

        public static final int icon_add_joint_client = 0x7f0800da;

        public static final int icon_add_joint_client_explain = 0x7f0800db;

        public static final int icon_agency = 0x7f0800dc;

        public static final int icon_ai_name_card = 0x7f0800dd;

        public static final int icon_alert_recycle_client = 0x7f0800de;

        public static final int icon_approval_center = 0x7f0800df;

        public static final int icon_back_white = 0x7f0800e0;

        public static final int icon_bardge_control = 0x7f0800e1;

        public static final int icon_bardge_initialed = 0x7f0800e2;

        public static final int icon_bardge_pre_control = 0x7f0800e3;

        public static final int icon_bardge_signed = 0x7f0800e4;

        public static final int icon_bardge_sold = 0x7f0800e5;

        public static final int icon_bardge_subscribed = 0x7f0800e6;

        public static final int icon_battery_1 = 0x7f0800e7;

        public static final int icon_battery_2 = 0x7f0800e8;

        public static final int icon_battery_3 = 0x7f0800e9;

        public static final int icon_battery_4 = 0x7f0800ea;

        public static final int icon_battery_5 = 0x7f0800eb;

        public static final int icon_broker = 0x7f0800ec;

        public static final int icon_call_result_failed_default = 0x7f0800ed;

        public static final int icon_call_result_failed_selected = 0x7f0800ee;

        public static final int icon_call_result_failed_unselected = 0x7f0800ef;

        public static final int icon_call_result_no_call_default = 0x7f0800f0;

        public static final int icon_call_result_no_call_selected = 0x7f0800f1;

        public static final int icon_call_result_no_call_unselected = 0x7f0800f2;

        public static final int icon_call_result_success_default = 0x7f0800f3;

        public static final int icon_call_result_success_selected = 0x7f0800f4;

        public static final int icon_call_result_success_unselected = 0x7f0800f5;

        public static final int icon_card_connect = 0x7f0800f6;

        public static final int icon_card_disconnect = 0x7f0800f7;

        public static final int icon_change_build = 0x7f0800f8;

        public static final int icon_channel = 0x7f0800f9;

        public static final int icon_channel_analysis = 0x7f0800fa;

        public static final int icon_chart_list_video = 0x7f0800fb;

        public static final int icon_circle_normal = 0x7f0800fc;

        public static final int icon_circle_selected = 0x7f0800fd;

        public static final int icon_client_analysis = 0x7f0800fe;

        public static final int icon_client_assign_all_selected = 0x7f0800ff;

        public static final int icon_client_assign_all_unselected = 0x7f080100;

        public static final int icon_client_assign_batch_select = 0x7f080101;

        public static final int icon_client_assign_item_no_all_selected = 0x7f080102;

        public static final int icon_client_assign_item_selected = 0x7f080103;

        public static final int icon_client_assign_item_unselected = 0x7f080104;

        public static final int icon_client_assign_no_all_selected = 0x7f080105;

        public static final int icon_client_assign_unselectable = 0x7f080106;

        public static final int icon_client_checkbox_unselect = 0x7f080107;

        public static final int icon_client_clear = 0x7f080108;

        public static final int icon_client_consultant_belong_alert = 0x7f080109;

        public static final int icon_client_filter_sort = 0x7f08010a;

        public static final int icon_client_follow_list_chat = 0x7f08010b;

        public static final int icon_client_mark_active_client = 0x7f08010c;

        public static final int icon_client_mark_invalid_client = 0x7f08010d;

        public static final int icon_client_mark_need_follow = 0x7f08010e;

        public static final int icon_client_mark_not_mark = 0x7f08010f;

        public static final int icon_client_no_network = 0x7f080110;

        public static final int icon_client_phone_hide_hint = 0x7f080111;

        public static final int icon_client_plan = 0x7f080112;

        public static final int icon_client_pub_pool = 0x7f080113;

        public static final int icon_client_search = 0x7f080114;

        public static final int icon_client_search_delete = 0x7f080115;

        public static final int icon_client_status_selected = 0x7f080116;

        public static final int icon_client_status_start = 0x7f080117;

        public static final int icon_client_status_unseleeted = 0x7f080118;

        public static final int icon_client_subscription_link = 0x7f080119;

        public static final int icon_consultant = 0x7f08011a;

        public static final int icon_consuluant_analysis = 0x7f08011b;

        public static final int icon_contact_client = 0x7f08011c;

        public static final int icon_copper = 0x7f08011d;

        public static final int icon_copy = 0x7f08011e;

        public static final int icon_copywriting_assist = 0x7f08011f;

        public static final int icon_data_sum = 0x7f080120;

        public static final int icon_dialog_loading = 0x7f080121;

        public static final int icon_distribute_welfare = 0x7f080122;

        public static final int icon_edit_profile = 0x7f080123;

        public static final int icon_estate_analysis = 0x7f080124;

        public static final int icon_estate_filter_empty = 0x7f080125;

        public static final int icon_estate_lock = 0x7f080126;

        public static final int icon_estate_more_select = 0x7f080127;

        public static final int icon_estate_more_unselect = 0x7f080128;

        public static final int icon_estate_setting = 0x7f080129;

        public static final int icon_estate_sort = 0x7f08012a;

        public static final int icon_estate_sort_selected = 0x7f08012b;

        public static final int icon_estate_switch = 0x7f08012c;

        public static final int icon_estate_switch_grid = 0x7f08012d;

        public static final int icon_estate_switch_grid_unselected = 0x7f08012e;

        public static final int icon_estate_switch_unselected = 0x7f08012f;

        public static final int icon_estate_tab_grid = 0x7f080130;

        public static final int icon_estate_tab_list = 0x7f080131;

        public static final int icon_eye_close = 0x7f080132;

        public static final int icon_eye_open = 0x7f080133;

        public static final int icon_filter_add_group = 0x7f080134;

        public static final int icon_filter_reset = 0x7f080135;

        public static final int icon_filter_text_selected = 0x7f080136;

        public static final int icon_filter_text_selected_disable = 0x7f080137;

        public static final int icon_filter_title_selected = 0x7f080138;

        public static final int icon_filter_title_selected_disable = 0x7f080139;

        public static final int icon_filter_title_selected_part = 0x7f08013a;

        public static final int icon_filter_title_selected_part_disable = 0x7f08013b;

        public static final int icon_filter_title_unselectable = 0x7f08013c;

        public static final int icon_filter_title_unselected = 0x7f08013d;

        public static final int icon_flash_light_off = 0x7f08013e;

        public static final int icon_flash_light_on = 0x7f08013f;

        public static final int icon_follow_edit = 0x7f080140;

        public static final int icon_follow_phone = 0x7f080141;

        public static final int icon_follow_recycle_countdown = 0x7f080142;

        public static final int icon_font_a = 0x7f080143;

        public static final int icon_gender_selected = 0x7f080144;

        public static final int icon_gender_unselected = 0x7f080145;

        public static final int icon_get_poster = 0x7f080146;

        public static final int icon_group_all = 0x7f080147;

        public static final int icon_group_custom = 0x7f080148;

        public static final int icon_group_edit = 0x7f080149;

        public static final int icon_group_invalid = 0x7f08014a;

        public static final int icon_group_need_follow = 0x7f08014b;

        public static final int icon_group_setting = 0x7f08014c;

        public static final int icon_group_unmarked = 0x7f08014d;

        public static final int icon_group_valid = 0x7f08014e;

        public static final int icon_has_no_right = 0x7f08014f;

        public static final int icon_house_analysis = 0x7f080150;

        public static final int icon_incoming_call_failed = 0x7f080151;

        public static final int icon_incoming_call_success = 0x7f080152;

        public static final int icon_increase_need_follow = 0x7f080153;

        public static final int icon_intent_urgent = 0x7f080154;

        public static final int icon_intent_urgent_high = 0x7f080155;

        public static final int icon_joint_client_add = 0x7f080156;

        public static final int icon_joint_client_explain = 0x7f080157;

        public static final int icon_label = 0x7f080158;

        public static final int icon_launcher = 0x7f080159;

        public static final int icon_loading = 0x7f08015a;

        public static final int icon_lock = 0x7f08015b;

        public static final int icon_lock_estate_list = 0x7f08015c;

        public static final int icon_login_selected = 0x7f08015d;

        public static final int icon_login_unselect = 0x7f08015e;

        public static final int icon_logout = 0x7f08015f;

        public static final int icon_manager_copy = 0x7f080160;

        public static final int icon_manager_home_bg = 0x7f080161;

        public static final int icon_me_ai_business_card = 0x7f080162;

        public static final int icon_me_building = 0x7f080163;

        public static final int icon_me_get_customer_poster = 0x7f080164;

        public static final int icon_me_get_customer_utils = 0x7f080165;

        public static final int icon_me_role = 0x7f080166;

        public static final int icon_me_send_action = 0x7f080167;

        public static final int icon_me_share_building = 0x7f080168;

        public static final int icon_medal = 0x7f080169;

        public static final int icon_message = 0x7f08016a;

        public static final int icon_message_empty = 0x7f08016b;

        public static final int icon_message_new = 0x7f08016c;

        public static final int icon_no_right = 0x7f08016d;

        public static final int icon_nowifi = 0x7f08016e;

        public static final int icon_outgoing_call_failed = 0x7f08016f;

        public static final int icon_outgoing_call_success = 0x7f080170;

        public static final int icon_overdue_return_visit = 0x7f080171;

        public static final int icon_page_error = 0x7f080172;

        public static final int icon_perfect_info = 0x7f080173;

        public static final int icon_phone_call = 0x7f080174;

        public static final int icon_phone_illegal_alert = 0x7f080175;

        public static final int icon_plan_name_suffix = 0x7f080176;

        public static final int icon_plan_preview_item = 0x7f080177;

        public static final int icon_plan_title = 0x7f080178;

        public static final int icon_player_pause = 0x7f080179;

        public static final int icon_player_playing = 0x7f08017a;

        public static final int icon_plus_style_1 = 0x7f08017b;

        public static final int icon_plus_style_2 = 0x7f08017c;

        public static final int icon_pre_control = 0x7f08017d;

        public static final int icon_pre_control_all_select = 0x7f08017e;

        public static final int icon_pre_control_enable = 0x7f08017f;

        public static final int icon_pre_control_estate_select = 0x7f080180;

        public static final int icon_pre_control_part_select = 0x7f080181;

        public static final int icon_pre_control_unselect = 0x7f080182;

        public static final int icon_project_manager = 0x7f080183;

        public static final int icon_radio_checked = 0x7f080184;

        public static final int icon_radio_checked_gray = 0x7f080185;

        public static final int icon_radio_default = 0x7f080186;

        public static final int icon_rank_1 = 0x7f080187;

        public static final int icon_rank_2 = 0x7f080188;

        public static final int icon_rank_3 = 0x7f080189;

        public static final int icon_rank_arrow = 0x7f08018a;

        public static final int icon_relation_add = 0x7f08018b;

        public static final int icon_remark = 0x7f08018c;

        public static final int icon_sales_manager = 0x7f08018d;

        public static final int icon_sales_message = 0x7f08018e;

        public static final int icon_sand_title = 0x7f08018f;

        public static final int icon_sand_trace = 0x7f080190;

        public static final int icon_scan_black = 0x7f080191;

        public static final int icon_scan_qrcode = 0x7f080192;

        public static final int icon_scan_qrcode_album = 0x7f080193;

        public static final int icon_scan_qrcode_back = 0x7f080194;

        public static final int icon_scan_qrcode_img = 0x7f080195;

        public static final int icon_scan_with_radius = 0x7f080196;

        public static final int icon_select_unenable = 0x7f080197;

        public static final int icon_share_house = 0x7f080198;

        public static final int icon_silver = 0x7f080199;

        public static final int icon_smart_call = 0x7f08019a;

        public static final int icon_soon_recycle = 0x7f08019b;

        public static final int icon_sort_222222 = 0x7f08019c;

        public static final int icon_source = 0x7f08019d;

        public static final int icon_splash_logo = 0x7f08019e;

        public static final int icon_statistical_analysis_divider = 0x7f08019f;

        public static final int icon_statistical_analysis_next = 0x7f0801a0;

        public static final int icon_statistical_analysis_setting = 0x7f0801a1;

        public static final int icon_statistics_broker = 0x7f0801a2;

        public static final int icon_statistics_channel = 0x7f0801a3;

        public static final int icon_statistics_client = 0x7f0801a4;

        public static final int icon_statistics_house_source = 0x7f0801a5;

        public static final int icon_statistics_visitor_head = 0x7f0801a6;

        public static final int icon_super_manager = 0x7f0801a7;

        public static final int icon_tag_delete = 0x7f0801a8;

        public static final int icon_task_analysis = 0x7f0801a9;

        public static final int icon_three_point_more = 0x7f0801aa;

        public static final int icon_three_point_more_selected = 0x7f0801ab;

        public static final int icon_time_arrow_left = 0x7f0801ac;

        public static final int icon_time_arrow_right = 0x7f0801ad;

        public static final int icon_title_bar_back = 0x7f0801ae;

        public static final int icon_today_return_visit = 0x7f0801af;

        public static final int icon_transfer_to_text = 0x7f0801b0;

        public static final int icon_unselect_unenable = 0x7f0801b1;

        public static final int icon_user_edit = 0x7f0801b2;

        public static final int icon_visit_need_follow = 0x7f0801b3;

        public static final int icon_wifi_1 = 0x7f0801b4;

        public static final int icon_wifi_2 = 0x7f0801b5;

        public static final int icon_wifi_3 = 0x7f0801b6;

        public static final int icon_wifi_4 = 0x7f0801b7;

        public static final int icon_wifi_5 = 0x7f0801b8;

        public static final int icon_work_mart_house = 0x7f0801b9;

        public static final int icon_work_no_open_service = 0x7f0801ba;

        public static final int icon_work_smart_card = 0x7f0801bb;

        public static final int icon_work_smart_dist = 0x7f0801bc;

        public static final int icon_work_smart_sell_down = 0x7f0801bd;

        public static final int icon_worktop = 0x7f0801be;

        public static final int image_add_new_client = 0x7f0801bf;

        public static final int image_assign_client = 0x7f0801c0;

        public static final int image_client = 0x7f0801c1;

        public static final int image_client_avatar_default = 0x7f0801c2;

        public static final int image_client_list_empty = 0x7f0801c3;

        public static final int image_client_list_search_empty = 0x7f0801c4;

        public static final int image_estate = 0x7f0801c5;

        public static final int image_guest = 0x7f0801c6;

        public static final int image_home_business = 0x7f0801c7;

        public static final int image_home_indicator = 0x7f0801c8;

        public static final int image_indicator = 0x7f0801c9;

        public static final int image_statistics = 0x7f0801ca;

        public static final int image_worktop = 0x7f0801cb;

        public static final int img_agent_head_default = 0x7f0801cc;

        public static final int img_default_avatar_consultant = 0x7f0801cd;

        public static final int img_default_avatar_manager = 0x7f0801ce;

        public static final int indicator = 0x7f0801cf;

        public static final int loading = 0x7f0801d9;

        public static final int permission_description_popup_bg = 0x7f0801fb;

        public static final int pickerview_selected_item = 0x7f0801fc;

        public static final int placeholder_130_130 = 0x7f0801fd;

        public static final int placeholder_130_96 = 0x7f0801fe;

        public static final int placeholder_150_150 = 0x7f0801ff;

        public static final int placeholder_logo = 0x7f080200;

        public static final int ps_ic_placeholder = 0x7f080224;

        public static final int ps_image_placeholder = 0x7f08022e;

        public static final int select_icon_flash_light = 0x7f080251;

        public static final int selector_confirm_btn = 0x7f080252;

        public static final int selector_dimension_select = 0x7f080253;

        public static final int selector_radio = 0x7f080254;

        public static final int selector_time_bg = 0x7f080255;

        public static final int selector_time_text = 0x7f080256;

        public static final int shape_group_edit = 0x7f080257;

        public static final int shape_group_normal = 0x7f080258;

        public static final int shape_group_selected = 0x7f080259;

        public static final int shape_recycler_divider = 0x7f08025a;

        public static final int splash_logo = 0x7f08025b;

        public static final int superplayer_cache_list_empty = 0x7f080260;

        public static final int superplayer_cache_list_warnning = 0x7f080261;

        public static final int superplayer_content_bg = 0x7f080263;

        public static final int superplayer_default_cover_thumb = 0x7f080265;

        public static final int superplayer_ic_back = 0x7f08026b;

        public static final int superplayer_ic_new_vod_back_normal = 0x7f080271;

        public static final int superplayer_ic_qcode = 0x7f080275;

        public static final int superplayer_ic_vod_add = 0x7f080277;

        public static final int superplayer_ic_vod_search = 0x7f08027f;

        public static final int superplayer_question_link = 0x7f080289;

        public static final int superplayer_seekbar_icon = 0x7f08028b;

        public static final int superplayer_shape_btn_vod_known = 0x7f08028e;

        public static final int superplayer_shape_rl_progress_mask = 0x7f08028f;

        public static final int superplayer_tip_error = 0x7f080294;

        public static final int superplayer_tip_success = 0x7f080295;

        public static final int superplayer_vod_left_guide = 0x7f080299;

        public static final int superplayer_vod_middle_guide = 0x7f08029a;

        public static final int superplayer_vod_progress_pointer = 0x7f08029b;

        public static final int superplayer_vod_right_guide = 0x7f08029c;

        public static final int superplayer_vod_small_point = 0x7f08029d;

        public static final int tab_analysis_selected = 0x7f08029e;

        public static final int tab_analysis_unselected = 0x7f08029f;

        public static final int tab_customer_selected = 0x7f0802a0;

        public static final int tab_customer_unselected = 0x7f0802a1;

        public static final int tab_estate_selected = 0x7f0802a2;

        public static final int tab_estate_unselected = 0x7f0802a3;

        public static final int tab_homepage_selected = 0x7f0802a4;

        public static final int tab_homepage_unselected = 0x7f0802a5;

        public static final int tab_me_selected = 0x7f0802a6;

        public static final int tab_me_unselected = 0x7f0802a7;

        public static final int tab_work_selected = 0x7f0802a8;

        public static final int tab_work_unselected = 0x7f0802a9;

        /**
         * 文本选中的光标
         */
        public static final int text_cursor = 0x7f0802ac;

        public static final int arrow_bottom_mini = 0x7f0802ad;

        public static final int arrow_left_mini = 0x7f0802ae;

        public static final int arrow_right_mini = 0x7f0802af;

        public static final int arrow_top_mini = 0x7f0802b0;

        public static final int background_client_detail_distribute_dark = 0x7f0802b1;

        public static final int background_client_detail_over_due_dark = 0x7f0802b2;

        public static final int divider = 0x7f0802b3;

        public static final int icon_call_result_call_hold_selected = 0x7f0802b4;

        public static final int icon_call_result_call_mute = 0x7f0802b5;

        public static final int icon_filter_selected = 0x7f0802b6;

        public static final int ill_client_detail_empty = 0x7f0802b7;
    }

    public static final class font {
        private font() {}

        public static final int font = 0x7f090000;

        public static final int helvetica_bold = 0x7f090001;

        public static final int icomoon = 0x7f090002;

        public static final int iconfont2018 = 0x7f090003;

        public static final int pingfang_regular = 0x7f090004;

        public static final int pingfang_semibold = 0x7f090005;
    }

    public static final class id {
        private id() {}

        public static final int LLGroup = 0x7f0a0007;

        public static final int LLGroup_sub = 0x7f0a0008;

        public static final int abandon_broker = 0x7f0a0015;

        public static final int action_container = 0x7f0a0043;

        public static final int add_group = 0x7f0a0051;

        public static final int add_group_layout = 0x7f0a0052;

        public static final int all_checkbox = 0x7f0a0057;

        public static final int appBarLayout = 0x7f0a005f;

        public static final int arrow = 0x7f0a0061;

        public static final int arrow_right = 0x7f0a0062;

        public static final int assign_select_count = 0x7f0a0064;

        public static final int background = 0x7f0a006c;

        public static final int badge = 0x7f0a006d;

        public static final int bar_count = 0x7f0a0070;

        public static final int baseline2 = 0x7f0a0075;

        public static final int belong_desc_background = 0x7f0a0078;

        public static final int belong_status_desc = 0x7f0a0079;

        public static final int bg = 0x7f0a007b;

        public static final int bgSearch = 0x7f0a007c;

        public static final int bgSearchLabelPanel = 0x7f0a007d;

        public static final int bgSearch_sub = 0x7f0a007e;

        public static final int bgTodayWorkStatus = 0x7f0a007f;

        public static final int bg_work = 0x7f0a0081;

        public static final int bottom = 0x7f0a0084;

        public static final int bottom_compose = 0x7f0a0085;

        public static final int bottom_layout = 0x7f0a0086;

        public static final int bottom_line = 0x7f0a0087;

        public static final int bottom_nar_bar = 0x7f0a0088;

        public static final int broker_card = 0x7f0a008d;

        public static final int btnAddNewClient = 0x7f0a008e;

        public static final int btnAssignClient = 0x7f0a008f;

        public static final int btnBack = 0x7f0a0090;

        public static final int btnCleanRecycleList = 0x7f0a0092;

        public static final int btnSwitchProject = 0x7f0a0094;

        public static final int btn_compose = 0x7f0a0097;

        public static final int btns_layout = 0x7f0a009e;

        public static final int building_label = 0x7f0a009f;

        public static final int calendarView = 0x7f0a00a2;

        public static final int cancel = 0x7f0a00a5;

        public static final int cardIncreaseNeedFollow = 0x7f0a00a8;

        public static final int cardOverdueReturnVisit = 0x7f0a00a9;

        public static final int cardSoonFollowRecycle = 0x7f0a00aa;

        public static final int cardSoonOfferRecycle = 0x7f0a00ab;

        public static final int cardSoonVisitorRecycle = 0x7f0a00ac;

        public static final int cardStatus = 0x7f0a00ad;

        public static final int cardTodayReturnVisit = 0x7f0a00ae;

        public static final int cardView = 0x7f0a00af;

        public static final int cardVisitNeedDeal = 0x7f0a00b0;

        public static final int cardVisitNeedFollow = 0x7f0a00b1;

        public static final int center_view = 0x7f0a00b7;

        public static final int change_broker = 0x7f0a00bb;

        public static final int change_broker_merge = 0x7f0a00bc;

        public static final int channel_title = 0x7f0a00bd;

        public static final int chart = 0x7f0a00be;

        public static final int chatList = 0x7f0a00bf;

        public static final int checkbox = 0x7f0a00c0;

        public static final int checkbox_layout = 0x7f0a00c1;

        public static final int clContent = 0x7f0a00ca;

        public static final int clListHeaderLayout = 0x7f0a00cb;

        public static final int clSearch_sub = 0x7f0a00cc;

        public static final int clTabContentLayout = 0x7f0a00cd;

        public static final int clamp = 0x7f0a00cf;

        public static final int clean_wrapper = 0x7f0a00d0;

        public static final int clear_broker = 0x7f0a00d1;

        public static final int client = 0x7f0a00d3;

        public static final int client_count = 0x7f0a00d4;

        public static final int client_info = 0x7f0a00d5;

        public static final int client_title = 0x7f0a00d6;

        public static final int composeContent = 0x7f0a00e0;

        public static final int composeView = 0x7f0a00e1;

        public static final int compose_analysis = 0x7f0a00e2;

        public static final int compose_switch = 0x7f0a00e3;

        public static final int compose_title = 0x7f0a00e4;

        public static final int compose_total = 0x7f0a00e5;

        public static final int compose_trend = 0x7f0a00e6;

        public static final int confirm_button = 0x7f0a00e8;

        public static final int consultant_name = 0x7f0a00ea;

        public static final int container = 0x7f0a00ec;

        public static final int content = 0x7f0a00ed;

        public static final int contract_status = 0x7f0a00f2;

        public static final int contract_status_layout = 0x7f0a00f3;

        public static final int coordinatorLayout = 0x7f0a00f7;

        public static final int dashLine = 0x7f0a00ff;

        public static final int date = 0x7f0a0101;

        public static final int delete = 0x7f0a0108;

        public static final int deposit = 0x7f0a010b;

        public static final int deposit_time = 0x7f0a010c;

        public static final int deposit_view = 0x7f0a010d;

        public static final int deposit_way = 0x7f0a010e;

        public static final int dialogRoot = 0x7f0a0114;

        public static final int dialog_loading_view = 0x7f0a0116;

        public static final int diverLine = 0x7f0a0121;

        public static final int dividingLine = 0x7f0a0122;

        public static final int dividingLine0 = 0x7f0a0123;

        public static final int dividingLine1 = 0x7f0a0124;

        public static final int dividingLine2 = 0x7f0a0125;

        public static final int dividingLine3 = 0x7f0a0126;

        public static final int dividingLineFilter = 0x7f0a0127;

        public static final int dividingLine_sub = 0x7f0a0128;

        public static final int drag_hint = 0x7f0a0131;

        public static final int drag_icon = 0x7f0a0132;

        public static final int edit = 0x7f0a0138;

        public static final int empty_container = 0x7f0a013b;

        public static final int empty_view = 0x7f0a013c;

        public static final int enter_layout = 0x7f0a0143;

        public static final int error_tip = 0x7f0a0144;

        public static final int estate_layout = 0x7f0a0145;

        public static final int etSearch = 0x7f0a0146;

        public static final int filter_area = 0x7f0a0150;

        public static final int flClientIntent = 0x7f0a0155;

        public static final int flClientListHeader = 0x7f0a0156;

        public static final int floating_play = 0x7f0a015b;

        public static final int floor = 0x7f0a015c;

        public static final int floor_recycler = 0x7f0a015d;

        public static final int floor_wrapper = 0x7f0a015e;

        public static final int follow = 0x7f0a0160;

        public static final int fragmentClientList = 0x7f0a0162;

        public static final int fragment_container = 0x7f0a0163;

        public static final int frameLayout = 0x7f0a0167;

        public static final int groupFollowRecycleCountdown = 0x7f0a0170;

        public static final int groupFollowTime = 0x7f0a0171;

        public static final int groupSearchLabelPanel = 0x7f0a0172;

        public static final int group_grid_view = 0x7f0a0174;

        public static final int group_hint = 0x7f0a0175;

        public static final int group_icon = 0x7f0a0176;

        public static final int group_name = 0x7f0a0177;

        public static final int group_setting = 0x7f0a0178;

        public static final int header = 0x7f0a017c;

        public static final int header_compose = 0x7f0a017d;

        public static final int houses_recycler = 0x7f0a0185;

        public static final int houses_row = 0x7f0a0186;

        public static final int houses_wrapper = 0x7f0a0187;

        public static final int icon_wrapper = 0x7f0a018b;

        public static final int image_indicator = 0x7f0a0191;

        public static final int image_layout = 0x7f0a0192;

        public static final int image_performance = 0x7f0a0194;

        public static final int image_select = 0x7f0a0195;

        public static final int inner_recycler = 0x7f0a01a4;

        public static final int inner_tag = 0x7f0a01a5;

        public static final int intent_high_icon = 0x7f0a01a7;

        public static final int intent_hint = 0x7f0a01a8;

        public static final int intent_hint_icon = 0x7f0a01a9;

        public static final int intent_level_layout = 0x7f0a01aa;

        public static final int invalid_label = 0x7f0a01ab;

        public static final int ivAvatar = 0x7f0a01b1;

        public static final int ivBackImg = 0x7f0a01b2;

        public static final int ivBgHeaderActiveClient = 0x7f0a01b3;

        public static final int ivBgHeaderInvalidClient = 0x7f0a01b4;

        public static final int ivBgHeaderNeedFollow = 0x7f0a01b5;

        public static final int ivBgHeaderNotMark = 0x7f0a01b6;

        public static final int ivBgHeaderTotal = 0x7f0a01b7;

        public static final int ivCheck = 0x7f0a01b8;

        public static final int ivClear = 0x7f0a01b9;

        public static final int ivClientMark = 0x7f0a01ba;

        public static final int ivDoSearch = 0x7f0a01bb;

        public static final int ivDoSearch_sub = 0x7f0a01bc;

        public static final int ivEmpty = 0x7f0a01be;

        public static final int ivFilterSort = 0x7f0a01bf;

        public static final int ivFollowEdit = 0x7f0a01c1;

        public static final int ivFollowPhone = 0x7f0a01c2;

        public static final int ivFollowRecycleCountdown = 0x7f0a01c3;

        public static final int ivFollowRecycleCountdownBelow = 0x7f0a01c4;

        public static final int ivIncreaseNeedFollow = 0x7f0a01c6;

        public static final int ivLight = 0x7f0a01c7;

        public static final int ivMessage = 0x7f0a01c8;

        public static final int ivOverdueReturnVisit = 0x7f0a01c9;

        public static final int ivScanImage = 0x7f0a01cd;

        public static final int ivSoonFollowRecycle = 0x7f0a01ce;

        public static final int ivSoonOfferRecycle = 0x7f0a01cf;

        public static final int ivSoonVisitorRecycle = 0x7f0a01d0;

        public static final int ivTitle = 0x7f0a01d1;

        public static final int ivTodayReturnVisit = 0x7f0a01d2;

        public static final int ivVisitNeedDeal = 0x7f0a01d3;

        public static final int ivVisitNeedFollow = 0x7f0a01d4;

        public static final int iv_delete = 0x7f0a01d5;

        public static final int iv_edit = 0x7f0a01d6;

        public static final int layout = 0x7f0a01e0;

        public static final int layout_title = 0x7f0a01e4;

        public static final int left_arrow = 0x7f0a01e7;

        public static final int left_line = 0x7f0a01e8;

        public static final int left_view = 0x7f0a01e9;

        public static final int left_wrapper = 0x7f0a01ea;

        public static final int listContent = 0x7f0a01f0;

        public static final int llClientMark = 0x7f0a01f3;

        public static final int llEmpty = 0x7f0a01f4;

        public static final int llError = 0x7f0a01f5;

        public static final int llFilter = 0x7f0a01f6;

        public static final int llHeader = 0x7f0a01f7;

        public static final int llHeaderActiveClient = 0x7f0a01f8;

        public static final int llHeaderInvalidClient = 0x7f0a01f9;

        public static final int llHeaderNeedFollow = 0x7f0a01fa;

        public static final int llHeaderNotMark = 0x7f0a01fb;

        public static final int llHeaderTotal = 0x7f0a01fc;

        public static final int llLatestFollow = 0x7f0a01fd;

        public static final int llLight = 0x7f0a01fe;

        public static final int llName = 0x7f0a01ff;

        public static final int llPhoto = 0x7f0a0200;

        public static final int llRecycleList = 0x7f0a0201;

        public static final int llRecyclerCountdownBelow = 0x7f0a0202;

        public static final int llRecyclerCountdownRight = 0x7f0a0203;

        public static final int llSearchTip = 0x7f0a0204;

        public static final int llSort1 = 0x7f0a0205;

        public static final int llSort2 = 0x7f0a0206;

        public static final int llSort3 = 0x7f0a0207;

        public static final int llSort4 = 0x7f0a0208;

        public static final int llSort5 = 0x7f0a0209;

        public static final int llSort6 = 0x7f0a020a;

        public static final int llTimeSelectBar = 0x7f0a020b;

        public static final int llTitle = 0x7f0a020c;

        public static final int llTodayConnect = 0x7f0a020d;

        public static final int llTodayFollow = 0x7f0a020e;

        public static final int llTodayNew = 0x7f0a020f;

        public static final int llTodayVisit = 0x7f0a0210;

        public static final int llVisitSource = 0x7f0a0211;

        public static final int ll_week = 0x7f0a0214;

        public static final int loan_one = 0x7f0a0216;

        public static final int loan_second_layout = 0x7f0a0217;

        public static final int loan_three = 0x7f0a0218;

        public static final int loan_three_layout = 0x7f0a0219;

        public static final int loan_two = 0x7f0a021a;

        public static final int magical = 0x7f0a021d;

        public static final int main = 0x7f0a021e;

        public static final int main_bg = 0x7f0a021f;

        public static final int main_container = 0x7f0a0220;

        public static final int main_content = 0x7f0a0221;

        public static final int main_recycler_view = 0x7f0a0222;

        public static final int main_scroll = 0x7f0a0223;

        public static final int main_title = 0x7f0a0224;

        public static final int marker_view1 = 0x7f0a0226;

        public static final int marker_view2 = 0x7f0a0227;

        public static final int marker_view3 = 0x7f0a0228;

        public static final int marker_view4 = 0x7f0a0229;

        public static final int marker_view5 = 0x7f0a022a;

        public static final int marker_view6 = 0x7f0a022b;

        public static final int marker_view7 = 0x7f0a022c;

        public static final int max_enter = 0x7f0a0243;

        public static final int max_text = 0x7f0a0244;

        public static final int message_count_layout = 0x7f0a0249;

        public static final int middleView = 0x7f0a024b;

        public static final int min_enter = 0x7f0a024c;

        public static final int min_text = 0x7f0a024d;

        public static final int mirror = 0x7f0a024f;

        public static final int money = 0x7f0a0254;

        public static final int month = 0x7f0a0255;

        public static final int month_next_layout = 0x7f0a025b;

        public static final int month_pre_layout = 0x7f0a025c;

        public static final int msg_body_image = 0x7f0a025f;

        public static final int msg_body_tv = 0x7f0a0260;

        public static final int msg_click_view = 0x7f0a0261;

        public static final int msg_content_frame = 0x7f0a0262;

        public static final int msg_time = 0x7f0a0263;

        public static final int multi_select = 0x7f0a027c;

        public static final int name = 0x7f0a027f;

        public static final int no_network_layout = 0x7f0a028b;

        public static final int no_right_icon = 0x7f0a028c;

        public static final int no_right_text = 0x7f0a028d;

        public static final int operate_anchor_view_grid = 0x7f0a029b;

        public static final int operate_anchor_view_list = 0x7f0a029c;

        public static final int other_layout = 0x7f0a029d;

        public static final int other_wrapper = 0x7f0a029e;

        public static final int payable_layout = 0x7f0a02ab;

        public static final int pb = 0x7f0a02ac;

        public static final int pickerCity = 0x7f0a02af;

        public static final int pickerProvince = 0x7f0a02b0;

        public static final int picture_title = 0x7f0a02b1;

        public static final int placeholder = 0x7f0a02b3;

        public static final int plan_create_info = 0x7f0a02b4;

        public static final int plan_name_tv = 0x7f0a02b5;

        public static final int player_view = 0x7f0a02b6;

        public static final int pressed = 0x7f0a02be;

        public static final int preview_image = 0x7f0a02bf;

        public static final int preview_pager = 0x7f0a02c0;

        public static final int progressBar = 0x7f0a02c2;

        public static final int project_no = 0x7f0a02c5;

        public static final int ps_complete_select = 0x7f0a02c6;

        public static final int ps_tv_selected = 0x7f0a02d2;

        public static final int ps_tv_selected_word = 0x7f0a02d3;

        public static final int rank = 0x7f0a02d9;

        public static final int rank_arrow = 0x7f0a02da;

        public static final int rank_image = 0x7f0a02db;

        public static final int rank_list = 0x7f0a02dc;

        public static final int rank_num = 0x7f0a02dd;

        public static final int rank_title = 0x7f0a02de;

        public static final int recyclerView = 0x7f0a02e2;

        public static final int recycler_invalid = 0x7f0a02e4;

        public static final int recycler_valid = 0x7f0a02e5;

        public static final int recycler_view = 0x7f0a02e6;

        public static final int refresh = 0x7f0a02e7;

        public static final int refresh_btn = 0x7f0a02e8;

        public static final int remark = 0x7f0a02e9;

        public static final int remoteContainer = 0x7f0a02ea;

        public static final int repeat = 0x7f0a02eb;

        public static final int right_arrow = 0x7f0a02ef;

        public static final int right_line = 0x7f0a02f1;

        public static final int right_view = 0x7f0a02f3;

        public static final int right_wrapper = 0x7f0a02f4;

        public static final int ripple = 0x7f0a02f5;

        public static final int rlHeadInfo = 0x7f0a02f6;

        public static final int root = 0x7f0a02f9;

        public static final int rvClient = 0x7f0a0301;

        public static final int save = 0x7f0a0305;

        public static final int scrollView = 0x7f0a0317;

        public static final int scroll_area = 0x7f0a0318;

        public static final int scroll_content = 0x7f0a0319;

        public static final int searchWrappper = 0x7f0a031b;

        public static final int search_tv = 0x7f0a0325;

        public static final int select_click_area = 0x7f0a032a;

        public static final int selected = 0x7f0a032c;

        public static final int selected_iv = 0x7f0a032d;

        public static final int selected_text = 0x7f0a032e;

        public static final int settings = 0x7f0a0330;

        public static final int share_view = 0x7f0a0331;

        public static final int sign = 0x7f0a0339;

        public static final int slider = 0x7f0a033f;

        public static final int slider_layout = 0x7f0a0340;

        public static final int space = 0x7f0a034a;

        public static final int spacer = 0x7f0a034b;

        public static final int start_drag = 0x7f0a035d;

        public static final int statistics_title = 0x7f0a0363;

        public static final int status = 0x7f0a0364;

        public static final int subscription = 0x7f0a036a;

        public static final int subscription_time = 0x7f0a036b;

        public static final int subscription_view = 0x7f0a036c;

        public static final int subscription_way = 0x7f0a036d;

        public static final int suggest_layout = 0x7f0a037b;

        public static final int suggest_tv = 0x7f0a037c;

        public static final int suggest_wrapper = 0x7f0a037d;

        public static final int superVodPlayerView = 0x7f0a037f;

        public static final int superplayer_iv_back = 0x7f0a038e;

        public static final int superplayer_rl_player = 0x7f0a03b3;

        public static final int superplayer_rl_title = 0x7f0a03b4;

        public static final int superplayer_small_iv_pointer = 0x7f0a03bc;

        public static final int superplayer_small_rl_mask_one = 0x7f0a03be;

        public static final int superplayer_small_rl_mask_two = 0x7f0a03bf;

        public static final int superplayer_small_rl_progress_mask = 0x7f0a03c0;

        public static final int superplayer_small_tv_1 = 0x7f0a03c1;

        public static final int superplayer_small_tv_2 = 0x7f0a03c2;

        public static final int superplayer_small_tv_3 = 0x7f0a03c3;

        public static final int superplayer_small_tv_btn1 = 0x7f0a03c4;

        public static final int superplayer_small_tv_btn2 = 0x7f0a03c5;

        public static final int superplayer_tv_url = 0x7f0a03d3;

        public static final int superplayer_view_list_mask = 0x7f0a03d6;

        public static final int superplayer_view_title_mask = 0x7f0a03d7;

        public static final int suspension_bar = 0x7f0a03e1;

        public static final int switchCompose = 0x7f0a03e2;

        public static final int tabLayout = 0x7f0a03e4;

        public static final int tab_title = 0x7f0a03e6;

        public static final int tabs = 0x7f0a03e7;

        public static final int tag = 0x7f0a03e8;

        public static final int tagClientMarkBg = 0x7f0a03e9;

        public static final int tag_wrapper = 0x7f0a03f8;

        public static final int test_change = 0x7f0a03f9;

        public static final int textView = 0x7f0a0405;

        public static final int time_all = 0x7f0a0416;

        public static final int time_area = 0x7f0a0417;

        public static final int time_layout = 0x7f0a0418;

        public static final int time_month = 0x7f0a0419;

        public static final int time_seven = 0x7f0a041a;

        public static final int time_today = 0x7f0a041b;

        public static final int tip = 0x7f0a041c;

        public static final int title = 0x7f0a041d;

        public static final int title1 = 0x7f0a041e;

        public static final int title2 = 0x7f0a041f;

        public static final int title3 = 0x7f0a0420;

        public static final int titleBar = 0x7f0a0421;

        public static final int titleBarDividerLine = 0x7f0a0422;

        public static final int title_bar = 0x7f0a0424;

        public static final int title_layout = 0x7f0a0426;

        public static final int title_ref = 0x7f0a0427;

        public static final int top_bg = 0x7f0a042f;

        public static final int tvAddIcon = 0x7f0a043b;

        public static final int tvArea = 0x7f0a043c;

        public static final int tvAreaLabel = 0x7f0a043d;

        public static final int tvBelongConsultant = 0x7f0a043e;

        public static final int tvCancel = 0x7f0a0440;

        public static final int tvClientIntent = 0x7f0a0442;

        public static final int tvClientMark = 0x7f0a0443;

        public static final int tvClientProcess = 0x7f0a0444;

        public static final int tvConfirm = 0x7f0a0445;

        public static final int tvContent = 0x7f0a0446;

        public static final int tvDeleteIcon = 0x7f0a0447;

        public static final int tvDetail1 = 0x7f0a0448;

        public static final int tvDetail3 = 0x7f0a0449;

        public static final int tvDetail4 = 0x7f0a044a;

        public static final int tvDetail5 = 0x7f0a044b;

        public static final int tvDetail6 = 0x7f0a044c;

        public static final int tvEmpty = 0x7f0a044d;

        public static final int tvFilterIcon = 0x7f0a044e;

        public static final int tvFilterLabel = 0x7f0a044f;

        public static final int tvFollowDetail = 0x7f0a0450;

        public static final int tvFollowRecycleCountdown = 0x7f0a0451;

        public static final int tvFollowRecycleCountdownBelow = 0x7f0a0452;

        public static final int tvGroupIcon = 0x7f0a0453;

        public static final int tvGroupIcon_sub = 0x7f0a0454;

        public static final int tvGroupLabel = 0x7f0a0455;

        public static final int tvGroupLabel_sub = 0x7f0a0456;

        public static final int tvHeaderActiveClientLabel = 0x7f0a0457;

        public static final int tvHeaderActiveClientNumber = 0x7f0a0458;

        public static final int tvHeaderClientNumber = 0x7f0a0459;

        public static final int tvHeaderClientVisitorLabel = 0x7f0a045a;

        public static final int tvHeaderInvalidClientLabel = 0x7f0a045b;

        public static final int tvHeaderInvalidClientNumber = 0x7f0a045c;

        public static final int tvHeaderNeedFollowLabel = 0x7f0a045d;

        public static final int tvHeaderNeedFollowNumber = 0x7f0a045e;

        public static final int tvHeaderNotMarkLabel = 0x7f0a045f;

        public static final int tvHeaderNotMarkNumber = 0x7f0a0460;

        public static final int tvHeaderTimeCycle = 0x7f0a0461;

        public static final int tvHeaderTotalLabel = 0x7f0a0462;

        public static final int tvHeaderTotalNumber = 0x7f0a0463;

        public static final int tvIncreaseNeedFollow = 0x7f0a0464;

        public static final int tvLabelTodayWorkStatus = 0x7f0a0465;

        public static final int tvLastTrackTime = 0x7f0a0466;

        public static final int tvLatestFollowContent = 0x7f0a0467;

        public static final int tvLatestFollowTime = 0x7f0a0468;

        public static final int tvLatestTrack = 0x7f0a0469;

        public static final int tvLatitudeName = 0x7f0a046a;

        public static final int tvLeft = 0x7f0a046b;

        public static final int tvName = 0x7f0a046c;

        public static final int tvNextFollowTime = 0x7f0a046d;

        public static final int tvNoData = 0x7f0a046e;

        public static final int tvOfferDetail = 0x7f0a046f;

        public static final int tvOverdueReturnVisit = 0x7f0a0470;

        public static final int tvPanelClientInfo = 0x7f0a0471;

        public static final int tvPanelPhoneNumber = 0x7f0a0472;

        public static final int tvPanelPrePhoneNumber = 0x7f0a0473;

        public static final int tvPhone = 0x7f0a0474;

        public static final int tvPrice = 0x7f0a0475;

        public static final int tvPriceLabel = 0x7f0a0476;

        public static final int tvProjectName = 0x7f0a0477;

        public static final int tvRecycleList = 0x7f0a0478;

        public static final int tvRetry = 0x7f0a0479;

        public static final int tvRight = 0x7f0a047b;

        public static final int tvSearchLabel = 0x7f0a047c;

        public static final int tvSearchLabelMore = 0x7f0a047d;

        public static final int tvSearchLabel_sub = 0x7f0a047e;

        public static final int tvSoonFollowRecycle = 0x7f0a047f;

        public static final int tvSoonOfferRecycle = 0x7f0a0480;

        public static final int tvSoonVisitorRecycle = 0x7f0a0481;

        public static final int tvSort1 = 0x7f0a0482;

        public static final int tvSort2 = 0x7f0a0483;

        public static final int tvSort3 = 0x7f0a0484;

        public static final int tvSort4 = 0x7f0a0485;

        public static final int tvSort5 = 0x7f0a0486;

        public static final int tvSort6 = 0x7f0a0487;

        public static final int tvSuitNum = 0x7f0a0488;

        public static final int tvSuitNumLabel = 0x7f0a0489;

        public static final int tvTeamName = 0x7f0a048a;

        public static final int tvTip = 0x7f0a048b;

        public static final int tvTitle = 0x7f0a048c;

        public static final int tvTodayReturnVisit = 0x7f0a048d;

        public static final int tvTotalCount = 0x7f0a048e;

        public static final int tvUpdateTime = 0x7f0a048f;

        public static final int tvVisitBtn = 0x7f0a0490;

        public static final int tvVisitNeedDeal = 0x7f0a0491;

        public static final int tvVisitNeedFollow = 0x7f0a0492;

        public static final int tvVisitSource = 0x7f0a0493;

        public static final int tvVisitSourceContent = 0x7f0a0494;

        public static final int tvVisitTime = 0x7f0a0495;

        public static final int tvVisitTimeTitle = 0x7f0a0496;

        public static final int tvVisitTypeName = 0x7f0a0497;

        public static final int tvVisitorDetail = 0x7f0a0498;

        public static final int tv_all_group = 0x7f0a0499;

        public static final int tv_permission_description_message = 0x7f0a04a4;

        public static final int tv_permission_title = 0x7f0a04a5;

        public static final int underline = 0x7f0a04ae;

        public static final int vLine = 0x7f0a04b7;

        public static final int vSpace1 = 0x7f0a04b8;

        public static final int vSpace2 = 0x7f0a04b9;

        public static final int valid_label = 0x7f0a04ba;

        public static final int video_info = 0x7f0a04bc;

        public static final int video_layout = 0x7f0a04bd;

        public static final int video_view = 0x7f0a04bf;

        public static final int viewFilterAnchor = 0x7f0a04c2;

        public static final int viewPager = 0x7f0a04c3;

        public static final int view_detail = 0x7f0a04c5;

        public static final int view_detail_arrow = 0x7f0a04c6;

        public static final int viewpager = 0x7f0a04d2;

        public static final int visit = 0x7f0a04dc;

        public static final int webview = 0x7f0a04df;

        public static final int year = 0x7f0a04ee;

        public static final int year_next_layout = 0x7f0a04ef;

        public static final int year_pre_layout = 0x7f0a04f0;

        public static final int close = 0x7f0a04f1;

        public static final int tvProcessName = 0x7f0a04f2;

        public static final int tvIntentName = 0x7f0a04f3;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_add_client_follow = 0x7f0d001c;

        public static final int activity_call_message_list = 0x7f0d001d;

        public static final int activity_chat_list = 0x7f0d001e;

        public static final int activity_client_detail = 0x7f0d001f;

        public static final int activity_client_list = 0x7f0d0020;

        public static final int activity_client_pub = 0x7f0d0021;

        public static final int activity_compose = 0x7f0d0022;

        public static final int activity_consultant = 0x7f0d0023;

        public static final int activity_deposit = 0x7f0d0024;

        public static final int activity_dimension_management = 0x7f0d0025;

        public static final int activity_dimension_management1 = 0x7f0d0026;

        public static final int activity_estate_pre_control = 0x7f0d0028;

        public static final int activity_indicator = 0x7f0d0029;

        public static final int activity_initial_contract_list = 0x7f0d002a;

        public static final int activity_main = 0x7f0d002b;

        public static final int activity_manager = 0x7f0d002c;

        public static final int activity_manager_client_list = 0x7f0d002d;

        public static final int activity_performance_statistics = 0x7f0d002e;

        public static final int activity_photo = 0x7f0d002f;

        public static final int activity_picture_preview = 0x7f0d0030;

        public static final int activity_plan_edit = 0x7f0d0031;

        public static final int activity_plan_preview = 0x7f0d0032;

        public static final int activity_qr_code_scan = 0x7f0d0033;

        public static final int activity_reception_handle_list = 0x7f0d0034;

        public static final int activity_search_client = 0x7f0d0035;

        public static final int activity_search_deposit = 0x7f0d0036;

        public static final int activity_search_initial_contract = 0x7f0d0037;

        public static final int activity_search_subscription = 0x7f0d0038;

        public static final int activity_simple_web = 0x7f0d0039;

        public static final int activity_statistics_container = 0x7f0d003a;

        public static final int activity_subscription_list = 0x7f0d003b;

        public static final int activity_super_player = 0x7f0d003c;

        public static final int activity_test = 0x7f0d003d;

        public static final int activity_webview = 0x7f0d003e;

        public static final int chat_adapter_content_emotion = 0x7f0d003f;

        public static final int chat_adapter_content_file = 0x7f0d0040;

        public static final int chat_adapter_content_image = 0x7f0d0041;

        public static final int chat_adapter_content_text = 0x7f0d0042;

        public static final int chat_adapter_content_video = 0x7f0d0043;

        public static final int chat_adapter_content_video_item = 0x7f0d0044;

        public static final int chat_adapter_content_video_player = 0x7f0d0045;

        public static final int custom_week_bar = 0x7f0d0049;

        public static final int dialog_bottom_change_broker = 0x7f0d005b;

        public static final int dialog_compose = 0x7f0d005c;

        public static final int dialog_confirm = 0x7f0d005d;

        public static final int dialog_live_city = 0x7f0d005e;

        public static final int dialog_loading = 0x7f0d005f;

        public static final int dialog_progress = 0x7f0d0060;

        public static final int dialog_range_time = 0x7f0d0061;

        public static final int dialog_single_time = 0x7f0d0062;

        public static final int fragment_client = 0x7f0d0064;

        public static final int fragment_client_list = 0x7f0d0065;

        public static final int fragment_client_pager = 0x7f0d0066;

        public static final int fragment_client_tab = 0x7f0d0067;

        public static final int fragment_client_tab_new = 0x7f0d0068;

        public static final int fragment_estate = 0x7f0d0069;

        public static final int fragment_estate_view = 0x7f0d006a;

        public static final int fragment_home_client_list = 0x7f0d006b;

        public static final int fragment_home_page = 0x7f0d006c;

        public static final int fragment_indicator_analysis = 0x7f0d006d;

        public static final int fragment_manage_client_list = 0x7f0d006e;

        public static final int fragment_manager_client_tab = 0x7f0d006f;

        public static final int fragment_me = 0x7f0d0070;

        public static final int fragment_pager = 0x7f0d0071;

        public static final int fragment_statistics_tab = 0x7f0d0072;

        public static final int fragment_work_page = 0x7f0d0073;

        public static final int item_client = 0x7f0d0076;

        public static final int item_deposit_list = 0x7f0d0077;

        public static final int item_dimension_list = 0x7f0d0078;

        public static final int item_dimension_title = 0x7f0d0079;

        public static final int item_empty_view = 0x7f0d007a;

        public static final int item_floor = 0x7f0d007b;

        public static final int item_floor_merge = 0x7f0d007c;

        public static final int item_footer = 0x7f0d007d;

        public static final int item_group_client = 0x7f0d007e;

        public static final int item_group_content = 0x7f0d007f;

        public static final int item_houses = 0x7f0d0080;

        public static final int item_initial_contract_list = 0x7f0d0081;

        public static final int item_invalid_list = 0x7f0d0082;

        public static final int item_manager_group_edit = 0x7f0d0083;

        public static final int item_manager_group_preview = 0x7f0d0084;

        public static final int item_no_more_data = 0x7f0d0085;

        public static final int item_outer_broker_recycler = 0x7f0d0086;

        public static final int item_outer_client_recycler = 0x7f0d0087;

        public static final int item_outer_recycler = 0x7f0d0088;

        public static final int item_pager_tab = 0x7f0d0089;

        public static final int item_plan_select_client = 0x7f0d008a;

        public static final int item_pre_control_floor = 0x7f0d008b;

        public static final int item_pre_control_floor_merge = 0x7f0d008c;

        public static final int item_rank_list = 0x7f0d008d;

        public static final int item_search_menu = 0x7f0d008e;

        public static final int item_select_client = 0x7f0d008f;

        public static final int item_subscription_list = 0x7f0d0090;

        public static final int item_tab = 0x7f0d0091;

        public static final int item_unviewable_client = 0x7f0d0092;

        public static final int item_valid_list = 0x7f0d0093;

        public static final int item_viewable_client = 0x7f0d0094;

        public static final int item_visit_client = 0x7f0d0095;

        public static final int layout_badge = 0x7f0d009b;

        public static final int layout_batch_select = 0x7f0d009c;

        public static final int layout_channel = 0x7f0d009d;

        public static final int layout_chart_marker = 0x7f0d009e;

        public static final int layout_chat_list = 0x7f0d009f;

        public static final int layout_client_filter = 0x7f0d00a0;

        public static final int layout_client_filter_sort = 0x7f0d00a1;

        public static final int layout_client_filter_sort_new = 0x7f0d00a2;

        public static final int layout_client_pool_filter_sort = 0x7f0d00a3;

        public static final int layout_date = 0x7f0d00a4;

        public static final int layout_deposit_filter_sort = 0x7f0d00a5;

        public static final int layout_dimension_popup = 0x7f0d00a6;

        public static final int layout_estate_filter_sort = 0x7f0d00a7;

        public static final int layout_estate_popup = 0x7f0d00a8;

        public static final int layout_group_dialog = 0x7f0d00a9;

        public static final int layout_house_holder = 0x7f0d00aa;

        public static final int layout_indicator_chart = 0x7f0d00ab;

        public static final int layout_indicator_rank_tab = 0x7f0d00ac;

        public static final int layout_plan_share_content = 0x7f0d00ad;

        public static final int layout_player_view = 0x7f0d00ae;

        public static final int layout_rank_list = 0x7f0d00af;

        public static final int layout_refresh = 0x7f0d00b0;

        public static final int layout_smart_refresh = 0x7f0d00b1;

        public static final int layout_subscription_filter_sort = 0x7f0d00b2;

        public static final int layout_tag = 0x7f0d00b3;

        public static final int layout_textview_in_compose = 0x7f0d00b4;

        public static final int layout_title_bar = 0x7f0d00b5;

        public static final int layout_toast = 0x7f0d00b6;

        public static final int layout_viewpager_wrapper = 0x7f0d00b7;

        public static final int permission_description_popup = 0x7f0d00f3;

        public static final int picture_fragment_preview = 0x7f0d00f4;

        public static final int picture_image_preview = 0x7f0d00f5;

        public static final int picture_wind_base_dialog = 0x7f0d00f6;

        public static final int refresh_dialog_compose = 0x7f0d011d;

        public static final int settings_activity = 0x7f0d0126;

        public static final int superplayer_activity_supervod_player = 0x7f0d0127;

        public static final int view_process_label = 0x7f0d0128;

        public static final int view_required = 0x7f0d0129;

        public static final int view_text_view = 0x7f0d012a;

        public static final int view_intent_label = 0x7f0d012b;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0f0000;

        public static final int empty = 0x7f0f0001;

        public static final int empty_client = 0x7f0f0002;
    }

    public static final class string {
        private string() {}

        public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f12001b;

        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f12001c;

        public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f12001d;

        public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f12001e;

        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f12001f;

        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f120020;

        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f120021;

        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f120022;

        public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f120023;

        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f120024;

        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f120025;

        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f120026;

        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f120027;

        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f120028;

        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f120029;

        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f12002a;

        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f12002b;

        public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f12002c;

        public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f12002d;

        public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f12002e;

        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f12002f;

        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f120030;

        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f120031;

        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f120032;

        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f120033;

        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f120034;

        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f120035;

        public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f120036;

        public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f120037;

        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f120038;

        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f120039;

        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f12003a;

        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f12003b;

        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f12003c;

        public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f12003d;

        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f12003e;

        public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f12003f;

        public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f120040;

        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f120041;

        public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f120042;

        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f120043;

        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f120044;

        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f120045;

        public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f120046;

        public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f120047;

        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f120048;

        public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f120049;

        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f12004a;

        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f12004b;

        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f12004c;

        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f12004d;

        public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f12004e;

        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f12004f;

        public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f120050;

        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f120051;

        public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f120052;

        public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f120053;

        public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f120054;

        public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f120055;

        public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f120056;

        public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f120057;

        public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f120058;

        public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f120059;

        public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f12005a;

        public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f12005b;

        public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f12005c;

        public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f12005d;

        public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f12005e;

        public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f12005f;

        public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f120060;

        public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f120061;

        public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f120062;

        public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f120063;

        public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f120064;

        public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f120065;

        public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f120066;

        public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f120067;

        public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f120068;

        public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f120069;

        public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f12006a;

        public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f12006b;

        public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f12006c;

        public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f12006d;

        public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f12006e;

        public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f12006f;

        public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f120070;

        public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f120071;

        public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f120072;

        public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f120073;

        public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f120074;

        public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f120075;

        public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f120076;

        public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f120077;

        public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f120078;

        public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f120079;

        public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f12007a;

        public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f12007b;

        public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f12007c;

        public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f12007d;

        public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f12007e;

        public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f12007f;

        public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f120080;

        public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f120081;

        public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f120082;

        public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f120083;

        public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f120084;

        public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f120085;

        public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f120086;

        public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f120087;

        public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f120088;

        public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f120089;

        public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f12008a;

        public static final int app_name = 0x7f12008c;

        public static final int attachment_summary_off = 0x7f12008e;

        public static final int attachment_summary_on = 0x7f12008f;

        public static final int attachment_title = 0x7f120090;

        public static final int client_will_recycle_format = 0x7f120099;

        public static final int dialog_open_white_list_error_title = 0x7f1200a2;

        public static final int flyme_open_white_list_failed = 0x7f1200a9;

        public static final int harmony_open_white_list_failed = 0x7f1200ab;

        public static final int hello_blank_fragment = 0x7f1200ac;

        public static final int huawei_open_white_list_failed = 0x7f1200b5;

        public static final int internal_picture_preview_num = 0x7f1200b9;

        public static final int main_dialog_ok = 0x7f1200bf;

        public static final int main_dialog_setting = 0x7f1200c0;

        public static final int messages_header = 0x7f1200d5;

        public static final int miui_open_white_list_failed = 0x7f1200d6;

        public static final int oneplus_open_white_list_failed = 0x7f120100;

        public static final int open_white_list_failed = 0x7f120101;

        public static final int open_white_list_other_tips = 0x7f120102;

        public static final int open_white_list_samsung_tips = 0x7f120103;

        public static final int oppo_open_white_list_failed = 0x7f120104;

        public static final int other_open_white_list_failed = 0x7f120105;

        public static final int reply_title = 0x7f120165;

        public static final int samsung_open_white_list_failed = 0x7f120166;

        public static final int short_video_i_know = 0x7f120172;

        public static final int short_video_move_seeek = 0x7f120173;

        public static final int signature_title = 0x7f120174;

        public static final int smartisan_open_white_list_failed = 0x7f120175;

        public static final int super_player_cache_video_title = 0x7f12017b;

        public static final int super_player_left_and_right = 0x7f12017c;

        public static final int super_player_move_left_to_see_before = 0x7f12017d;

        public static final int super_player_multi_sound_track_video = 0x7f12017e;

        public static final int super_player_multi_subtitle_video = 0x7f12017f;

        public static final int super_player_reset_succeed = 0x7f120180;

        public static final int super_player_save_succeed = 0x7f120181;

        public static final int super_player_tv_live_self = 0x7f120182;

        public static final int super_player_tv_screen_auto = 0x7f120183;

        public static final int super_player_tv_vod_self = 0x7f120184;

        public static final int super_player_up_and_down_bright = 0x7f120185;

        public static final int super_player_up_and_down_volumn = 0x7f120186;

        public static final int superplayer_close_hardware_speedup = 0x7f12018d;

        public static final int superplayer_definition_high = 0x7f120190;

        /**
         * 标清
         */
        public static final int superplayer_definition_standard = 0x7f120191;

        public static final int superplayer_definition_super = 0x7f120192;

        public static final int superplayer_open_hardware_speedup = 0x7f1201a0;

        public static final int superplayer_resolution_low = 0x7f1201a3;

        public static final int superplayer_resolution_normal = 0x7f1201a5;

        public static final int superplayer_scancode_tip = 0x7f1201a6;

        public static final int superplayer_test_video = 0x7f1201ae;

        public static final int switch_server = 0x7f1201b3;

        public static final int sync_header = 0x7f1201b4;

        public static final int sync_title = 0x7f1201b5;

        public static final int title_activity_wifi_settings = 0x7f1201ba;

        public static final int today_update_time = 0x7f1201bb;

        public static final int vivo_open_white_list_failed = 0x7f1201c9;

        public static final int icon_show_more = 0x7f1201ca;

        public static final int navi_edit_relation_client = 0x7f1201cb;

        public static final int navi_new_relation_client = 0x7f1201cc;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f130009;

        public static final int AppTheme_EditText = 0x7f13000a;

        public static final int BottomDialog = 0x7f1300ea;

        public static final int BottomDialog1 = 0x7f1300eb;

        public static final int BottomDialogAnimation = 0x7f1300ec;

        public static final int BottomDialogAnimation320 = 0x7f1300ed;

        public static final int BottomSheetDialogStyle = 0x7f1300ee;

        public static final int BottomSheetDialogStyle1 = 0x7f1300ef;

        public static final int CenterDialog = 0x7f1300f3;

        public static final int CenterDialogAnimation320 = 0x7f1300f4;

        public static final int DialogActivityTheme = 0x7f1300f5;

        public static final int MainTheme = 0x7f1300fb;

        public static final int NoAnimationDialog = 0x7f130107;

        public static final int SpiderManTheme_Error = 0x7f130165;

        public static final int SplashTheme = 0x7f130167;

        public static final int roundedCorner2dp = 0x7f130319;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Attributes that can be used with a PickerView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #PickerView_autoFitSize com.sohu.focus.customerfollowup.R.attr.autoFitSize}</code></td><td>滚轮是否自动拉伸</td></tr>
         * <tr><td><code>{@link #PickerView_curved com.sohu.focus.customerfollowup.R.attr.curved}</code></td><td>滚轮是否有弯曲效果</td></tr>
         * <tr><td><code>{@link #PickerView_isCyclic com.sohu.focus.customerfollowup.R.attr.isCyclic}</code></td><td></td></tr>
         * <tr><td><code>{@link #PickerView_itemHeight com.sohu.focus.customerfollowup.R.attr.itemHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #PickerView_preferredMaxOffsetItemCount com.sohu.focus.customerfollowup.R.attr.preferredMaxOffsetItemCount}</code></td><td></td></tr>
         * <tr><td><code>{@link #PickerView_textColor com.sohu.focus.customerfollowup.R.attr.textColor}</code></td><td>文字的颜色</td></tr>
         * <tr><td><code>{@link #PickerView_textSize com.sohu.focus.customerfollowup.R.attr.textSize}</code></td><td>文字的字体大小</td></tr>
         * </table>
         *
         * @see #PickerView_autoFitSize
         * @see #PickerView_curved
         * @see #PickerView_isCyclic
         * @see #PickerView_itemHeight
         * @see #PickerView_preferredMaxOffsetItemCount
         * @see #PickerView_textColor
         * @see #PickerView_textSize
         */
        public static final int[] PickerView = {
            0x7f010045, 0x7f010138, 0x7f01022c, 0x7f010232,
            0x7f01036a, 0x7f0104a8, 0x7f0104b4
        };

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#autoFitSize}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:autoFitSize
         */
        public static final int PickerView_autoFitSize = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#curved}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:curved
         */
        public static final int PickerView_curved = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#isCyclic}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:isCyclic
         */
        public static final int PickerView_isCyclic = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#itemHeight}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:itemHeight
         */
        public static final int PickerView_itemHeight = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#preferredMaxOffsetItemCount}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:preferredMaxOffsetItemCount
         */
        public static final int PickerView_preferredMaxOffsetItemCount = 4;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textColor}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textColor
         */
        public static final int PickerView_textColor = 5;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textSize}
         * attribute's value can be found in the {@link #PickerView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textSize
         */
        public static final int PickerView_textSize = 6;

        /**
         * Attributes that can be used with a RoundableLayout.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RoundableLayout_backgroundColor com.sohu.focus.customerfollowup.R.attr.backgroundColor}</code></td><td>形状的填充色</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerAll com.sohu.focus.customerfollowup.R.attr.cornerAll}</code></td><td>全部角角半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerLeftBottom com.sohu.focus.customerfollowup.R.attr.cornerLeftBottom}</code></td><td>左下角角半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerLeftSide com.sohu.focus.customerfollowup.R.attr.cornerLeftSide}</code></td><td>左侧(两个角角)半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerLeftTop com.sohu.focus.customerfollowup.R.attr.cornerLeftTop}</code></td><td>左上角角半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerRightBottom com.sohu.focus.customerfollowup.R.attr.cornerRightBottom}</code></td><td>右下角角半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerRightSide com.sohu.focus.customerfollowup.R.attr.cornerRightSide}</code></td><td>右侧(两个角角)半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_cornerRightTop com.sohu.focus.customerfollowup.R.attr.cornerRightTop}</code></td><td>右上角角半径</td></tr>
         * <tr><td><code>{@link #RoundableLayout_dashLineGap com.sohu.focus.customerfollowup.R.attr.dashLineGap}</code></td><td>虚线之间的间隔</td></tr>
         * <tr><td><code>{@link #RoundableLayout_dashLineWidth com.sohu.focus.customerfollowup.R.attr.dashLineWidth}</code></td><td>虚线的线长</td></tr>
         * <tr><td><code>{@link #RoundableLayout_strokeLineColor com.sohu.focus.customerfollowup.R.attr.strokeLineColor}</code></td><td>形状的边线颜色</td></tr>
         * <tr><td><code>{@link #RoundableLayout_strokeLineWidth com.sohu.focus.customerfollowup.R.attr.strokeLineWidth}</code></td><td>形状的边线宽度</td></tr>
         * </table>
         *
         * @see #RoundableLayout_backgroundColor
         * @see #RoundableLayout_cornerAll
         * @see #RoundableLayout_cornerLeftBottom
         * @see #RoundableLayout_cornerLeftSide
         * @see #RoundableLayout_cornerLeftTop
         * @see #RoundableLayout_cornerRightBottom
         * @see #RoundableLayout_cornerRightSide
         * @see #RoundableLayout_cornerRightTop
         * @see #RoundableLayout_dashLineGap
         * @see #RoundableLayout_dashLineWidth
         * @see #RoundableLayout_strokeLineColor
         * @see #RoundableLayout_strokeLineWidth
         */
        public static final int[] RoundableLayout = {
            0x7f01004d, 0x7f010119, 0x7f01011f, 0x7f010120,
            0x7f010121, 0x7f010123, 0x7f010124, 0x7f010125,
            0x7f010143, 0x7f010144, 0x7f010451, 0x7f010452
        };

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#backgroundColor}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:backgroundColor
         */
        public static final int RoundableLayout_backgroundColor = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerAll}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerAll
         */
        public static final int RoundableLayout_cornerAll = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerLeftBottom}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerLeftBottom
         */
        public static final int RoundableLayout_cornerLeftBottom = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerLeftSide}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerLeftSide
         */
        public static final int RoundableLayout_cornerLeftSide = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerLeftTop}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerLeftTop
         */
        public static final int RoundableLayout_cornerLeftTop = 4;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerRightBottom}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerRightBottom
         */
        public static final int RoundableLayout_cornerRightBottom = 5;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerRightSide}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerRightSide
         */
        public static final int RoundableLayout_cornerRightSide = 6;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#cornerRightTop}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:cornerRightTop
         */
        public static final int RoundableLayout_cornerRightTop = 7;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#dashLineGap}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:dashLineGap
         */
        public static final int RoundableLayout_dashLineGap = 8;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#dashLineWidth}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:dashLineWidth
         */
        public static final int RoundableLayout_dashLineWidth = 9;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#strokeLineColor}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:strokeLineColor
         */
        public static final int RoundableLayout_strokeLineColor = 10;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#strokeLineWidth}
         * attribute's value can be found in the {@link #RoundableLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:strokeLineWidth
         */
        public static final int RoundableLayout_strokeLineWidth = 11;

        /**
         * Attributes that can be used with a RoundedImageView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_border_color com.sohu.focus.customerfollowup.R.attr#riv_border_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_border_width com.sohu.focus.customerfollowup.R.attr#riv_border_width}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_corner_radius com.sohu.focus.customerfollowup.R.attr#riv_corner_radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_left com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_bottom_left}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_right com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_bottom_right}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_left com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_top_left}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_right com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_top_right}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_mutate_background com.sohu.focus.customerfollowup.R.attr#riv_mutate_background}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_oval com.sohu.focus.customerfollowup.R.attr#riv_oval}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_tile_mode com.sohu.focus.customerfollowup.R.attr#riv_tile_mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_tile_mode_x com.sohu.focus.customerfollowup.R.attr#riv_tile_mode_x}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundedImageView_riv_tile_mode_y com.sohu.focus.customerfollowup.R.attr#riv_tile_mode_y}</code></td><td></td></tr>
         * </table>
         *
         * @see #RoundedImageView_android_scaleType
         * @see #RoundedImageView_riv_border_color
         * @see #RoundedImageView_riv_border_width
         * @see #RoundedImageView_riv_corner_radius
         * @see #RoundedImageView_riv_corner_radius_bottom_left
         * @see #RoundedImageView_riv_corner_radius_bottom_right
         * @see #RoundedImageView_riv_corner_radius_top_left
         * @see #RoundedImageView_riv_corner_radius_top_right
         * @see #RoundedImageView_riv_mutate_background
         * @see #RoundedImageView_riv_oval
         * @see #RoundedImageView_riv_tile_mode
         * @see #RoundedImageView_riv_tile_mode_x
         * @see #RoundedImageView_riv_tile_mode_y
         */
        public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010394, 0x7f010395, 0x7f010396,
            0x7f010397, 0x7f010398, 0x7f010399, 0x7f01039a,
            0x7f01039b, 0x7f01039c, 0x7f01039d, 0x7f01039e,
            0x7f01039f
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#scaleType}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name android:scaleType
         */
        public static final int RoundedImageView_android_scaleType = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_border_color}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_border_color
         */
        public static final int RoundedImageView_riv_border_color = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_border_width}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_border_width
         */
        public static final int RoundedImageView_riv_border_width = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_corner_radius}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_corner_radius
         */
        public static final int RoundedImageView_riv_corner_radius = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_bottom_left}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_corner_radius_bottom_left
         */
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_bottom_right}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_corner_radius_bottom_right
         */
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_top_left}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_corner_radius_top_left
         */
        public static final int RoundedImageView_riv_corner_radius_top_left = 6;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_corner_radius_top_right}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_corner_radius_top_right
         */
        public static final int RoundedImageView_riv_corner_radius_top_right = 7;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_mutate_background}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_mutate_background
         */
        public static final int RoundedImageView_riv_mutate_background = 8;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_oval}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_oval
         */
        public static final int RoundedImageView_riv_oval = 9;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_tile_mode}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_tile_mode
         */
        public static final int RoundedImageView_riv_tile_mode = 10;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_tile_mode_x}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_tile_mode_x
         */
        public static final int RoundedImageView_riv_tile_mode_x = 11;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#riv_tile_mode_y}
         * attribute's value can be found in the {@link #RoundedImageView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:riv_tile_mode_y
         */
        public static final int RoundedImageView_riv_tile_mode_y = 12;

        /**
         * Attributes that can be used with a ShadowLayout.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ShadowLayout_clickable com.sohu.focus.customerfollowup.R.attr#clickable}</code></td><td>是否允许点击点事件</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_angle com.sohu.focus.customerfollowup.R.attr#hl_angle}</code></td><td>线性渐变角度</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_bindTextView com.sohu.focus.customerfollowup.R.attr#hl_bindTextView}</code></td><td>绑定子View，更换状态，更换背景</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_centerColor com.sohu.focus.customerfollowup.R.attr#hl_centerColor}</code></td><td>线性渐变中心色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_cornerRadius com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius}</code></td><td>圆角半径</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_cornerRadius_leftBottom com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_leftBottom}</code></td><td>左下圆角半径</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_cornerRadius_leftTop com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_leftTop}</code></td><td>左上圆角半径</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_cornerRadius_rightBottom com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_rightBottom}</code></td><td>右下圆角半径</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_cornerRadius_rightTop com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_rightTop}</code></td><td>右上圆角半径</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_endColor com.sohu.focus.customerfollowup.R.attr#hl_endColor}</code></td><td>线性渐变终止色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_layoutBackground com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground}</code></td><td>背景，也可以在背景xml里面编写selector/layer/shape/vector都行</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_layoutBackground_clickFalse com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground_clickFalse}</code></td><td></td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_layoutBackground_true com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground_true}</code></td><td>选中之后背景色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowColor com.sohu.focus.customerfollowup.R.attr#hl_shadowColor}</code></td><td>阴影颜色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowHidden com.sohu.focus.customerfollowup.R.attr#hl_shadowHidden}</code></td><td>隐藏阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowHiddenBottom com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenBottom}</code></td><td>隐藏下方阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowHiddenLeft com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenLeft}</code></td><td>隐藏左侧阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowHiddenRight com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenRight}</code></td><td>隐藏右侧阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowHiddenTop com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenTop}</code></td><td>隐藏上方阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowLimit com.sohu.focus.customerfollowup.R.attr#hl_shadowLimit}</code></td><td>阴影的范围</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowOffsetX com.sohu.focus.customerfollowup.R.attr#hl_shadowOffsetX}</code></td><td>正负，可以看那个边阴影大一些</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowOffsetY com.sohu.focus.customerfollowup.R.attr#hl_shadowOffsetY}</code></td><td>正负，可以看那个边阴影大一些</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shadowSymmetry com.sohu.focus.customerfollowup.R.attr#hl_shadowSymmetry}</code></td><td>四边阴影</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_shapeMode com.sohu.focus.customerfollowup.R.attr#hl_shapeMode}</code></td><td>矩形，椭圆，线</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_startColor com.sohu.focus.customerfollowup.R.attr#hl_startColor}</code></td><td>线性渐变起始色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_strokeColor com.sohu.focus.customerfollowup.R.attr#hl_strokeColor}</code></td><td>边框颜色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_strokeColor_true com.sohu.focus.customerfollowup.R.attr#hl_strokeColor_true}</code></td><td>选中后边框颜色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_strokeWith com.sohu.focus.customerfollowup.R.attr#hl_strokeWith}</code></td><td>边框宽度</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_stroke_dashGap com.sohu.focus.customerfollowup.R.attr#hl_stroke_dashGap}</code></td><td>虚线的间距</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_stroke_dashWidth com.sohu.focus.customerfollowup.R.attr#hl_stroke_dashWidth}</code></td><td>虚线宽度</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_text com.sohu.focus.customerfollowup.R.attr#hl_text}</code></td><td>文字View扩展</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_textColor com.sohu.focus.customerfollowup.R.attr#hl_textColor}</code></td><td>文字颜色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_textColor_true com.sohu.focus.customerfollowup.R.attr#hl_textColor_true}</code></td><td>选中后文字颜色</td></tr>
         * <tr><td><code>{@link #ShadowLayout_hl_text_true com.sohu.focus.customerfollowup.R.attr#hl_text_true}</code></td><td>选中后文字内容</td></tr>
         * </table>
         *
         * @see #ShadowLayout_clickable
         * @see #ShadowLayout_hl_angle
         * @see #ShadowLayout_hl_bindTextView
         * @see #ShadowLayout_hl_centerColor
         * @see #ShadowLayout_hl_cornerRadius
         * @see #ShadowLayout_hl_cornerRadius_leftBottom
         * @see #ShadowLayout_hl_cornerRadius_leftTop
         * @see #ShadowLayout_hl_cornerRadius_rightBottom
         * @see #ShadowLayout_hl_cornerRadius_rightTop
         * @see #ShadowLayout_hl_endColor
         * @see #ShadowLayout_hl_layoutBackground
         * @see #ShadowLayout_hl_layoutBackground_clickFalse
         * @see #ShadowLayout_hl_layoutBackground_true
         * @see #ShadowLayout_hl_shadowColor
         * @see #ShadowLayout_hl_shadowHidden
         * @see #ShadowLayout_hl_shadowHiddenBottom
         * @see #ShadowLayout_hl_shadowHiddenLeft
         * @see #ShadowLayout_hl_shadowHiddenRight
         * @see #ShadowLayout_hl_shadowHiddenTop
         * @see #ShadowLayout_hl_shadowLimit
         * @see #ShadowLayout_hl_shadowOffsetX
         * @see #ShadowLayout_hl_shadowOffsetY
         * @see #ShadowLayout_hl_shadowSymmetry
         * @see #ShadowLayout_hl_shapeMode
         * @see #ShadowLayout_hl_startColor
         * @see #ShadowLayout_hl_strokeColor
         * @see #ShadowLayout_hl_strokeColor_true
         * @see #ShadowLayout_hl_strokeWith
         * @see #ShadowLayout_hl_stroke_dashGap
         * @see #ShadowLayout_hl_stroke_dashWidth
         * @see #ShadowLayout_hl_text
         * @see #ShadowLayout_hl_textColor
         * @see #ShadowLayout_hl_textColor_true
         * @see #ShadowLayout_hl_text_true
         */
        public static final int[] ShadowLayout = {
            0x7f0100d5, 0x7f0101ec, 0x7f0101ed, 0x7f0101ee,
            0x7f0101ef, 0x7f0101f0, 0x7f0101f1, 0x7f0101f2,
            0x7f0101f3, 0x7f0101f4, 0x7f0101f5, 0x7f0101f6,
            0x7f0101f7, 0x7f0101f8, 0x7f0101f9, 0x7f0101fa,
            0x7f0101fb, 0x7f0101fc, 0x7f0101fd, 0x7f0101fe,
            0x7f0101ff, 0x7f010200, 0x7f010201, 0x7f010202,
            0x7f010203, 0x7f010204, 0x7f010205, 0x7f010206,
            0x7f010207, 0x7f010208, 0x7f010209, 0x7f01020a,
            0x7f01020b, 0x7f01020c
        };

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#clickable}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:clickable
         */
        public static final int ShadowLayout_clickable = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_angle}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_angle
         */
        public static final int ShadowLayout_hl_angle = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_bindTextView}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_bindTextView
         */
        public static final int ShadowLayout_hl_bindTextView = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_centerColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_centerColor
         */
        public static final int ShadowLayout_hl_centerColor = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_cornerRadius
         */
        public static final int ShadowLayout_hl_cornerRadius = 4;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_leftBottom}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_cornerRadius_leftBottom
         */
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_leftTop}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_cornerRadius_leftTop
         */
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_rightBottom}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_cornerRadius_rightBottom
         */
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_cornerRadius_rightTop}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_cornerRadius_rightTop
         */
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_endColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_endColor
         */
        public static final int ShadowLayout_hl_endColor = 9;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_layoutBackground
         */
        public static final int ShadowLayout_hl_layoutBackground = 10;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground_clickFalse}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_layoutBackground_clickFalse
         */
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_layoutBackground_true}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_layoutBackground_true
         */
        public static final int ShadowLayout_hl_layoutBackground_true = 12;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowColor
         */
        public static final int ShadowLayout_hl_shadowColor = 13;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowHidden}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowHidden
         */
        public static final int ShadowLayout_hl_shadowHidden = 14;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenBottom}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowHiddenBottom
         */
        public static final int ShadowLayout_hl_shadowHiddenBottom = 15;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenLeft}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowHiddenLeft
         */
        public static final int ShadowLayout_hl_shadowHiddenLeft = 16;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenRight}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowHiddenRight
         */
        public static final int ShadowLayout_hl_shadowHiddenRight = 17;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowHiddenTop}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowHiddenTop
         */
        public static final int ShadowLayout_hl_shadowHiddenTop = 18;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowLimit}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowLimit
         */
        public static final int ShadowLayout_hl_shadowLimit = 19;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowOffsetX}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowOffsetX
         */
        public static final int ShadowLayout_hl_shadowOffsetX = 20;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowOffsetY}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowOffsetY
         */
        public static final int ShadowLayout_hl_shadowOffsetY = 21;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shadowSymmetry}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shadowSymmetry
         */
        public static final int ShadowLayout_hl_shadowSymmetry = 22;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_shapeMode}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_shapeMode
         */
        public static final int ShadowLayout_hl_shapeMode = 23;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_startColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_startColor
         */
        public static final int ShadowLayout_hl_startColor = 24;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_strokeColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_strokeColor
         */
        public static final int ShadowLayout_hl_strokeColor = 25;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_strokeColor_true}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_strokeColor_true
         */
        public static final int ShadowLayout_hl_strokeColor_true = 26;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_strokeWith}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_strokeWith
         */
        public static final int ShadowLayout_hl_strokeWith = 27;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_stroke_dashGap}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_stroke_dashGap
         */
        public static final int ShadowLayout_hl_stroke_dashGap = 28;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_stroke_dashWidth}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_stroke_dashWidth
         */
        public static final int ShadowLayout_hl_stroke_dashWidth = 29;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_text}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_text
         */
        public static final int ShadowLayout_hl_text = 30;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_textColor}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_textColor
         */
        public static final int ShadowLayout_hl_textColor = 31;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_textColor_true}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_textColor_true
         */
        public static final int ShadowLayout_hl_textColor_true = 32;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#hl_text_true}
         * attribute's value can be found in the {@link #ShadowLayout} array.
         *
         * @attr name com.sohu.focus.customerfollowup:hl_text_true
         */
        public static final int ShadowLayout_hl_text_true = 33;

        /**
         * Attributes that can be used with a UIBadgeView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #UIBadgeView_badgeBackground com.sohu.focus.customerfollowup.R.attr#badgeBackground}</code></td><td>徽章背景媒体。 它可以是渐变，纯色或可绘制的。</td></tr>
         * <tr><td><code>{@link #UIBadgeView_badgeIcon com.sohu.focus.customerfollowup.R.attr#badgeIcon}</code></td><td>徽章图标媒体。 它可以是可绘制的或纯色的。</td></tr>
         * <tr><td><code>{@link #UIBadgeView_badgePadding com.sohu.focus.customerfollowup.R.attr#badgePadding}</code></td><td>徽章文字与边框之间的填充。 正圆时应是徽章半径的两倍。</td></tr>
         * <tr><td><code>{@link #UIBadgeView_badgeRadius com.sohu.focus.customerfollowup.R.attr#badgeRadius}</code></td><td>徽章半径</td></tr>
         * <tr><td><code>{@link #UIBadgeView_text com.sohu.focus.customerfollowup.R.attr#text}</code></td><td></td></tr>
         * <tr><td><code>{@link #UIBadgeView_textColor com.sohu.focus.customerfollowup.R.attr#textColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #UIBadgeView_textSize com.sohu.focus.customerfollowup.R.attr#textSize}</code></td><td></td></tr>
         * </table>
         *
         * @see #UIBadgeView_badgeBackground
         * @see #UIBadgeView_badgeIcon
         * @see #UIBadgeView_badgePadding
         * @see #UIBadgeView_badgeRadius
         * @see #UIBadgeView_text
         * @see #UIBadgeView_textColor
         * @see #UIBadgeView_textSize
         */
        public static final int[] UIBadgeView = {
            0x7f010057, 0x7f010059, 0x7f01005a, 0x7f01005b,
            0x7f01048b, 0x7f0104a8, 0x7f0104b4
        };

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#badgeBackground}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:badgeBackground
         */
        public static final int UIBadgeView_badgeBackground = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#badgeIcon}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:badgeIcon
         */
        public static final int UIBadgeView_badgeIcon = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#badgePadding}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:badgePadding
         */
        public static final int UIBadgeView_badgePadding = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#badgeRadius}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:badgeRadius
         */
        public static final int UIBadgeView_badgeRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#text}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:text
         */
        public static final int UIBadgeView_text = 4;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textColor}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textColor
         */
        public static final int UIBadgeView_textColor = 5;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textSize}
         * attribute's value can be found in the {@link #UIBadgeView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textSize
         */
        public static final int UIBadgeView_textSize = 6;

        /**
         * Attributes that can be used with a WatermarkView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #WatermarkView_angle com.sohu.focus.customerfollowup.R.attr#angle}</code></td><td>水印的角度</td></tr>
         * <tr><td><code>{@link #WatermarkView_fontName com.sohu.focus.customerfollowup.R.attr#fontName}</code></td><td>水印的字体名字</td></tr>
         * <tr><td><code>{@link #WatermarkView_text com.sohu.focus.customerfollowup.R.attr#text}</code></td><td>水印的文字</td></tr>
         * <tr><td><code>{@link #WatermarkView_textColor com.sohu.focus.customerfollowup.R.attr#textColor}</code></td><td>文字的颜色</td></tr>
         * <tr><td><code>{@link #WatermarkView_textSize com.sohu.focus.customerfollowup.R.attr#textSize}</code></td><td>文字的字体大小</td></tr>
         * </table>
         *
         * @see #WatermarkView_angle
         * @see #WatermarkView_fontName
         * @see #WatermarkView_text
         * @see #WatermarkView_textColor
         * @see #WatermarkView_textSize
         */
        public static final int[] WatermarkView = {
            0x7f010037, 0x7f0101c7, 0x7f01048b, 0x7f0104a8,
            0x7f0104b4
        };

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#angle}
         * attribute's value can be found in the {@link #WatermarkView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:angle
         */
        public static final int WatermarkView_angle = 0;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#fontName}
         * attribute's value can be found in the {@link #WatermarkView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:fontName
         */
        public static final int WatermarkView_fontName = 1;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#text}
         * attribute's value can be found in the {@link #WatermarkView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:text
         */
        public static final int WatermarkView_text = 2;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textColor}
         * attribute's value can be found in the {@link #WatermarkView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textColor
         */
        public static final int WatermarkView_textColor = 3;

        /**
         * <p>This symbol is the offset where the {@link com.sohu.focus.customerfollowup.R.attr#textSize}
         * attribute's value can be found in the {@link #WatermarkView} array.
         *
         * @attr name com.sohu.focus.customerfollowup:textSize
         */
        public static final int WatermarkView_textSize = 4;
    }

    public static final class xml {
        private xml() {}

        public static final int file_paths = 0x7f150000;

        public static final int root_preferences = 0x7f150002;
    }
}
