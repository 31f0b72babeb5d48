package clockWidget;

public final class R {

    private R() {}

    public static final class array {
        private array() {}

        public static int api_app_ids = 2130903040;
        public static int dateFormat = 2130903041;
        public static int designFont = 2130903042;
    }

    public static final class attr {
        private attr() {}

        public static int alphaChannelText = 2130968623;
        public static int alphaChannelVisible = 2130968624;
        public static int colorPickerBorderColor = 2130968704;
        public static int colorPickerSliderColor = 2130968705;
        public static int showDialogTitle = 2130969030;
        public static int showSelectedColorInList = 2130969033;
    }

    public static final class bool {
        private bool() {}

        public static int bannerMainScreenEnabled = 2131034114;
        public static int bannerTutorialScreenEnabled = 2131034115;
        public static int nativeAdDate = 2131034119;
        public static int nativeAdLayouts = 2131034120;
        public static int nativeAdTime = 2131034121;
        public static int nativeAdWeather = 2131034122;
        public static int nativeAdsBackgrounds = 2131034123;
        public static int nativeAdsInApplicationEnabled = 2131034124;
        public static int nativeCtaRadius = 2131034125;
        public static int nativeCtaStroke = 2131034126;
        public static int videoRewardEnabled = 2131034127;
    }

    public static final class color {
        private color() {}

        public static int default_date_color = 2131099704;
        public static int default_time_color = 2131099705;
        public static int default_weather_color = 2131099706;
        public static int dialog_no_widget_bg_color = 2131099707;
        public static int dialog_no_widget_stroke_color = 2131099708;
        public static int erase_color = 2131099713;
        public static int loading_bg_center = 2131099720;
        public static int loading_bg_end = 2131099721;
        public static int loading_bg_start = 2131099722;
        public static int loading_progress_center = 2131099723;
        public static int loading_progress_end = 2131099724;
        public static int loading_progress_start = 2131099725;
        public static int nativeBgdColor = 2131099738;
        public static int nativeCtaBgdColor = 2131099739;
        public static int nativeCtaStrokeColor = 2131099740;
        public static int nativeCtaTextColor = 2131099741;
        public static int nativeTitleColor = 2131099742;
        public static int partly_transparent = 2131099745;
        public static int privacyPolicyTextColor = 2131099754;
        public static int tab_indicator_color = 2131099767;
    }

    public static final class dimen {
        private dimen() {}

        public static int about_text_size = 2131165265;
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int bg_settings_native_ad_bottom_margin = 2131165268;
        public static int bg_settings_native_ad_button_font_size = 2131165269;
        public static int bg_settings_native_ad_image_size = 2131165270;
        public static int bg_settings_native_ad_size = 2131165271;
        public static int bg_settings_native_ad_title_font_size = 2131165272;
        public static int nativeAdCTAButtonTxtSize = 2131165297;
        public static int nativeAdTitleTxtSize = 2131165298;
        public static int preview_background_height = 2131165314;
        public static int preview_background_size = 2131165315;
        public static int privacy_policy_text_size = 2131165316;
        public static int widget_height = 2131165325;
        public static int widget_lower_height = 2131165326;
        public static int widget_width = 2131165327;
    }

    public static final class drawable {
        private drawable() {}

