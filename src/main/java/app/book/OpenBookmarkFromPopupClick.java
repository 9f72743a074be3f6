/*
 * Closes the reader's menu dialog and opens the bookmark list screen. The reader activity itself
 * is not finished.
 */
package app.book;

import android.content.Intent;
import android.view.View;

final class OpenBookmarkFromPopupClick implements View.OnClickListener {
	private BookViewActivity activity;

	OpenBookmarkFromPopupClick(BookViewActivity bookViewActivity) {
		this.activity = bookViewActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.menuDialog.dismiss();
		Intent intent = new Intent(this.activity,BookMarkerActivity.class);
		this.activity.startActivity(intent);
	}
}
