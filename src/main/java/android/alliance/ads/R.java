package android.alliance.ads;

public final class R {
	private R() {}

	public static final class attr {
		private attr() {}

		public static final int adSize = 2130903074;

		public static final int adSizes = 2130903075;

		public static final int adUnitId = 2130903076;

		public static final int font = 2130903158;

		public static final int fontProviderAuthority = 2130903160;

		public static final int fontProviderCerts = 2130903161;

		public static final int fontProviderFetchStrategy = 2130903162;

		public static final int fontProviderFetchTimeout = 2130903163;

		public static final int fontProviderPackage = 2130903164;

		public static final int fontProviderQuery = 2130903165;

		public static final int fontStyle = 2130903166;

		public static final int fontWeight = 2130903168;
	}
	public static final class bool {
		private bool() {}

		public static final int abc_action_bar_embed_tabs = 2130968576;
	}
	public static final class color {
		private color() {}

		public static final int black = 2131034148;

		public static final int fullscreenBackgroundGrey = 2131034165;

		public static final int notification_action_color_filter = 2131034180;

		public static final int notification_icon_bg_color = 2131034181;

		public static final int notification_material_background_media_default_color = 2131034182;

		public static final int primary_text_default_material_dark = 2131034187;

		public static final int ripple_material_light = 2131034192;

		public static final int secondary_text_default_material_dark = 2131034193;

		public static final int secondary_text_default_material_light = 2131034194;
	}
	public static final class dimen {
		private dimen() {}

		public static final int compat_button_inset_horizontal_material = 2131099738;

		public static final int compat_button_inset_vertical_material = 2131099739;

		public static final int compat_button_padding_horizontal_material = 2131099740;

		public static final int compat_button_padding_vertical_material = 2131099741;

		public static final int compat_control_corner_material = 2131099742;

		public static final int notification_action_icon_size = 2131099754;

		public static final int notification_action_text_size = 2131099755;

		public static final int notification_big_circle_margin = 2131099756;

		public static final int notification_content_margin_start = 2131099757;

		public static final int notification_large_icon_height = 2131099758;

		public static final int notification_large_icon_width = 2131099759;

		public static final int notification_main_column_padding_top = 2131099760;

		public static final int notification_media_narrow_margin = 2131099761;

		public static final int notification_right_icon_size = 2131099762;

		public static final int notification_right_side_padding_top = 2131099763;

		public static final int notification_small_icon_background_padding = 2131099764;

		public static final int notification_small_icon_size_as_large = 2131099765;

		public static final int notification_subtext_size = 2131099766;

		public static final int notification_top_pad = 2131099767;

		public static final int notification_top_pad_large_text = 2131099768;
	}
	public static final class drawable {
		private drawable() {}

		public static final int btn_close_normal = 2131165287;

		public static final int btn_dialog_normal = 2131165288;

		public static final int notification_action_background = 2131165410;

		public static final int notification_bg = 2131165411;

		public static final int notification_bg_low = 2131165412;

		public static final int notification_bg_low_normal = 2131165413;

		public static final int notification_bg_low_pressed = 2131165414;

		public static final int notification_bg_normal = 2131165415;

		public static final int notification_bg_normal_pressed = 2131165416;

		public static final int notification_icon_background = 2131165417;

		public static final int notification_template_icon_bg = 2131165418;

		public static final int notification_template_icon_low_bg = 2131165419;

		public static final int notification_tile_bg = 2131165420;

		public static final int notify_panel_notification_icon_bg = 2131165421;
	}
	public static final class id {
		private id() {}

		public static final int action0 = 2131230726;

		public static final int action_container = 2131230734;

		public static final int action_divider = 2131230736;

		public static final int action_image = 2131230737;

		public static final int action_text = 2131230743;

		public static final int actions = 2131230744;

		public static final int async = 2131230756;

		public static final int blocking = 2131230758;

		public static final int btCloseAds = 2131230760;

		public static final int cancel_action = 2131230762;

		public static final int chronometer = 2131230768;

		public static final int customLayout = 2131230825;

		public static final int end_padder = 2131230849;

		public static final int forever = 2131230858;

		public static final int icon = 2131230862;

		public static final int icon_group = 2131230863;

		public static final int imgBanner = 2131230867;

		public static final int info = 2131230877;

		public static final int italic = 2131230892;

		public static final int line1 = 2131230897;

		public static final int line3 = 2131230898;

		public static final int media_actions = 2131230923;

		public static final int normal = 2131230932;

		public static final int notification_background = 2131230933;

		public static final int notification_main_column = 2131230934;