        public static int add_android_2_3_1 = 2131230799;
        public static int add_android_2_3_2 = 2131230800;
        public static int add_android_2_3_3 = 2131230801;
        public static int add_htc_1 = 2131230802;
        public static int add_htc_2 = 2131230803;
        public static int add_htc_3 = 2131230804;
        public static int add_huawei_1 = 2131230805;
        public static int add_huawei_2 = 2131230806;
        public static int add_samsung_1 = 2131230807;
        public static int add_samsung_2 = 2131230808;
        public static int add_samsung_3 = 2131230809;
        public static int add_sony_1 = 2131230810;
        public static int add_sony_2 = 2131230811;
        public static int add_sony_3 = 2131230812;
        public static int add_sony_4 = 2131230813;
        public static int alarm_button_rect = 2131230816;
        public static int bg_app = 2131230817;
        public static int bordered_rect = 2131230818;
        public static int click_hand = 2131230827;
        public static int design_1_01d = 2131230847;
        public static int design_1_01n = 2131230848;
        public static int design_1_02d = 2131230849;
        public static int design_1_02n = 2131230850;
        public static int design_1_03d = 2131230851;
        public static int design_1_03n = 2131230852;
        public static int design_1_04d = 2131230853;
        public static int design_1_04n = 2131230854;
        public static int design_1_09d = 2131230855;
        public static int design_1_09n = 2131230856;
        public static int design_1_10d = 2131230857;
        public static int design_1_10n = 2131230858;
        public static int design_1_11d = 2131230859;
        public static int design_1_11n = 2131230860;
        public static int design_1_13d = 2131230861;
        public static int design_1_13n = 2131230862;
        public static int design_1_50d = 2131230863;
        public static int design_1_50n = 2131230864;
        public static int dialog_bg = 2131230865;
        public static int example_layout_1 = 2131230866;
        public static int example_layout_2 = 2131230867;
        public static int example_layout_3 = 2131230868;
        public static int example_layout_4 = 2131230869;
        public static int example_layout_outline = 2131230870;
        public static int ic_launcher = 2131230873;
        public static int loading_splash = 2131230874;
        public static int loading_style_horizontal = 2131230875;
        public static int logo_2 = 2131230876;
        public static int paper_bg = 2131230889;
        public static int rounded_rectangle_bgd = 2131230890;
        public static int shape_outline = 2131230891;
        public static int skin1 = 2131230892;
        public static int skin10 = 2131230893;
        public static int skin2 = 2131230894;
        public static int skin3 = 2131230895;
        public static int skin4 = 2131230896;
        public static int skin5 = 2131230897;
        public static int skin5icon = 2131230898;
        public static int skin6 = 2131230899;
        public static int skin7 = 2131230900;
        public static int skin8 = 2131230901;
        public static int skin9 = 2131230902;
        public static int splash_bg_2 = 2131230903;
        public static int transparent = 2131230906;
        public static int zakljucana_bg = 2131230907;
    }

    public static final class id {
        private id() {}

