/*
 * Bookshelf home screen. onCreate wires the layout's tap targets to listener objects and builds
 * the exit menu dialog that the back key opens. It then offers a shortcut dialog, but only when
 * the never-show preference is unset and the launcher's favorites hold no entry titled with the
 * app name. Finally BookShelf renders the shelf into the content container.
 */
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
	/**
	 * tipDialog and neverShowCheck are assigned only when the shortcut dialog is built;
	 * closeShortcutDialog depends on both being set.
	 */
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
		// Ticking the box makes bookStore record the flag, so later launches skip the launcher
		// query and the dialog.
		if (activity.neverShowCheck.isChecked()) {
			activity.bookStore.setDialogNeverShow();
		}
		activity.tipDialog.dismiss();
	}

	@Override
	final void initViews() {
		activityStack.push(this);
	}
	
	/**
	 * Back never finishes this screen directly; it shows the menu, whose exit button handles
	 * leaving.
	 */
	public void onBackPressed() {
		menuDialog.show();
	}

	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first because it sets preferences, which is read below.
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
		menuDialog = new Dialog(this, R.style.TransparentDialog);
		menuDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.menu, null));
	                                       
		Button menuExitButton = (Button) menuDialog.findViewById(R.id.menuExitButton); // 菜单对话框里的退出按钮
		Button menuCancelButton = (Button) menuDialog.findViewById(R.id.menuCancelButton); // 菜单对话框里的取消按钮
		menuExitButton.setOnClickListener(new DismissDialogExitClick(this));
		menuCancelButton.setOnClickListener(new DismissDialogClick(this));
		shopLayout.setOnClickListener(new FeedbackClick(this));
		footerLayout.setOnClickListener(new ShowDialogClick(this));
		shelfLayout.setOnClickListener(new OpenBookmarkListClick(this)); // 打开书签列表
		startButton.setOnClickListener(new MenuToggleClick(this));

		// 桌面上是否已存在快捷方式
		boolean isShortShow = false;
		// Zero means the user has not chosen never-show; any other value skips both the launcher
		// query and the dialog.
		int neverShowDialogKey = preferences.getInt("IS_DIALOG_NEVER_SHOW", 0);
		if (neverShowDialogKey == 0) {
			ContentResolver resolver = getContentResolver();
			int sdkversion = Build.VERSION.SDK_INT;
			Uri uri;
			if (sdkversion > 7)
				uri = Uri
						.parse("content://com.android.[?].settings/favorites?notify=true"
								.replace("[?]", "launcher2"));
			else {
				uri = Uri
						.parse("content://com.android.[?].settings/favorites?notify=true"
								.replace("[?]", "launcher1"));
			}
			String[] projection = { "title", "iconResource" };
			String appName = getString(R.string.app_name).trim();
			// Looks for an exact title match on the trimmed app name. A null cursor, such as when
			// that launcher provider is absent, counts as no shortcut, so the dialog is shown.
			Cursor cursor = resolver.query(uri,
					projection, "title=?", new String[] { appName }, null);
			if (cursor != null && cursor.getCount() > 0) {
				isShortShow = true;
			}
			// Closed whether or not rows matched.
			if (cursor != null) {
				cursor.close();
			}
		}

		// Both conditions are needed: the flag check guards the case where the query above never
		// ran.
		if (neverShowDialogKey == 0 && !isShortShow) {
			tipDialog = new Dialog(this, R.style.TransparentDialog);
			tipDialog.setContentView(LayoutInflater.from(this).inflate(
					R.layout.shortcut_dialog, null));

			neverShowCheck = (CheckBox) tipDialog
					.findViewById(R.id.neverShowCheckBox);
			Button createShortButton = (Button) tipDialog
					.findViewById(R.id.createShortButton);
			Button cancelShortButton = (Button) tipDialog
					.findViewById(R.id.cancelShortButton);
			createShortButton.setOnClickListener(new ShortcutClick(this));
			// Cancel uses ExitClick; dismissing through closeShortcutDialog also honours the
			// never-show box.
			cancelShortButton.setOnClickListener(new ExitClick(this));
			tipDialog.show();
		}

		BookShelf shelf = new BookShelf(this);
		// The shelf is built last, after every listener and dialog is in place.
		shelf.loadShelf(this, contentContainer);
		Log.i(className, "done");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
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
	public boolean onTouchEvent(MotionEvent event) {
		float rawX = event.getRawX();
		// Logs the raw X coordinate of each touch that reaches the activity.
		Log.i(className, rawX + "---------");
		// Only touches not consumed by child views arrive here; returning true consumes them.
		popupLayout.setVisibility(View.GONE); // 隐藏弹出层
		return true;
	}
}
