/*
 * Opens the reading screen for one shelf book when its tile is tapped: hides the list activity's
 * popup, then starts BookViewActivity with MODE 0 and the book under BOOK.
 */
package ftwx.fy.book.shelf;

import android.content.Intent;
import android.view.View;

import app.book.BookListActivity;
import app.book.BookViewActivity;
import app.book.menu.BookInfo;

final class BookClickListener implements View.OnClickListener {

	private final BookInfo book;

	private BookShelfHandler shelfHandler;

	BookClickListener(BookShelfHandler shelfHandler, BookInfo book) {
		this.shelfHandler = shelfHandler;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		intent = new Intent(shelfHandler.shelf.context,
				BookViewActivity.class);
		intent.putExtra("MODE", 0);
		// The whole BookInfo, chapter map included, is serialized into the Intent.
		intent.putExtra("BOOK", book);
		((BookListActivity)shelfHandler.shelf.context).popupLayout.setVisibility(View.GONE);
		shelfHandler.shelf.context.startActivity(intent);
	}

}