        public static int alarmBtn = 2131296325;
        public static int alarmEditText = 2131296326;
        public static int alarmTimePicker = 2131296327;
        public static int alarmTimePickerContainer = 2131296328;
        public static int all_date_formats = 2131296332;
        public static int bannerR = 2131296344;
        public static int bgID = 2131296350;
        public static int bg_item = 2131296351;
        public static int bg_item_bg_image = 2131296352;
        public static int bg_item_lock_image = 2131296353;
        public static int bg_selection_image = 2131296354;
        public static int clRoot = 2131296378;
        public static int color_panel_new = 2131296382;
        public static int color_panel_old = 2131296383;
        public static int color_picker_view = 2131296384;
        public static int dialog_bg = 2131296400;
        public static int dialog_color_picker_extra_layout_landscape = 2131296402;
        public static int dialog_ok = 2131296403;
        public static int exampleLayout1 = 2131296424;
        public static int exampleLayout2 = 2131296425;
        public static int exampleLayout3 = 2131296426;
        public static int exampleLayout4 = 2131296427;
        public static int exit_explanations = 2131296428;
        public static int guideline = 2131296441;
        public static int guideline1 = 2131296442;
        public static int guideline2 = 2131296443;
        public static int guideline3 = 2131296444;
        public static int guideline_bot = 2131296445;
        public static int guideline_end = 2131296446;
        public static int guideline_start = 2131296447;
        public static int guideline_top = 2131296448;
        public static int imgLogo = 2131296460;
        public static int imgSplash = 2131296461;
        public static int items_recycler_view = 2131296469;
        public static int lineBelowNativeAd = 2131296478;
        public static int llButtonsItemRoot = 2131296482;
        public static int locationEditText = 2131296483;
        public static int locationListContainer = 2131296484;
        public static int mediaContainer = 2131296487;
        public static int nativeAd1 = 2131296492;
        public static int nativeAdLabelContainer = 2131296493;
        public static int nativeCTA = 2131296494;
        public static int nativeContainer = 2131296495;
        public static int nativeMustIncludeContainer = 2131296496;
        public static int nativeTitle = 2131296497;
        public static int nativeTitleContainer = 2131296498;
        public static int pager = 2131296514;
        public static int pagerExp = 2131296515;
        public static int pager_title_strip = 2131296516;
        public static int pager_title_strip_exp = 2131296517;
        public static int pbLoading = 2131296523;
        public static int preference_preview_color_panel = 2131296528;
        public static int privacyPolicyContainer = 2131296529;
        public static int privacyPolicyTextView = 2131296530;
        public static int rlMoreAppsHolder = 2131296540;
        public static int rlRateHolder = 2131296541;
        public static int rlShareHolder = 2131296542;
        public static int select24Hour = 2131296558;
        public static int select24HourContainer = 2131296559;
        public static int selectCelsius = 2131296560;
        public static int selectCelsiusRadioButton = 2131296561;
        public static int selectDateColor = 2131296562;
        public static int selectDateColorLayout = 2131296563;
        public static int selectDateColorPreview = 2131296564;
        public static int selectDateFont = 2131296565;
        public static int selectDateFontLayout = 2131296566;
        public static int selectDateFontPreview = 2131296567;
        public static int selectDateFormat = 2131296568;
        public static int selectDateFormatContainer = 2131296569;
        public static int selectDateRelativeSize = 2131296570;
        public static int selectDateRelativeSizeLayout = 2131296571;
        public static int selectDateRelativeSizePreview = 2131296572;
        public static int selectFahrenheit = 2131296573;
        public static int selectFahrenheitRadioButton = 2131296574;
        public static int selectLocation = 2131296575;
        public static int selectLocationContainer = 2131296576;
        public static int selectTemperatureFormat = 2131296577;
        public static int selectTemperatureFormatContainer = 2131296578;
        public static int selectTimeColor = 2131296579;
        public static int selectTimeColorLayout = 2131296580;
        public static int selectTimeColorPreview = 2131296581;
        public static int selectTimeFont = 2131296582;
        public static int selectTimeFontLayout = 2131296583;
        public static int selectTimeFontPreview = 2131296584;
        public static int selectUpdate30 = 2131296585;
        public static int selectUpdate30RadioButton = 2131296586;
        public static int selectUpdate60 = 2131296587;
        public static int selectUpdate60RadioButton = 2131296588;
        public static int selectUpdateInterval = 2131296589;
        public static int selectUpdateIntervalContainer = 2131296590;
        public static int selectUpdateNow = 2131296591;
        public static int selectUpdateNowRadioButton = 2131296592;
        public static int selectWeatherColor = 2131296593;
        public static int selectWeatherColorLayout = 2131296594;
        public static int selectWeatherColorPreview = 2131296595;
        public static int selectWeatherFont = 2131296596;
        public static int selectWeatherFontLayout = 2131296597;
        public static int selectWeatherFontPreview = 2131296598;
        public static int selectWeatherSourceContainer = 2131296599;
        public static int selected24Hour = 2131296601;
        public static int selectedDateFormatPreview = 2131296602;
        public static int selectedLocation = 2131296603;
        public static int selectedTemperatureFormat = 2131296604;
        public static int selectedUpdateInterval = 2131296605;
        public static int selectedWeatherSource = 2131296606;
        public static int setAllBtn = 2131296607;
        public static int tabDate = 2131296638;
        public static int tabExpAndroid23 = 2131296639;
        public static int tabExpHtc = 2131296640;
        public static int tabExpHuawei = 2131296641;
        public static int tabExpSamsung = 2131296642;
        public static int tabExpSony = 2131296643;
        public static int tabTime = 2131296645;
        public static int tabWeather = 2131296646;
        public static int timeFontSelectionScrollView = 2131296665;
        public static int title_explanations = 2131296668;
        public static int title_explanations_instructions = 2131296669;
        public static int toggleDate = 2131296672;
        public static int toggleDateContainer = 2131296673;
        public static int toggleWeather = 2131296674;
        public static int toggleWeatherContainer = 2131296675;
        public static int txtMoreApps = 2131296681;
        public static int txtRate = 2131296682;
        public static int txtShare = 2131296683;
        public static int txtTitle = 2131296684;
        public static int widget_home = 2131296699;
        public static int widget_preview = 2131296700;
        public static int widget_preview_background = 2131296701;
        public static int widget_preview_progressbar = 2131296702;
    }

    public static final class layout {
        private layout() {}

