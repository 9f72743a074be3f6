package ftwx.fy.book.shelf;

import android.os.Message;

import app.book.menu.BookInfo;

final class BookLoadTask implements Runnable {

	private final String bookDir;

	private BookShelf shelf;

	BookLoadTask(BookShelf shelf, String dir) {
		bookDir = dir;
		this.shelf = shelf;
	}

	/**
	 * Runs on a worker thread. The view update goes to the handler's thread by message.
	 */
	@Override
	public void run() {
		BookInfo book = shelf.loadBook(bookDir);
		// The book is added before it is posted, so it is already in the list when the handler
		// shows it. The loading threads add to the one list in turn.
		synchronized (shelf.books) {
			shelf.books.add(book);
		}
		Message msg = shelf.handler.obtainMessage();
		msg.obj = book;
		msg.what = BookShelfHandler.DISPLAY_BOOK;
		shelf.handler.sendMessage(msg);
	}

}
