/*
 * Sleeps three seconds on whatever thread runs it, then calls BookViewActivity.resetExitPending
 * with the activity given at construction.
 */
package app.book;

/**
 * Ends the three-second window in which a second Back press returns to the chapter list.
 */
final class ExitHintRunnable implements Runnable
{
	private BookViewActivity activity;

	ExitHintRunnable(BookViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BookViewActivity.resetExitPending(this.activity);
	}
}