        public static int activity_explanation = 2131492892;
        public static int activity_start_fragments = 2131492893;
        public static int design_1_layout_n = 2131492898;
        public static int dialog_color_picker = 2131492899;
        public static int dialog_no_widget = 2131492900;
        public static int fragment_alarm = 2131492901;
        public static int fragment_background_settings = 2131492902;
        public static int fragment_date_settings = 2131492903;
        public static int fragment_exp_android_2_3 = 2131492904;
        public static int fragment_exp_htc = 2131492905;
        public static int fragment_exp_huawei = 2131492906;
        public static int fragment_exp_samsung = 2131492907;
        public static int fragment_exp_sony = 2131492908;
        public static int fragment_layout_settings = 2131492909;
        public static int fragment_time_settings = 2131492910;
        public static int fragment_weather_settings = 2131492911;
        public static int layout_bg_extra_item = 2131492912;
        public static int layout_bg_item = 2131492913;
        public static int layout_date_format_selection = 2131492914;
        public static int layout_font_selection = 2131492915;
        public static int layout_location_selection = 2131492916;
        public static int layout_temperature_format_selection = 2131492917;
        public static int layout_update_interval_selection = 2131492918;
        public static int loading_splash = 2131492919;
        public static int native_ad_item_icon = 2131492920;
        public static int native_ad_item_media = 2131492921;
        public static int preference_preview_layout = 2131492928;
    }

    public static final class string {
        private string() {}

