package com.zenretec.ads;

public final class R {
    public static final class attr {
        /**  admob properties 
         */
        public static final int backgroundColor = 0x7f010000;
        public static final int keywords = 0x7f010003;
        public static final int primaryTextColor = 0x7f010001;
        public static final int refreshInterval = 0x7f010004;
        public static final int secondaryTextColor = 0x7f010002;
    }
    public static final class drawable {
        public static final int dark_grey_d=0x7f020008;
        public static final int icon=0x7f020000;
        public static final int icon_big=0x7f020001;
        public static final int light_grey_d=0x7f020009;
        public static final int menu_add=0x7f020002;
        public static final int menu_delete=0x7f020003;
        public static final int menu_deny_list=0x7f020004;
        public static final int menu_preferences=0x7f020005;
        public static final int new_message=0x7f020006;
        public static final int notify=0x7f020007;
    }
    public static final class id {
    	public static final int AboutScrollView = 0x7f090000;
    	public static final int AboutTextView = 0x7f090001;
    	public static final int new_message_shape = 0x7f090002;
    	public static final int body_line = 0x7f090003;
    	public static final int text1 = 0x7f090004;
    	public static final int threadcount = 0x7f090005;
    	public static final int text2 = 0x7f090006;
    	public static final int space = 0x7f090007;
    	public static final int conversation_date = 0x7f090008;
    	public static final int text99 = 0x7f090009;
    	public static final int number_view = 0x7f09000a;
    	public static final int number_edit = 0x7f09000b;
    	
    	public static final int input_password_view = 0x7f09000c;
    	public static final int input_password_edit = 0x7f09000d;
    	public static final int PreviewLinearLayout = 0x7f090011;
    	public static final int PreviewTextView = 0x7f090012;
    	public static final int PreviewImageView = 0x7f090013;
    	public static final int RedTextView = 0x7f090014;
    	public static final int RedSeekBar = 0x7f090015;
    	public static final int GreenSeekBar = 0x7f090017;
    	
    	public static final int GreenTextView = 0x7f090016;
    	public static final int BlueSeekBar = 0x7f090019;
    	public static final int BlueTextView = 0x7f090018;
    	public static final int LEDPatternLinearLayout = 0x7f09001a;
    	public static final int LEDPatternTextView = 0x7f09001b;
    	
    	public static final int LEDPatternLinearLayout2 = 0x7f09001c;
    	public static final int LEDOnEditText = 0x7f090021;
    	public static final int LEDPatternLabelLinearLayout = 0x7f09001d;
    	public static final int LEDOnTextView = 0x7f09001e;
    	
    	public static final int LEDPatternEditTextLinearLayout = 0x7f090020;
    	public static final int LEDOffEditText = 0x7f090022;
    	public static final int LEDOffTextView = 0x7f09001f;
    	public static final int mainLayout = 0x7f090023;
    	
    	public static final int webview = 0x7f090024;
    	public static final int widget42 = 0x7f090025;
    	public static final int widget30 = 0x7f090026;
    	public static final int CustomLEDColorLinearLayout = 0x7f09000e;
    	
    	public static final int CustomLEDColorScrollView = 0x7f09000f;
    	public static final int ScrollViewLinearLayout = 0x7f090010;
    	public static final int CustomVibrateLinearLayout = 0x7f09002b;
    	public static final int CustomVibrateScrollView = 0x7f09002c;
    	public static final int CustomVibrateLinearLayout2 = 0x7f09002d;
    	public static final int CustomVibrateTextView = 0x7f09002e;
    	
    	public static final int CustomVibrateEditText = 0x7f09002f;
    	
    	public static final int password_view = 0x7f090027;
    	public static final int password_edit = 0x7f090028;
    	public static final int password_re_view = 0x7f090029;
    	public static final int password_re_edit = 0x7f09002a;
    	
    }    
    public static final class layout {
        public static final int main=0x7f030006;
        public static final int about = 0x7f030000;
        public static final int conversations_item = 0x7f030001;
        public static final int readaddressbook = 0x7f030007;
        public static final int input_number_text_dialog = 0x7f030002;
        
        public static final int input_password_dialog_text_entry = 0x7f030003;
        public static final int ledcolordialog = 0x7f030004;
        public static final int ledpatterndialog = 0x7f030005;
        public static final int set_password_dialog_text_entry = 0x7f030008;
        public static final int vibratepatterndialog = 0x7f030009;
    }
    public static final class array {
        public static final int deny_list_single_select_dialog=0x7f060000;
        public static final int pref_vibrate_pattern_entries=0x7f060002;
        public static final int pref_vibrate_pattern_values=0x7f060001;
        public static final int pref_led_color_entries=0x7f060004;
        public static final int pref_led_color_values=0x7f060003;
        public static final int pref_led_pattern_entries=0x7f060006;
        public static final int pref_led_pattern_values=0x7f060005;
    }
    public static final class color {
        public static final int dark_grey=0x7f070000;
        public static final int light_grey=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int trial_title=0x7f050002;
        public static final int trial_content=0x7f050003;
        public static final int button_buy=0x7f050004;
        public static final int button_later=0x7f050005;
        public static final int trial_end=0x7f050006;
        public static final int deny_list = 0x7f050009;
        public static final int menu_input_password = 0x7f050089;
        
