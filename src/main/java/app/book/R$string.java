package app.book;

/**
 * String ids of type 0x7f06, entries 0x00 to 0x36. Field names are kept exactly as the resource
 * names are spelled, including odd spellings.
 */
public final class R$string {

	public static final int UMAppUpdate = 0x7f060017;

	public static final int UMBreak_Network = 0x7f060012;

	public static final int UMContentTooLong = 0x7f06001d;

	public static final int UMDeleteFeedback = 0x7f060031;

	public static final int UMDeleteMsg = 0x7f060033;

	public static final int UMDeleteThread = 0x7f06002f;

	public static final int UMDialog_InstallAPK = 0x7f06001b;

	public static final int UMEmptyFbNotAllowed = 0x7f06001c;

	public static final int UMFbList_ListItem_State_Fail = 0x7f060020;

	public static final int UMFbList_ListItem_State_ReSend = 0x7f06001e;

	public static final int UMFbList_ListItem_State_Resending = 0x7f060023;

	public static final int UMFbList_ListItem_State_Sending = 0x7f06001f;

	public static final int UMFb_Atom_State_Resend = 0x7f060022;

	public static final int UMFb_Atom_State_Sending = 0x7f060021;

	public static final int UMFeedbackContent = 0x7f060028;

	public static final int UMFeedbackConversationTitle = 0x7f060026;

	public static final int UMFeedbackGoBack = 0x7f06002a;

	public static final int UMFeedbackGotIt = 0x7f06002b;

	public static final int UMFeedbackListTitle = 0x7f060025;

	public static final int UMFeedbackSeeDetail = 0x7f06002c;

	public static final int UMFeedbackSummit = 0x7f060029;

	public static final int UMFeedbackTitle = 0x7f060027;

	public static final int UMFeedbackUmengTitle = 0x7f060024;

	public static final int UMGprsCondition = 0x7f060015;

	public static final int UMNewReplyAlertTitle = 0x7f06002e;

	public static final int UMNewReplyFlick = 0x7f060034;

	public static final int UMNewReplyHint = 0x7f060036;

	public static final int UMNewReplyTitle = 0x7f060035;

	public static final int UMNewVersion = 0x7f060014;

	public static final int UMNotNow = 0x7f060019;

	public static final int UMResendFeedback = 0x7f060032;

	public static final int UMToast_IsUpdating = 0x7f06001a;

	public static final int UMUpdateNow = 0x7f060016;

	public static final int UMUpdateTitle = 0x7f060013;

	public static final int UMUpdatingNow = 0x7f060018;

	public static final int UMViewFeedback = 0x7f060030;

	public static final int UMViewThread = 0x7f06002d;

	public static final int app_name = 0x7f060001;

	public static final int backPressedAgainInfo = 0x7f060011;

	public static final int booklist_about = 0x7f06000b;

	public static final int booklist_appname = 0x7f060002;

	public static final int booklist_bookmark = 0x7f060007;

	public static final int booklist_desktop_dialog_checkbox = 0x7f060006;

	public static final int booklist_desktop_dialog_note = 0x7f060005;

	public static final int booklist_desktop_dialog_title = 0x7f060004;

	public static final int booklist_feedback = 0x7f06000a;

	public static final int booklist_quitapp = 0x7f06000d;

	public static final int booklist_readgesture = 0x7f060008;

	public static final int booklist_readsetting = 0x7f060009;

	public static final int booklist_recommendapp = 0x7f06000c;

	public static final int booklist_setBtn = 0x7f060003;

	public static final int bookview_chapterTextSize = 0x7f060010;

	public static final int hello = 0x7f060000;

	public static final int no = 0x7f06000f;

	public static final int yes = 0x7f06000e;

}