        public static int CMSfromServer = 2131558400;
        public static int action_settings = 2131558428;
        public static int adMob_APPLICATION_ID = 2131558429;
        public static int adMob_banner_id = 2131558430;
        public static int adMob_native_id = 2131558431;
        public static int adMob_start_interstitial_id = 2131558432;
        public static int adMob_video_reward_id = 2131558433;
        public static int ad_mob_app_open_id = 2131558434;
        public static int alarm_msg_string = 2131558435;
        public static int alert_message_add_widget = 2131558436;
        public static int alert_message_background_locked = 2131558437;
        public static int alert_text_new_skin_unlocked = 2131558438;
        public static int alert_text_watch_video_to_unlock = 2131558439;
        public static int alert_title_notice = 2131558440;
        public static int andro_no_net = 2131558441;
        public static int app_name = 2131558443;
        public static int bannerId = 2131558444;
        public static int bottom_padding_weight_b = 2131558445;
        public static int c_confirm_msg = 2131558446;
        public static int cancel = 2131558447;
        public static int celsius = 2131558448;
        public static int celsius_sign = 2131558449;
        public static int cms_app_exit = 2131558450;
        public static int cms_app_start = 2131558451;
        public static int crossPromotion = 2131558471;
        public static int date_format = 2131558472;
        public static int description_ierror_photos = 2131558473;
        public static int description_inf_info = 2131558474;
        public static int dialog_title_color_picker = 2131558475;
        public static int dialog_title_select_time_font = 2131558476;
        public static int enable_update_text = 2131558477;
        public static int expanation_android_2_3_1 = 2131558478;
        public static int expanation_android_2_3_2 = 2131558479;
        public static int expanation_android_2_3_3 = 2131558480;
        public static int expanation_htc_1 = 2131558481;
        public static int expanation_htc_2 = 2131558482;
        public static int expanation_htc_3 = 2131558483;
        public static int expanation_huawei_1 = 2131558484;
        public static int expanation_huawei_2 = 2131558485;
        public static int expanation_samsung_1 = 2131558486;
        public static int expanation_samsung_2 = 2131558487;
        public static int expanation_samsung_3 = 2131558488;
        public static int expanation_sony_1 = 2131558489;
        public static int expanation_sony_2 = 2131558490;
        public static int expanation_sony_3 = 2131558491;
        public static int expanation_sony_4 = 2131558492;
        public static int fahrenheit = 2131558493;
        public static int fahrenheit_sign = 2131558494;
        public static int goToSettings = 2131558498;
        public static int gp_error = 2131558499;
        public static int innerInterstitialId = 2131558500;
        public static int key_UnlockedSkins = 2131558501;
        public static int location = 2131558502;
        public static int location_hint = 2131558503;
        public static int m_messageSaved = 2131558504;
        public static int menu_select_color = 2131558505;
        public static int menu_select_date_format = 2131558506;
        public static int menu_select_date_relative_size = 2131558507;
        public static int menu_select_font = 2131558508;
        public static int menu_select_time_color = 2131558509;
        public static int menu_select_time_format = 2131558510;
        public static int menu_settings = 2131558511;
        public static int menu_toggle_date = 2131558512;
        public static int menu_toggle_weather = 2131558513;
        public static int mes_open_on_phone = 2131558514;
        public static int mk_reconnect = 2131558515;
        public static int more_apps = 2131558516;
        public static int msg_no_option = 2131558517;
        public static int nativeId = 2131558518;
        public static int no = 2131558522;
        public static int no_widget_dialog_text = 2131558523;
        public static int notification_from_backgrounds = 2131558524;
        public static int notification_from_skin = 2131558525;
        public static int notification_from_skin_elements = 2131558526;
        public static int notification_icon_text = 2131558527;
        public static int notification_main_text = 2131558528;
        public static int notifications_channel_name_new_backgrounds = 2131558529;
        public static int num_of_unlocked_backgrounds = 2131558530;
        public static int ok_string = 2131558538;
        public static int permission_denied = 2131558539;
        public static int permission_set_exact_alarm_denied_text = 2131558540;
        public static int permission_set_exact_alarm_text = 2131558541;
        public static int permission_set_exact_alarm_title = 2131558542;
        public static int permission_storage_settings = 2131558543;
        public static int privacyPolicyText = 2131558544;
        public static int privacyPolicyUrl = 2131558545;
        public static int privacy_policy = 2131558546;
        public static int rating_error = 2131558547;
        public static int rewardId = 2131558548;
        public static int set_alarm_error_string = 2131558557;
        public static int set_alarm_string = 2131558558;
        public static int set_all_string = 2131558559;
        public static int skin_unlocked_by_watching_video = 2131558560;
        public static int temperature_format = 2131558562;
        public static int title_expanation_1 = 2131558563;
        public static int title_expanation_2 = 2131558564;
        public static int title_expanation_3 = 2131558565;
        public static int title_expanation_4 = 2131558566;
        public static int title_expanation_5 = 2131558567;
        public static int title_explanations = 2131558568;
        public static int title_explanations_instructions = 2131558569;
        public static int title_section1 = 2131558570;
        public static int title_section2 = 2131558571;
        public static int title_section3 = 2131558572;
        public static int title_section4 = 2131558573;
        public static int title_section5 = 2131558574;
        public static int title_section6 = 2131558575;
        public static int total_num_of_backgrounds = 2131558576;
        public static int transparent_background_order_num = 2131558577;
        public static int txtMoreApps = 2131558578;
        public static int txtRate = 2131558579;
        public static int txtShare = 2131558580;
        public static int updateServiceDescription = 2131558581;
        public static int updateServiceLabel = 2131558582;
        public static int update_30 = 2131558583;
        public static int update_60 = 2131558584;
        public static int update_interval = 2131558585;
        public static int update_now = 2131558586;
        public static int user_details_inform = 2131558587;
        public static int user_logout_message_inform = 2131558588;
        public static int user_pull_label = 2131558589;
        public static int user_search_hashtags_inform = 2131558590;
        public static int video_reward_error = 2131558591;
        public static int video_reward_unavailable = 2131558592;
        public static int watch_full_video_to_unlock_backgrounds = 2131558593;
        public static int weather_location = 2131558595;
        public static int weather_source = 2131558596;
        public static int yes = 2131558597;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131623941;
        public static int AppTheme = 2131623942;
        public static int DialogTheme = 2131624099;
        public static int dialog_color_pciker_view_portrait = 2131624290;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ColorPickerPreference = { 2130969030, 2130969033 };
        public static int ColorPickerPreference_showDialogTitle = 0;
        public static int ColorPickerPreference_showSelectedColorInList = 1;
        public static int[] ColorPickerView = {
                2130968623,
                2130968624,
                2130968704,
                2130968705
        };
        public static int ColorPickerView_alphaChannelText = 0;
        public static int ColorPickerView_alphaChannelVisible = 1;
        public static int ColorPickerView_colorPickerBorderColor = 2;
        public static int ColorPickerView_colorPickerSliderColor = 3;
    }

    public static final class xml {
        private xml() {}

        public static int app_widget_provider_info = 2131755008;
    }
}
