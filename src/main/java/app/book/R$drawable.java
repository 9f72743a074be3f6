package app.book;

/**
 * Drawable ids of type 0x7f02. Entries run from 0x00 to 0x41, 66 in all, with no gaps and in name
 * order. Field names follow the resource names exactly as they are spelled, so a field is renamed
 * only together with its resource.
 */
public final class R$drawable {

	public static final int app_icon = 0x7f020000;

	public static final int battery_bg = 0x7f020001;

	public static final int booklist_itembg = 0x7f020002;

	public static final int booklist_setbtn = 0x7f020003;

	public static final int booklist_top = 0x7f020004;

	public static final int bookmarker_bg = 0x7f020005;

	public static final int bookmarker_manager = 0x7f020006;

	public static final int bookmatker_btn = 0x7f020007;

	public static final int brightness = 0x7f020008;

	public static final int btn_bg = 0x7f020009;

	public static final int daynight = 0x7f02000a;

	public static final int decrease = 0x7f02000b;

	public static final int decrease_pressed = 0x7f02000c;

	public static final int default_boobg = 0x7f02000d;

	public static final int delete_btn = 0x7f02000e;

	public static final int dia_setting_bg = 0x7f02000f;

	public static final int dialog_bg1 = 0x7f020010;

	public static final int feedback = 0x7f020011;

	public static final int feedback_btn = 0x7f020012;

	public static final int ftnotificationicon = 0x7f020013;

	public static final int holder = 0x7f020014;

	public static final int i = 0x7f020015;

	public static final int ic_launcher = 0x7f020016;

	public static final int icon = 0x7f020017;

	public static final int lineartransparentbg = 0x7f020018;

	public static final int nextchapter = 0x7f020019;

	public static final int prechapter = 0x7f02001a;

	public static final int quitapp = 0x7f02001b;

	public static final int returenbooklist = 0x7f02001c;

	public static final int screen_orieitation = 0x7f02001d;

	public static final int settingbg = 0x7f02001e;

	public static final int shutdownscreen = 0x7f02001f;

	public static final int system = 0x7f020020;

	public static final int system_selected = 0x7f020021;

	public static final int textcolor = 0x7f020022;

	public static final int textsize = 0x7f020023;

	public static final int textview_roundcorner = 0x7f020024;

	public static final int tools = 0x7f020025;

	public static final int tools_selected = 0x7f020026;

	public static final int topic = 0x7f020027;

	public static final int topic_selected = 0x7f020028;

	public static final int umeng_feedback_bar_bg = 0x7f020029;

	public static final int umeng_feedback_blank_selector = 0x7f02002a;

	public static final int umeng_feedback_bottom_banner = 0x7f02002b;

	public static final int umeng_feedback_dev_bubble = 0x7f02002c;

	public static final int umeng_feedback_gradient_green = 0x7f02002d;

	public static final int umeng_feedback_gradient_orange = 0x7f02002e;

	public static final int umeng_feedback_gray_frame = 0x7f02002f;

	public static final int umeng_feedback_list_item = 0x7f020030;

	public static final int umeng_feedback_list_item_pressed = 0x7f020031;

	public static final int umeng_feedback_list_item_selector = 0x7f020032;

	public static final int umeng_feedback_point_new = 0x7f020033;

	public static final int umeng_feedback_point_normal = 0x7f020034;

	public static final int umeng_feedback_see_list_normal = 0x7f020035;

	public static final int umeng_feedback_see_list_pressed = 0x7f020036;

	public static final int umeng_feedback_see_list_selector = 0x7f020037;

	public static final int umeng_feedback_statusbar_icon = 0x7f020038;

	public static final int umeng_feedback_submit_selector = 0x7f020039;

	public static final int umeng_feedback_top_banner = 0x7f02003a;

	public static final int umeng_feedback_user_bubble = 0x7f02003b;

	public static final int umeng_feedback_write_normal = 0x7f02003c;

	public static final int umeng_feedback_write_pressed = 0x7f02003d;

	public static final int umeng_feedback_write_selector = 0x7f02003e;

	public static final int up = 0x7f02003f;

	public static final int up_pressed = 0x7f020040;

	public static final int vsetting = 0x7f020041;

}
