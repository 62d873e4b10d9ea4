package com.quavoro.androidnative;

public final class R
{
	private R()
	{
	}

	public static final class attr
	{
		private attr()
		{
		}

		public static final int font = 2130903190;
		public static final int fontProviderAuthority = 2130903192;
		public static final int fontProviderCerts = 2130903193;
		public static final int fontProviderFetchStrategy = 2130903194;
		public static final int fontProviderFetchTimeout = 2130903195;
		public static final int fontProviderPackage = 2130903196;
		public static final int fontProviderQuery = 2130903197;
		public static final int fontStyle = 2130903198;
		public static final int fontWeight = 2130903200;
	}

	public static final class bool
	{
		private bool()
		{
		}

		public static final int abc_action_bar_embed_tabs = 2130968576;
	}

	public static final class color
	{
		private color()
		{
		}

		public static final int notification_action_color_filter = 2131034199;
		public static final int notification_icon_bg_color = 2131034200;
		public static final int notification_material_background_media_default_color = 2131034201;
		public static final int primary_text_default_material_dark = 2131034206;
		public static final int ripple_material_light = 2131034211;
		public static final int secondary_text_default_material_dark = 2131034212;
		public static final int secondary_text_default_material_light = 2131034213;
	}

	public static final class dimen
	{
		private dimen()
		{
		}

		public static final int activity_horizontal_margin = 2131099726;
		public static final int activity_vertical_margin = 2131099727;
		public static final int compat_button_inset_horizontal_material = 2131099749;
		public static final int compat_button_inset_vertical_material = 2131099750;
		public static final int compat_button_padding_horizontal_material = 2131099751;
		public static final int compat_button_padding_vertical_material = 2131099752;
		public static final int compat_control_corner_material = 2131099753;
		public static final int notification_action_icon_size = 2131099765;
		public static final int notification_action_text_size = 2131099766;
		public static final int notification_big_circle_margin = 2131099767;
		public static final int notification_content_margin_start = 2131099768;
		public static final int notification_large_icon_height = 2131099769;
		public static final int notification_large_icon_width = 2131099770;
		public static final int notification_main_column_padding_top = 2131099771;
		public static final int notification_media_narrow_margin = 2131099772;
		public static final int notification_right_icon_size = 2131099773;
		public static final int notification_right_side_padding_top = 2131099774;
		public static final int notification_small_icon_background_padding = 2131099775;
		public static final int notification_small_icon_size_as_large = 2131099776;
		public static final int notification_subtext_size = 2131099777;
		public static final int notification_top_pad = 2131099778;
		public static final int notification_top_pad_large_text = 2131099779;
	}

	public static final class drawable
	{
		private drawable()
		{
		}

		public static final int ic_launcher = 2131165301;
		public static final int ic_plusone_medium_off_client = 2131165302;
		public static final int ic_plusone_small_off_client = 2131165303;
		public static final int ic_plusone_standard_off_client = 2131165304;
		public static final int ic_plusone_tall_off_client = 2131165305;
		public static final int notification_action_background = 2131165306;
		public static final int notification_bg = 2131165307;
		public static final int notification_bg_low = 2131165308;
		public static final int notification_bg_low_normal = 2131165309;
		public static final int notification_bg_low_pressed = 2131165310;
		public static final int notification_bg_normal = 2131165311;
		public static final int notification_bg_normal_pressed = 2131165312;
		public static final int notification_icon_background = 2131165313;
		public static final int notification_template_icon_bg = 2131165314;
		public static final int notification_template_icon_low_bg = 2131165315;
		public static final int notification_tile_bg = 2131165316;
		public static final int notify_panel_notification_icon_bg = 2131165317;
	}

	public static final class id
	{
		private id()
		{
		}