		public static final int notification_main_column_container = 2131230935;

		public static final int right_icon = 2131230946;

		public static final int right_side = 2131230947;

		public static final int status_bar_latest_event_content = 2131230973;

		public static final int text = 2131230980;

		public static final int text2 = 2131230981;

		public static final int time = 2131231007;

		public static final int title = 2131231008;
	}
	public static final class integer {
		private integer() {}

		public static final int cancel_button_image_alpha = 2131296259;

		public static final int google_play_services_version = 2131296261;

		public static final int status_bar_notification_info_maxnum = 2131296262;
	}
	public static final class layout {
		private layout() {}

		public static final int custom_dialog = 2131361831;

		public static final int notification_action = 2131361848;

		public static final int notification_action_tombstone = 2131361849;

		public static final int notification_media_action = 2131361850;

		public static final int notification_media_cancel_action = 2131361851;

		public static final int notification_template_big_media = 2131361852;

		public static final int notification_template_big_media_custom = 2131361853;

		public static final int notification_template_big_media_narrow = 2131361854;

		public static final int notification_template_big_media_narrow_custom = 2131361855;

		public static final int notification_template_custom_big = 2131361856;

		public static final int notification_template_icon_group = 2131361857;

		public static final int notification_template_lines_media = 2131361858;

		public static final int notification_template_media = 2131361859;

		public static final int notification_template_media_custom = 2131361860;

		public static final int notification_template_part_chronometer = 2131361861;

		public static final int notification_template_part_time = 2131361862;
	}
	public static final class string {
		private string() {}

		public static final int common_google_play_services_unknown_issue = 2131492918;

		public static final int s1 = 2131493456;

		public static final int s2 = 2131493457;

		public static final int s3 = 2131493458;

		public static final int s4 = 2131493459;

		public static final int s5 = 2131493460;

		public static final int s6 = 2131493461;

		public static final int s7 = 2131493462;

		public static final int status_bar_notification_info_overflow = 2131493477;
	}
	public static final class style {
		private style() {}

		public static final int MyCustomDialog = 2131558560;

		public static final int TextAppearance_Compat_Notification = 2131558636;

		public static final int TextAppearance_Compat_Notification_Info = 2131558637;

		public static final int TextAppearance_Compat_Notification_Info_Media = 2131558638;

		public static final int TextAppearance_Compat_Notification_Line2 = 2131558639;

		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558640;

		public static final int TextAppearance_Compat_Notification_Media = 2131558641;

		public static final int TextAppearance_Compat_Notification_Time = 2131558642;

		public static final int TextAppearance_Compat_Notification_Time_Media = 2131558643;

		public static final int TextAppearance_Compat_Notification_Title = 2131558644;

		public static final int TextAppearance_Compat_Notification_Title_Media = 2131558645;

		public static final int Theme_IAPTheme = 2131558670;

		public static final int Theme_Transparent = 2131558672;

		public static final int Widget_Compat_NotificationActionContainer = 2131558752;

		public static final int Widget_Compat_NotificationActionText = 2131558753;
	}
	public static final class styleable {
		private styleable() {}

		public static final int[] AdsAttrs = { 0x7f030022, 0x7f030023, 0x7f030024 };

		public static final int AdsAttrs_adSize = 0;

		public static final int AdsAttrs_adSizes = 1;

		public static final int AdsAttrs_adUnitId = 2;

		public static final int[] FontFamily = { 0x7f030078, 0x7f030079, 0x7f03007a, 0x7f03007b, 0x7f03007c, 0x7f03007d };

		public static final int FontFamily_fontProviderAuthority = 0;

		public static final int FontFamily_fontProviderCerts = 1;

		public static final int FontFamily_fontProviderFetchStrategy = 2;

		public static final int FontFamily_fontProviderFetchTimeout = 3;

		public static final int FontFamily_fontProviderPackage = 4;

		public static final int FontFamily_fontProviderQuery = 5;

		public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030076, 0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030109 };

		public static final int FontFamilyFont_android_font = 0;

		public static final int FontFamilyFont_android_fontStyle = 2;

		public static final int FontFamilyFont_android_fontVariationSettings = 4;

		public static final int FontFamilyFont_android_fontWeight = 1;

		public static final int FontFamilyFont_android_ttcIndex = 3;

		public static final int FontFamilyFont_font = 5;

		public static final int FontFamilyFont_fontStyle = 6;

		public static final int FontFamilyFont_fontVariationSettings = 7;

		public static final int FontFamilyFont_fontWeight = 8;

		public static final int FontFamilyFont_ttcIndex = 9;
	}

}