        public static final int other_app = 0x7f050007;
        public static final int message_number_name_unknown = 0x7f050008;
        public static final int deny_list_delete_numbers = 0x7f05000a;
        public static final int deny_list_delete_number = 0x7f05000b;
        public static final int deny_list_no_delete_numbers = 0x7f05000c;
        public static final int deny_list_process = 0x7f05000d;
        public static final int deny_list_number_input = 0x7f05000e;
        public static final int deny_list_number_input_title = 0x7f05000f;
        public static final int deny_list_dialog_delete_confirm_title = 0x7f050010;
        public static final int deny_list_dialog_delete_confirm_text = 0x7f050011;
        
        public static final int title_junk_box = 0x7f050012;
        public static final int junk_box_dialog_delete_confirm_title = 0x7f050013;
        public static final int junk_box_dialog_delete_confirm_text = 0x7f050014;
        public static final int junk_box_dialog_process_title = 0x7f050015;
        public static final int junk_box_dialog_process_button_not_junk = 0x7f050016;
        
        public static final int junk_box_dialog_process_button_delete = 0x7f050017;
        public static final int junk_box_delete_inform = 0x7f050018;
        public static final int junk_box_delete_junks = 0x7f050019;
        public static final int junk_box_delete_junk = 0x7f05001a;
        
        public static final int junk_box_no_delete_junks = 0x7f05001b;
        public static final int first_warning = 0x7f05001c;
        public static final int menu_preference = 0x7f05001d;
        public static final int menu_delete_all = 0x7f05001e;
        public static final int menu_deny_list = 0x7f05001f;
        public static final int menu_add_new_number = 0x7f050020;
        public static final int from_contacts = 0x7f050021;
        public static final int read_addressbook_no_phone_nums = 0x7f050022;
        public static final int read_addressbook_dialog_select_num = 0x7f050023;
        public static final int read_addressbook_dialog_num_home = 0x7f050024;
        public static final int read_addressbook_dialog_num_mobile = 0x7f050025;
        public static final int read_addressbook_dialog_num_work = 0x7f050027;
        public static final int read_addressbook_dialog_num_custom = 0x7f050026;
        public static final int read_addressbook_dialog_num_other = 0x7f050028;
        public static final int read_addressbook_dialog_num_fax_home = 0x7f050029;
        public static final int read_addressbook_dialog_num_fax_work = 0x7f05002a;
        public static final int from_inbox = 0x7f05002b;
        public static final int select_number_from_inbox_confirm = 0x7f05002c;
        public static final int select_number_from_inbox_confirm_text = 0x7f05002d;
        public static final int input_the_number_manually = 0x7f05002e;
        public static final int menu_remove_all_numbers = 0x7f05002f;
        public static final int button_ok = 0x7f050030;
        public static final int button_cancel = 0x7f050031;
        public static final int dialog_ok = 0x7f050032;
        public static final int dialog_cancel = 0x7f050033;
        public static final int notification_multiple_title = 0x7f050034;
        public static final int notification_multiple_text = 0x7f050035;
        
        public static final int notification_scroll = 0x7f050036;
        public static final int notification_scroll_privacy = 0x7f050037;
        public static final int pref_config_title = 0x7f050038;
        public static final int pref_other_title = 0x7f050039;
        public static final int pref_enabled_key = 0x7f05003a;
        public static final int pref_enabled_title = 0x7f05003b;
        public static final int pref_enabled_summaryon = 0x7f05003c;
        public static final int pref_enabled_summaryoff = 0x7f05003d;
        public static final int pref_about_key = 0x7f05003e;
        public static final int pref_about_title = 0x7f05003f;
        public static final int pref_about_summary = 0x7f050040;
        public static final int pref_about_text = 0x7f050041;
        public static final int pref_faq_key = 2131034178;
        public static final int pref_faq_title = 2131034179;
        public static final int pref_faq_summary = 2131034180;
        public static final int pref_faq_url = 2131034181;
        
        public static final int pref_releasenotes_key = 2131034182;
        public static final int pref_releasenotes_title = 2131034183;
        public static final int pref_releasenotes_summary = 2131034184;
        public static final int pref_releasenotes_text = 2131034185;
        public static final int pref_sendemail_key = 2131034186;
        public static final int pref_sendemail_title = 2131034187;
        public static final int pref_sendemail_summary = 2131034188;
        public static final int pref_sendemail_dialog = 2131034189;
        
        public static final int pref_sendemail_buttonok = 2131034190;
        public static final int pref_sendemail_buttoncancel = 2131034191;
        public static final int pref_notif_title = 2131034193;
        public static final int pref_notif_summary = 2131034194;
        public static final int pref_notif_key = 2131034192;
        public static final int pref_notif_category_title = 2131034195;
        public static final int pref_flashled_category_title = 2131034197;
        public static final int pref_vibrate_category_title = 2131034196;
        public static final int pref_notif_enabled_key = 2131034198;
        public static final int pref_notif_enabled_title = 2131034199;
        
