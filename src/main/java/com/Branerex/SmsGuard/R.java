package com.Branerex.SmsGuard;

public final class R {

	public static final class array {
		public static final int deny_list_single_select_dialog = 2131099648;
		public static final int pref_led_color_entries = 2131099652;
		public static final int pref_led_color_values = 2131099651;
		public static final int pref_led_pattern_entries = 2131099654;
		public static final int pref_led_pattern_values = 2131099653;
		public static final int pref_vibrate_pattern_entries = 2131099650;
		public static final int pref_vibrate_pattern_values = 2131099649;
	}

	public static final class attr {
		public static final int backgroundColor = 2130771968;
		public static final int keywords = 2130771971;
		public static final int primaryTextColor = 2130771969;
		public static final int refreshInterval = 2130771972;
		public static final int secondaryTextColor = 2130771970;
	}

	public static final class color {
		public static final int dark_grey = 2131165184;
		public static final int light_grey = 2131165185;
	}

	public static final class drawable {
		public static final int dark_grey_d = 2130837512;
		public static final int icon = 2130837504;
		public static final int icon_big = 2130837505;
		public static final int light_grey_d = 2130837513;
		public static final int menu_add = 2130837506;
		public static final int menu_delete = 2130837507;
		public static final int menu_deny_list = 2130837508;
		public static final int menu_preferences = 2130837509;
		public static final int new_message = 2130837510;
		public static final int notify = 2130837511;
	}

	public static final class id {
		public static final int AboutScrollView = 2131296256;
		public static final int AboutTextView = 2131296257;
		public static final int BlueSeekBar = 2131296281;
		public static final int BlueTextView = 2131296280;
		public static final int CustomLEDColorLinearLayout = 2131296270;
		public static final int CustomLEDColorScrollView = 2131296271;
		public static final int CustomVibrateEditText = 2131296303;
		public static final int CustomVibrateLinearLayout = 2131296299;
		public static final int CustomVibrateLinearLayout2 = 2131296301;
		public static final int CustomVibrateScrollView = 2131296300;
		public static final int CustomVibrateTextView = 2131296302;
		public static final int GreenSeekBar = 2131296279;
		public static final int GreenTextView = 2131296278;
		public static final int LEDOffEditText = 2131296290;
		public static final int LEDOffTextView = 2131296287;
		public static final int LEDOnEditText = 2131296289;
		public static final int LEDOnTextView = 2131296286;
		public static final int LEDPatternEditTextLinearLayout = 2131296288;
		public static final int LEDPatternLabelLinearLayout = 2131296285;
		public static final int LEDPatternLinearLayout = 2131296282;
		public static final int LEDPatternLinearLayout2 = 2131296284;
		public static final int LEDPatternTextView = 2131296283;
		public static final int PreviewImageView = 2131296275;
		public static final int PreviewLinearLayout = 2131296273;
		public static final int PreviewTextView = 2131296274;
		public static final int RedSeekBar = 2131296277;
		public static final int RedTextView = 2131296276;
		public static final int ScrollViewLinearLayout = 2131296272;
		public static final int body_line = 2131296259;
		public static final int conversation_date = 2131296264;
		public static final int input_password_edit = 2131296269;
		public static final int input_password_view = 2131296268;
		public static final int mainLayout = 2131296291;
		public static final int new_message_shape = 2131296258;
		public static final int number_edit = 2131296267;
		public static final int number_view = 2131296266;
		public static final int password_edit = 2131296296;
		public static final int password_re_edit = 2131296298;
		public static final int password_re_view = 2131296297;
		public static final int password_view = 2131296295;
		public static final int space = 2131296263;
		public static final int text1 = 2131296260;
		public static final int text2 = 2131296262;
		public static final int text99 = 2131296265;
		public static final int threadcount = 2131296261;
		public static final int webview = 2131296292;
		public static final int widget30 = 2131296294;
		public static final int widget42 = 2131296293;
	}

	public static final class layout {
		public static final int about = 2130903040;
		public static final int conversations_item = 2130903041;
		public static final int input_number_text_dialog = 2130903042;
		public static final int input_password_dialog_text_entry = 2130903043;
		public static final int ledcolordialog = 2130903044;
		public static final int ledpatterndialog = 2130903045;
		public static final int main = 2130903046;
		public static final int readaddressbook = 2130903047;
		public static final int set_password_dialog_text_entry = 2130903048;
		public static final int vibratepatterndialog = 2130903049;
	}

