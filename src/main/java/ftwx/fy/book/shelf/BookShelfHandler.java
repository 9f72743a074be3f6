/*
 * Runs on the looper of the thread that created the BookShelf and puts each loaded book on its
 * tile: for DISPLAY_BOOK it picks the tile by shelf index, sets cover and name, and makes the tile
 * open the book.
 */
package ftwx.fy.book.shelf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import app.book.R;
import app.book.menu.BookInfo;

final class BookShelfHandler extends Handler {

	static final int DISPLAY_BOOK = 0;

	final BookShelf shelf;

	BookShelfHandler(BookShelf shelf) {
		this.shelf = shelf;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case DISPLAY_BOOK:
			// The shelf index is parsed as an int, e.g. [I]2 selects the third tile.
			BookInfo book = (BookInfo) msg.obj;
			// The book's [I] value is its slot index on the shelf
			LinearLayout item = (LinearLayout) shelf.bookViews.get(Integer
					.valueOf(book.getShelfIndex()));
			ImageView image = (ImageView) item.findViewById(R.id.bookcover1);
			Bitmap bm;
			BitmapDrawable drawable = null;
			try {
				String cover = book.getCover();
				// The cover path is opened from the asset root, not the book folder; if opening
				// fails the drawable stays null and the tile's background is cleared.
				InputStream in = shelf.context.getAssets().open(cover);
				bm = BitmapFactory.decodeStream(in);
				in.close();
				drawable = new BitmapDrawable(bm);
			} catch (IOException e) {
				e.printStackTrace();
			}
			image.setBackgroundDrawable(drawable);
			item.setOnClickListener(new BookClickListener(this, book));
			TextView name = (TextView) item.findViewById(R.id.bookname);
			name.setText(book.getName());
			break;
		}
	}
}
