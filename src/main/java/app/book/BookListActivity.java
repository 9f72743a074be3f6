package app.book;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.a.a.b;

import ftwx.fy.book.shelf.BookSettings;
import ftwx.fy.book.shelf.BookShelf;

public class BookListActivity extends BaseActivity {
	Dialog tipDialog;
	CheckBox neverShowCheck;
	Dialog menuDialog;
	private BookSettings helper;
	private Button startButton;
	private LinearLayout shelfLayout;
	public LinearLayout popupLayout;
	private LinearLayout contentContainer;
	private LinearLayout footerLayout;

	/**
	 * 关闭快捷方式对话框，勾选“不再显示”时记录该设置
	 */
	static void closeShortcutDialog(BookListActivity activity) {
		if (activity.neverShowCheck.isChecked()) {
			activity.bookStore.setDialogNeverShow();
		}
		activity.tipDialog.dismiss();
	}

	@Override
	final void initViews() {
		// Registers this activity so BaseActivity.exitApp can finish it.
		activityStack.push(this);
	}
	
	/**
	 * Back never leaves this screen directly. It opens the menu dialog, which holds the exit and
	 * cancel buttons.
	 */
	public void onBackPressed() {
		menuDialog.show();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bookshelf);
		b.b();
		b.a();
		b.d(this);
		b.c(this);

		helper = BookSettings.getInstance();
		startButton = (Button) findViewById(R.id.bookshelfAddButton);
		contentContainer = (LinearLayout) findViewById(R.id.bookshelfContainer); // 书籍显示界面
		footerLayout = (LinearLayout) findViewById(R.id.bookshelfFooter); // 底部
		popupLayout = (LinearLayout) findViewById(R.id.popupContainer);
		shelfLayout = (LinearLayout) findViewById(R.id.shelfContainer);
		LinearLayout shopLayout = (LinearLayout) findViewById(R.id.shopContainer); 
		LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.shelfRecommend);

		recommendLayout.setOnClickListener(new RecommendClick(this));

		// 菜单对话框
		Dialog tempDialog5 = new Dialog(this, R.style.TransparentDialog);
		tempDialog5.setContentView(LayoutInflater.from(this).inflate(R.layout.menu, null));
		menuDialog = tempDialog5;
	                                       
		Button tempButton = (Button) menuDialog.findViewById(R.id.menuExitButton); // 菜单对话框里的退出按钮
		Button tempButton5 = (Button) menuDialog.findViewById(R.id.menuCancelButton); // 菜单对话框里的取消按钮
		tempButton.setOnClickListener(new DismissDialogExitClick(this));
		tempButton5.setOnClickListener(new DismissDialogClick(this));
		shopLayout.setOnClickListener(new FeedbackClick(this));
		footerLayout.setOnClickListener(new ShowDialogClick(this));
		shelfLayout.setOnClickListener(new OpenBookmarkListClick(this)); // 打开书签列表
		startButton.setOnClickListener(new MenuToggleClick(this));

		// 桌面上是否已存在快捷方式
		boolean isShortShow = false;
		// 0 means the prompt has not been suppressed. Any other value skips both the launcher
		// query and the dialog.
		int neverShowDialogKey = preferences.getInt("IS_DIALOG_NEVER_SHOW", 0);
		if (neverShowDialogKey == 0) {
			ContentResolver localContentResolver = getContentResolver();
			int sdkversion = Build.VERSION.SDK_INT;
			Uri localUri;
			// SDK_INT above 7 queries the launcher2 favorites provider, otherwise launcher1. The
			// [?] placeholder is replaced with that name.
			if (sdkversion > 7)
				localUri = Uri
						.parse("content://com.android.[?].settings/favorites?notify=true"
								.replace("[?]", "launcher2"));
			else {
				localUri = Uri
						.parse("content://com.android.[?].settings/favorites?notify=true"
								.replace("[?]", "launcher1"));
			}
			String[] arrayOfString = { "title", "iconResource" };
			String str = getString(R.string.app_name).trim();
			// A favorite matches when its title equals the trimmed app name. A null or empty
			// cursor counts as no shortcut, so the dialog is shown.
			Cursor localCursor = localContentResolver.query(localUri,
					arrayOfString, "title=?", new String[] { str }, null);
			if (localCursor != null && localCursor.getCount() > 0) {
				isShortShow = true;
			}
			if (localCursor != null) {
				localCursor.close();
			}
		}

		// The prompt is shown only when it is not suppressed and no matching shortcut was found.
		if (neverShowDialogKey == 0 && !isShortShow) {
			Dialog tempDialog = new Dialog(this, R.style.TransparentDialog);
			tempDialog.setContentView(LayoutInflater.from(this).inflate(
					R.layout.shortcut_dialog, null));
			tipDialog = tempDialog;

			neverShowCheck = (CheckBox) tipDialog
					.findViewById(R.id.neverShowCheckBox);
			Button tempButton2 = (Button) tipDialog
					.findViewById(R.id.createShortButton);
			Button tempButton3 = (Button) tipDialog
					.findViewById(R.id.cancelShortButton);
			tempButton2.setOnClickListener(new ShortcutClick(this));
			tempButton3.setOnClickListener(new ExitClick(this));
			tipDialog.show();
		}

		BookShelf shelf = new BookShelf(this);
		shelf.loadShelf(this, contentContainer);
		Log.i(className, "done");
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		return super.onKeyDown(paramInt, paramKeyEvent);
	}
	
	public void onPause() {
		super.onPause();
		b.a(this);
	}
	
	public void onResume() {
		super.onResume();
		b.b(this);
	}

	/**
	 * 触摸屏幕时隐藏弹出层
	 */
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		float f = paramMotionEvent.getRawX();
		Log.i(className, f + "---------");
		popupLayout.setVisibility(View.GONE); // 隐藏弹出层
		paramMotionEvent.getAction();
		return true;
	}
}