	public static final class string {
		public static final int app_name = 2131034113;
		public static final int button_buy = 2131034116;
		public static final int button_cancel = 2131034161;
		public static final int button_later = 2131034117;
		public static final int button_ok = 2131034160;
		public static final int deny_list = 2131034121;
		public static final int deny_list_delete_number = 2131034123;
		public static final int deny_list_delete_numbers = 2131034122;
		public static final int deny_list_dialog_delete_confirm_text = 2131034129;
		public static final int deny_list_dialog_delete_confirm_title = 2131034128;
		public static final int deny_list_no_delete_numbers = 2131034124;
		public static final int deny_list_number_input = 2131034126;
		public static final int deny_list_number_input_title = 2131034127;
		public static final int deny_list_process = 2131034125;
		public static final int dialog_cancel = 2131034163;
		public static final int dialog_ok = 2131034162;
		public static final int dialog_password_not_equal = 2131034259;
		public static final int dialog_password_please_input_valid = 2131034261;
		public static final int dialog_password_reset = 2131034262;
		public static final int dialog_password_set_success = 2131034260;
		public static final int dialog_password_too_short = 2131034258;
		public static final int first_warning = 2131034140;
		public static final int from_contacts = 2131034145;
		public static final int from_inbox = 2131034155;
		public static final int hello = 2131034112;
		public static final int input_password_failed = 2131034269;
		public static final int input_password_success = 2131034268;
		public static final int input_password_summary = 2131034266;
		public static final int input_password_title = 2131034265;
		public static final int input_password_view = 2131034267;
		public static final int input_the_number_manually = 2131034158;
		public static final int junk_box_delete_inform = 2131034136;
		public static final int junk_box_delete_junk = 2131034138;
		public static final int junk_box_delete_junks = 2131034137;
		public static final int junk_box_dialog_delete_confirm_text = 2131034132;
		public static final int junk_box_dialog_delete_confirm_title = 2131034131;
		public static final int junk_box_dialog_process_button_delete = 2131034135;
		public static final int junk_box_dialog_process_button_not_junk = 2131034134;
		public static final int junk_box_dialog_process_title = 2131034133;
		public static final int junk_box_no_delete_junks = 2131034139;
		public static final int menu_add_new_number = 2131034144;
		public static final int menu_delete_all = 2131034142;
		public static final int menu_deny_list = 2131034143;
		public static final int menu_input_password = 2131034249;
		public static final int menu_preference = 2131034141;
		public static final int menu_remove_all_numbers = 2131034159;
		public static final int message_number_name_unknown = 2131034120;
		public static final int notification_multiple_text = 2131034165;
		public static final int notification_multiple_title = 2131034164;
		public static final int notification_scroll = 2131034166;
		public static final int notification_scroll_privacy = 2131034167;
		public static final int other_app = 2131034119;
		public static final int pref_about_key = 2131034174;
		public static final int pref_about_summary = 2131034176;
		public static final int pref_about_text = 2131034177;
		public static final int pref_about_title = 2131034175;
		public static final int pref_config_title = 2131034168;
		public static final int pref_custom_val = 2131034219;
		public static final int pref_enabled_key = 2131034170;
		public static final int pref_enabled_summaryoff = 2131034173;
		public static final int pref_enabled_summaryon = 2131034172;
		public static final int pref_enabled_title = 2131034171;
		public static final int pref_exception_enabled_default = 2131034264;
		public static final int pref_faq_key = 2131034178;
		public static final int pref_faq_summary = 2131034180;
		public static final int pref_faq_title = 2131034179;
		public static final int pref_faq_url = 2131034181;
		public static final int pref_flashled_category_title = 2131034197;
		public static final int pref_flashled_color_custom_dialog_blue = 2131034232;
		public static final int pref_flashled_color_custom_dialog_green = 2131034231;
		public static final int pref_flashled_color_custom_dialog_preview = 2131034233;
		public static final int pref_flashled_color_custom_dialog_red = 2131034230;
		public static final int pref_flashled_color_custom_key = 2131034229;
		public static final int pref_flashled_color_custom_set = 2131034234;
		public static final int pref_flashled_color_default = 2131034228;
		public static final int pref_flashled_color_key = 2131034225;
		public static final int pref_flashled_color_summary = 2131034227;
		public static final int pref_flashled_color_title = 2131034226;
		public static final int pref_flashled_default = 2131034224;
		public static final int pref_flashled_key = 2131034220;
		public static final int pref_flashled_pattern_bad = 2131034241;
		public static final int pref_flashled_pattern_custom_key = 2131034239;
		public static final int pref_flashled_pattern_default = 2131034238;
		public static final int pref_flashled_pattern_help = 2131034242;
		public static final int pref_flashled_pattern_help_off = 2131034244;
		public static final int pref_flashled_pattern_help_on = 2131034243;
		public static final int pref_flashled_pattern_key = 2131034235;
		public static final int pref_flashled_pattern_ok = 2131034240;
		public static final int pref_flashled_pattern_summary = 2131034237;
		public static final int pref_flashled_pattern_title = 2131034236;
		public static final int pref_flashled_summaryoff = 2131034223;
		public static final int pref_flashled_summaryon = 2131034222;
		public static final int pref_flashled_title = 2131034221;
		public static final int pref_notif_category_title = 2131034195;
		public static final int pref_notif_enabled_default = 2131034202;
		public static final int pref_notif_enabled_key = 2131034198;
		public static final int pref_notif_enabled_summaryoff = 2131034201;
		public static final int pref_notif_enabled_summaryon = 2131034200;
		public static final int pref_notif_enabled_title = 2131034199;
		public static final int pref_notif_key = 2131034192;
		public static final int pref_notif_sound_key = 2131034203;
		public static final int pref_notif_sound_summary = 2131034205;
		public static final int pref_notif_sound_title = 2131034204;
		public static final int pref_notif_summary = 2131034194;
		public static final int pref_notif_title = 2131034193;
		public static final int pref_other_title = 2131034169;
		public static final int pref_password_enabled_default = 2131034263;
		public static final int pref_password_enabled_key = 2131034245;
		public static final int pref_password_enabled_summaryoff = 2131034248;
		public static final int pref_password_enabled_summaryon = 2131034247;
		public static final int pref_password_enabled_title = 2131034246;
		public static final int pref_releasenotes_key = 2131034182;
		public static final int pref_releasenotes_summary = 2131034184;
		public static final int pref_releasenotes_text = 2131034185;
		public static final int pref_releasenotes_title = 2131034183;
		public static final int pref_sendemail_buttoncancel = 2131034191;
		public static final int pref_sendemail_buttonok = 2131034190;
		public static final int pref_sendemail_dialog = 2131034189;
		public static final int pref_sendemail_key = 2131034186;
		public static final int pref_sendemail_summary = 2131034188;
		public static final int pref_sendemail_title = 2131034187;
		public static final int pref_set_password_buttoncancel = 2131034255;
		public static final int pref_set_password_buttonok = 2131034254;
		public static final int pref_set_password_dialog = 2131034253;
		public static final int pref_set_password_key = 2131034250;
		public static final int pref_set_password_summary = 2131034252;
		public static final int pref_set_password_title = 2131034251;
		public static final int pref_vibrate_category_title = 2131034196;
		public static final int pref_vibrate_default = 2131034210;
		public static final int pref_vibrate_key = 2131034206;
		public static final int pref_vibrate_pattern_bad = 2131034217;
		public static final int pref_vibrate_pattern_custom_key = 2131034215;
		public static final int pref_vibrate_pattern_default = 2131034214;
		public static final int pref_vibrate_pattern_help = 2131034218;
		public static final int pref_vibrate_pattern_key = 2131034211;
		public static final int pref_vibrate_pattern_ok = 2131034216;
		public static final int pref_vibrate_pattern_summary = 2131034213;
		public static final int pref_vibrate_pattern_title = 2131034212;
		public static final int pref_vibrate_summaryoff = 2131034209;
		public static final int pref_vibrate_summaryon = 2131034208;
		public static final int pref_vibrate_title = 2131034207;
		public static final int read_addressbook_dialog_num_custom = 2131034150;
		public static final int read_addressbook_dialog_num_fax_home = 2131034153;
		public static final int read_addressbook_dialog_num_fax_work = 2131034154;
		public static final int read_addressbook_dialog_num_home = 2131034148;
		public static final int read_addressbook_dialog_num_mobile = 2131034149;
		public static final int read_addressbook_dialog_num_other = 2131034152;
		public static final int read_addressbook_dialog_num_work = 2131034151;
		public static final int read_addressbook_dialog_select_num = 2131034147;
		public static final int read_addressbook_no_phone_nums = 2131034146;
		public static final int select_number_from_inbox_confirm = 2131034156;
		public static final int select_number_from_inbox_confirm_text = 2131034157;
		public static final int set_password_re_view = 2131034257;
		public static final int set_password_view = 2131034256;
		public static final int title_junk_box = 2131034130;
		public static final int trial_content = 2131034115;
		public static final int trial_end = 2131034118;
		public static final int trial_title = 2131034114;
	}

	public static final class style {
		public static final int FromStyle = 2131230723;
		public static final int HeaderStyle = 2131230722;
		public static final int MessageStyle = 2131230724;
		public static final int Theme = 2131230720;
		public static final int sync_all_layout = 2131230721;
	}

	public static final class styleable {
		public static final int[] com_admob_android_ads_AdView = { R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval };
		public static final int com_admob_android_ads_AdView_backgroundColor = 0;
		public static final int com_admob_android_ads_AdView_keywords = 3;
		public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
		public static final int com_admob_android_ads_AdView_refreshInterval = 4;
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
	}

	public static final class xml {
		public static final int preferences = 2130968576;
	}

}