        public static final int pref_notif_enabled_summaryon = 2131034200;
        public static final int pref_notif_enabled_summaryoff = 2131034201;
        public static final int pref_notif_enabled_default = 2131034202;
        public static final int pref_notif_sound_key = 2131034203;
        public static final int pref_notif_sound_title = 2131034204;
        public static final int pref_notif_sound_summary = 2131034205;
        public static final int pref_vibrate_key = 2131034206;
        public static final int pref_vibrate_title = 2131034207;
        public static final int pref_vibrate_summaryon = 2131034208;
        
        public static final int pref_vibrate_summaryoff = 2131034209;
        public static final int pref_vibrate_default = 2131034210;
        public static final int pref_vibrate_pattern_key = 2131034211;
        public static final int pref_vibrate_pattern_title = 2131034212;
        public static final int pref_vibrate_pattern_summary = 2131034213;
        public static final int pref_vibrate_pattern_default = 2131034214;
        public static final int pref_vibrate_pattern_custom_key = 2131034215;
        public static final int pref_vibrate_pattern_ok = 2131034216;
        public static final int pref_vibrate_pattern_bad = 2131034217;
        public static final int pref_vibrate_pattern_help = 2131034218;
        
        public static final int pref_flashled_default = 2131034224;
        public static final int pref_flashled_key = 2131034220;
        public static final int pref_flashled_title = 2131034221;
        public static final int pref_flashled_summaryon = 2131034222;
        public static final int pref_flashled_summaryoff = 2131034223;
        public static final int pref_flashled_color_key = 2131034225;
        public static final int pref_flashled_color_title = 2131034226;
        public static final int pref_flashled_color_summary = 2131034227;
        public static final int pref_flashled_color_default = 2131034228;
        public static final int pref_flashled_color_custom_key = 2131034229;
        public static final int pref_flashled_color_custom_dialog_red = 2131034230;
        public static final int pref_flashled_color_custom_dialog_green = 2131034231;
        
        public static final int pref_flashled_color_custom_dialog_blue = 2131034232;
        public static final int pref_flashled_color_custom_dialog_preview = 2131034233;
        public static final int pref_flashled_color_custom_set = 2131034234;
        public static final int pref_flashled_pattern_key = 2131034235;

        public static final int pref_flashled_pattern_title = 2131034236;
        public static final int pref_flashled_pattern_summary = 2131034237;
        public static final int pref_flashled_pattern_default = 2131034238;
        public static final int pref_flashled_pattern_custom_key = 2131034239;
        public static final int pref_flashled_pattern_ok = 2131034240;

        public static final int pref_flashled_pattern_bad = 2131034241;
        public static final int pref_flashled_pattern_help = 2131034242;
        public static final int pref_flashled_pattern_help_on = 2131034243;
        public static final int pref_flashled_pattern_help_off = 2131034244;
        public static final int pref_password_enabled_key = 2131034245;
        
        public static final int pref_password_enabled_title = 2131034246;
        public static final int pref_password_enabled_summaryon = 2131034247;
        public static final int pref_password_enabled_summaryoff = 2131034248;
        
        public static final int pref_set_password_key = 2131034250;
        public static final int pref_set_password_title = 2131034251;
        public static final int pref_set_password_summary = 2131034252;
        public static final int pref_set_password_dialog = 2131034253;
        
        public static final int pref_set_password_buttonok = 2131034254;
        public static final int pref_set_password_buttoncancel = 2131034255;
        public static final int set_password_view = 2131034256;
        public static final int set_password_re_view = 2131034257;
        public static final int dialog_password_too_short = 2131034258;
        public static final int dialog_password_not_equal = 2131034259;
        public static final int dialog_password_set_success = 2131034260;
        public static final int dialog_password_please_input_valid = 2131034261;
        public static final int dialog_password_reset = 2131034262;
        public static final int pref_exception_enabled_default = 2131034264;
        public static final int pref_password_enabled_default = 2131034263;
        public static final int input_password_title = 2131034265;
        public static final int input_password_summary = 2131034266;
        public static final int input_password_view = 2131034267;
        public static final int input_password_success = 2131034268;
        public static final int input_password_failed = 2131034269;
        public static final int pref_custom_val = 2131034219;
    }
    public static final class style {
        public static final int HeaderStyle=0x7f080002;
         public static final int sync_all_layout=0x7f080001;
         public static final int FromStyle=0x7f080003;
         public static final int MessageStyle=0x7f080004;
         public static final int Theme=0x7f080000;
    }
    public static final class xml {
    	public static final int preferences=0x7f040000;
    }
    
    public static final class styleable
    {
      public static final int[] com_admob_android_ads_AdView = { R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval };

      public static final int com_admob_android_ads_AdView_backgroundColor = 0;
      public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
      public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
      public static final int com_admob_android_ads_AdView_keywords = 3;
      public static final int com_admob_android_ads_AdView_refreshInterval = 4;
    }

}