		public static final int action0 = 2131230759;
		public static final int action_container = 2131230767;
		public static final int action_divider = 2131230769;
		public static final int action_image = 2131230770;
		public static final int action_settings = 2131230776;
		public static final int action_text = 2131230777;
		public static final int actions = 2131230778;
		public static final int async = 2131230784;
		public static final int blocking = 2131230787;
		public static final int button = 2131230795;
		public static final int cancel_action = 2131230797;
		public static final int center = 2131230799;
		public static final int chronometer = 2131230804;
		public static final int end_padder = 2131230830;
		public static final int forever = 2131230836;
		public static final int icon = 2131230841;
		public static final int icon_group = 2131230842;
		public static final int info = 2131230845;
		public static final int italic = 2131230847;
		public static final int line1 = 2131230850;
		public static final int line3 = 2131230851;
		public static final int media_actions = 2131230854;
		public static final int none = 2131230860;
		public static final int normal = 2131230861;
		public static final int notification_background = 2131230862;
		public static final int notification_main_column = 2131230863;
		public static final int notification_main_column_container = 2131230864;
		public static final int radio = 2131230873;
		public static final int right_icon = 2131230875;
		public static final int right_side = 2131230876;
		public static final int standard = 2131230903;
		public static final int status_bar_latest_event_content = 2131230905;
		public static final int text = 2131230917;
		public static final int text2 = 2131230918;
		public static final int time = 2131230921;
		public static final int title = 2131230922;
		public static final int wrap_content = 2131230938;
	}

	public static final class integer
	{
		private integer()
		{
		}

		public static final int cancel_button_image_alpha = 2131296258;
		public static final int status_bar_notification_info_maxnum = 2131296260;
	}

	public static final class layout
	{
		private layout()
		{
		}

		public static final int activity_main = 2131427356;
		public static final int notification_action = 2131427365;
		public static final int notification_action_tombstone = 2131427366;
		public static final int notification_media_action = 2131427367;
		public static final int notification_media_cancel_action = 2131427368;
		public static final int notification_template_big_media = 2131427369;
		public static final int notification_template_big_media_custom = 2131427370;
		public static final int notification_template_big_media_narrow = 2131427371;
		public static final int notification_template_big_media_narrow_custom = 2131427372;
		public static final int notification_template_custom_big = 2131427373;
		public static final int notification_template_icon_group = 2131427374;
		public static final int notification_template_lines_media = 2131427375;
		public static final int notification_template_media = 2131427376;
		public static final int notification_template_media_custom = 2131427377;
		public static final int notification_template_part_chronometer = 2131427378;
		public static final int notification_template_part_time = 2131427379;
	}

	public static final class menu
	{
		private menu()
		{
		}

		public static final int main = 2131492864;
	}

	public static final class string
	{
		private string()
		{
		}

		public static final int action_settings = 2131623968;
		public static final int app_name = 2131623969;
		public static final int hello_world = 2131623994;
		public static final int status_bar_notification_info_overflow = 2131623996;
	}

	public static final class style
	{
		private style()
		{
		}

		public static final int AppBaseTheme = 2131689477;
		public static final int AppTheme = 2131689478;
		public static final int TextAppearance_Compat_Notification = 2131689715;
		public static final int TextAppearance_Compat_Notification_Info = 2131689716;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131689717;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131689718;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689719;
		public static final int TextAppearance_Compat_Notification_Media = 2131689720;
		public static final int TextAppearance_Compat_Notification_Time = 2131689721;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131689722;
		public static final int TextAppearance_Compat_Notification_Title = 2131689723;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131689724;
		public static final int Theme_AppInvite_Preview = 2131689749;
		public static final int Theme_AppInvite_Preview_Base = 2131689750;
		public static final int Widget_Compat_NotificationActionContainer = 2131689835;
		public static final int Widget_Compat_NotificationActionText = 2131689836;
	}

	public static final class styleable
	{
		private styleable()
		{
		}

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
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;

		public static final int[] FontFamily = {2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197};
		public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903190, 2130903198, 2130903199, 2130903200, 2130903340};
	}
}
