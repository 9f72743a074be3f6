package app.book;

/**
 * View ids of type 0x7f09, with entries from 0x00 to 0x6f. Fields are listed by name, not by
 * value. Each value must be unique, or findViewById could return the wrong view.
 */
public final class R$id {

	public static final int ad = 0x7f09001c;

	public static final int bigger = 0x7f09003e;

	public static final int booklist_appname = 0x7f090006;

	public static final int booklist_bookContentLinear = 0x7f090008;

	public static final int booklist_bookitemcover = 0x7f090000;

	public static final int booklist_bookitemname = 0x7f090001;

	public static final int booklist_desktop_dialog_checkbox = 0x7f090002;

	public static final int booklist_desktop_dialog_no = 0x7f090004;

	public static final int booklist_desktop_dialog_yes = 0x7f090003;

	public static final int booklist_feedback = 0x7f09000b;

	public static final int booklist_quitapp = 0x7f09000d;

	public static final int booklist_quitapp_dialog_no = 0x7f09000f;

	public static final int booklist_quitapp_dialog_yes = 0x7f09000e;

	public static final int booklist_recommendapp = 0x7f09000c;

	public static final int booklist_setBtn = 0x7f090007;

	public static final int booklist_settingsLinear = 0x7f090009;

	public static final int booklist_settings_bookmarker = 0x7f09000a;

	public static final int booklist_titleLinear = 0x7f090005;

	public static final int bookmarker_contentLinear = 0x7f090010;

	public static final int bookmarker_deletebtn = 0x7f090011;

	public static final int bookmarker_markerinfo = 0x7f090012;

	public static final int bookview_Adlinear = 0x7f09001b;

	public static final int bookview_bookchaptercontent = 0x7f090013;

	public static final int bookview_bookcontent = 0x7f090014;

	public static final int bookview_bottomlinear = 0x7f090015;

	public static final int bookview_bottomlinear_battery = 0x7f090016;

	public static final int bookview_bottomlinear_pageorprogress = 0x7f090018;

	public static final int bookview_bottomlinear_time = 0x7f090017;

	public static final int bookview_menu_content = 0x7f090021;

	public static final int bookview_menu_system = 0x7f090020;

	public static final int bookview_menu_systemLinear = 0x7f09002c;

	public static final int bookview_menu_system_feedback = 0x7f09002d;

	public static final int bookview_menu_system_quit = 0x7f09002f;

	public static final int bookview_menu_tablinear = 0x7f09001d;

	public static final int bookview_menu_tools = 0x7f09001e;

	public static final int bookview_menu_toolsLinear = 0x7f090022;

	public static final int bookview_menu_tools_nightday = 0x7f090025;

	public static final int bookview_menu_tools_orientation = 0x7f090024;

	public static final int bookview_menu_tools_shutdown = 0x7f090026;

	public static final int bookview_menu_tools_vsetting = 0x7f090023;

	public static final int bookview_menu_topic = 0x7f09001f;

	public static final int bookview_menu_topicLinear = 0x7f090027;

	public static final int bookview_menu_topic_addmarker = 0x7f090028;

	public static final int bookview_menu_topic_markermanager = 0x7f090029;

	public static final int bookview_menu_topic_nextchapter = 0x7f09002b;

	public static final int bookview_menu_topic_prechapter = 0x7f09002a;

	public static final int bookview_toplinear = 0x7f090019;

	public static final int bookview_toplinear_bookinfo = 0x7f09001a;

	public static final int bookview_toplinear_booklist_btn = 0x7f09002e;

	public static final int brighter = 0x7f09003c;

	public static final int color_000000 = 0x7f090045;

	public static final int color_0000FF = 0x7f090044;

	public static final int color_00FF00 = 0x7f090041;

	public static final int color_00FFFF = 0x7f090042;

	public static final int color_FF00FF = 0x7f090043;

	public static final int color_FFFF00 = 0x7f090040;

	public static final int color_FFFFFF = 0x7f09003f;

