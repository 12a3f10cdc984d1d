/*
 * Groups fixed integer constants into nested classes by kind, with no logic of its own. Each value
 * is a compile-time constant that Java inlines into the code using it, so changing one needs those
 * callers recompiled.
 */
package com.quariza.frostrune;

/**
 * Holds only static members, so the constants are read without creating an instance.
 */
public final class Resources2
{
    /**
     * Values here lie below those of every later group, and in each group they rise in declaration
     * order.
     */
    public static final class Colors
    {
	    public static final int notification_action_color_filter = 2130968655;
	    public static final int notification_icon_bg_color = 2130968656;
	    public static final int notification_material_background_media_default_color = 2130968657;
	    public static final int primary_text_default_material_dark = 2130968662;
	    public static final int ripple_material_light = 2130968667;
	    public static final int secondary_text_default_material_dark = 2130968668;
	    public static final int secondary_text_default_material_light = 2130968669;
    }
	
	/**
	 * Thirty constants with rising but gapped values; none shares a value with any other group in
	 * this class.
	 */
	public static final class Ids
	{
		public static final int action0 = 2131165190;
		public static final int action_container = 2131165198;
		public static final int action_divider = 2131165200;
		public static final int action_image = 2131165201;
		public static final int action_text = 2131165207;
		public static final int actions = 2131165208;
		public static final int async = 2131165230;
		public static final int blocking = 2131165232;
		public static final int cancel_action = 2131165237;
		public static final int chronometer = 2131165239;
		public static final int end_padder = 2131165250;
		public static final int forever = 2131165253;
		public static final int icon = 2131165256;
		public static final int icon_group = 2131165257;
		public static final int info = 2131165261;
		public static final int italic = 2131165262;
		public static final int line1 = 2131165264;
		public static final int line3 = 2131165265;
		public static final int media_actions = 2131165268;
		public static final int normal = 2131165280;
		public static final int notification_background = 2131165281;
		public static final int notification_main_column = 2131165282;
		public static final int notification_main_column_container = 2131165283;
		public static final int right_icon = 2131165288;
		public static final int right_side = 2131165289;
		public static final int status_bar_latest_event_content = 2131165315;
		public static final int text = 2131165319;
		public static final int text2 = 2131165320;
		public static final int time = 2131165323;
		public static final int title = 2131165324;
    }
	
	/**
	 * Its values fall between those of Ids and NotificationIds, keeping the rising order across
	 * groups.
	 */
	public static final class Integers
	{
	    public static final int cancel_button_image_alpha = 2131230722;
	    public static final int status_bar_notification_info_maxnum = 2131230724;
    }
    
    /**
     * Fifteen constants with consecutive values from 2131296287 to 2131296301, in declaration
     * order.
     */
    public static final class NotificationIds
    {
	    public static final int notification_action = 2131296287;
	    public static final int notification_action_tombstone = 2131296288;
	    public static final int notification_media_action = 2131296289;
	    public static final int notification_media_cancel_action = 2131296290;
	    public static final int notification_template_big_media = 2131296291;
	    public static final int notification_template_big_media_custom = 2131296292;
	    public static final int notification_template_big_media_narrow = 2131296293;
	    public static final int notification_template_big_media_narrow_custom = 2131296294;
	    public static final int notification_template_custom_big = 2131296295;
	    public static final int notification_template_icon_group = 2131296296;
	    public static final int notification_template_lines_media = 2131296297;
	    public static final int notification_template_media = 2131296298;
	    public static final int notification_template_media_custom = 2131296299;
	    public static final int notification_template_part_chronometer = 2131296300;
	    public static final int notification_template_part_time = 2131296301;
    }
}
