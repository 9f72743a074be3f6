package app.book;

/**
 * Layout ids of type 0x7f03, entries 0x00 to 0x14.
 */
public final class R$layout {

	public static final int booklist_bookitem_linear = 0x7f030000;

	public static final int booklist_desktop_dialog = 0x7f030001;

	public static final int booklist_layout = 0x7f030002;

	public static final int booklist_quitapp_dialog = 0x7f030003;

	public static final int bookmarker_layout = 0x7f030004;

	public static final int bookmarker_markeritem_linear = 0x7f030005;

	public static final int bookview_layout = 0x7f030006;

	public static final int bookview_menu_dialog = 0x7f030007;

	public static final int ftnotification = 0x7f030008;

	public static final int menu_vsetting = 0x7f030009;

	/**
	 * RecommendappActivity passes this id to setContentView as the decimal 2130903050, which is
	 * 0x7f03000a. The two must stay equal.
	 */
	public static final int recommendappactivity = 0x7f03000a;

	public static final int umeng_analyse_download_notification = 0x7f03000b;

	public static final int umeng_feedback_atom = 0x7f03000c;

	public static final int umeng_feedback_conversation = 0x7f03000d;

	public static final int umeng_feedback_conversation_item = 0x7f03000e;

	public static final int umeng_feedback_conversations = 0x7f03000f;

	public static final int umeng_feedback_conversations_item = 0x7f030010;

	public static final int umeng_feedback_download_notification = 0x7f030011;

	public static final int umeng_feedback_list_item = 0x7f030012;

	public static final int umeng_feedback_new_reply_alert_dialog = 0x7f030013;

	public static final int umeng_feedback_send_feedback = 0x7f030014;

}