	/**
	 * darker, brighter, smaller and bigger take four consecutive entries, 0x3b to 0x3e.
	 */
	public static final int darker = 0x7f09003b;

	public static final int ft_panel_down = 0x7f090037;

	public static final int ft_panel_down_image = 0x7f090038;

	public static final int ft_panel_down_progress = 0x7f09003a;

	public static final int ft_panel_down_title = 0x7f090039;

	public static final int ft_panel_icon = 0x7f090030;

	public static final int ft_panel_icon_content = 0x7f090033;

	public static final int ft_panel_icon_image = 0x7f090031;

	public static final int ft_panel_icon_time = 0x7f090034;

	public static final int ft_panel_icon_title = 0x7f090032;

	public static final int ft_panel_pic = 0x7f090035;

	public static final int ft_panel_pic_image = 0x7f090036;

	public static final int smaller = 0x7f09003d;

	public static final int umeng_analyse_app = 0x7f090047;

	public static final int umeng_analyse_appIcon = 0x7f090048;

	public static final int umeng_analyse_description = 0x7f09004c;

	public static final int umeng_analyse_notification = 0x7f09004a;

	public static final int umeng_analyse_progress_bar = 0x7f09004d;

	public static final int umeng_analyse_progress_text = 0x7f090049;

	public static final int umeng_analyse_title = 0x7f09004b;

	public static final int umeng_feedback_age_spinner = 0x7f09006d;

	public static final int umeng_feedback_app = 0x7f09005e;

	public static final int umeng_feedback_appIcon = 0x7f09005f;

	public static final int umeng_feedback_atomLinearLayout = 0x7f09004e;

	public static final int umeng_feedback_atom_left_margin = 0x7f09004f;

	public static final int umeng_feedback_atom_right_margin = 0x7f090053;

	public static final int umeng_feedback_atomtxt = 0x7f090051;

	public static final int umeng_feedback_bottom_sub = 0x7f090055;

	public static final int umeng_feedback_btnSendFb = 0x7f090057;

	public static final int umeng_feedback_bubble = 0x7f090050;

	public static final int umeng_feedback_content = 0x7f09006c;

	public static final int umeng_feedback_conversation_title = 0x7f090054;

	public static final int umeng_feedback_description = 0x7f090063;

	public static final int umeng_feedback_dev_reply = 0x7f09005c;

	public static final int umeng_feedback_editTxtFb = 0x7f090056;

	public static final int umeng_feedback_exitBtn = 0x7f090067;

	public static final int umeng_feedback_feedbackpreview = 0x7f09005b;

	public static final int umeng_feedback_gender_spinner = 0x7f09006e;

	public static final int umeng_feedback_goback_btn = 0x7f09006a;

	public static final int umeng_feedback_imgBtn_submitFb = 0x7f090059;

	public static final int umeng_feedback_new_dev_reply_box = 0x7f090066;

	public static final int umeng_feedback_new_reply_alert_title = 0x7f090065;

	public static final int umeng_feedback_new_reply_notifier = 0x7f09005a;

	public static final int umeng_feedback_notification = 0x7f090061;

	public static final int umeng_feedback_progress_bar = 0x7f090064;

	public static final int umeng_feedback_progress_text = 0x7f090060;

	public static final int umeng_feedback_rootId = 0x7f090069;

	public static final int umeng_feedback_see_detail_btn = 0x7f090068;

	public static final int umeng_feedback_see_list_btn = 0x7f09006b;

	public static final int umeng_feedback_state_or_date = 0x7f09005d;

	public static final int umeng_feedback_stateOrTime = 0x7f090052;

	public static final int umeng_feedback_submit = 0x7f09006f;

	public static final int umeng_feedback_title = 0x7f090062;

	public static final int umeng_feedback_um_feedbacklist_title = 0x7f090058;

	/**
	 * RecommendappActivity finds this view through the decimal literal 2131296326, which is
	 * 0x7f090046. If this value changes, that lookup breaks silently.
	 */
	public static final int webview = 0x7f090046;

}
