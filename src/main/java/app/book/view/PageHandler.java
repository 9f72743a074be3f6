/*
 * Draws straight onto the canvas last passed to BookPageView.onDraw. Message 0 paints white, then
 * the page, then the snapshot shifted by the offset in message.obj; message 1 paints white and
 * then only the page.
 */
package app.book.view;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PageHandler extends Handler{
	private BookPageView view;
	
  PageHandler(BookPageView view) {
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message message) {
		Paint textPaint = new Paint();
		switch(message.what) {
			case 0: {
				int scrollOffset = Integer.valueOf(""+message.obj);
				view.canvas.drawColor(-1);
				view.canvas.drawBitmap(view.pageBitmap, 0, 0, textPaint);
				view.canvas.drawBitmap(view.pageSnapshot, scrollOffset, 0, textPaint);
				Log.i("232323", new StringBuilder(String.valueOf(scrollOffset)).toString());
				break;
			}
			case 1: {
				view.canvas.drawColor(-1);
				view.canvas.drawBitmap(view.pageBitmap, 0, 0, textPaint);
				break;
			}
		}
	}
}
