/*
 * Animates a page flip on a background thread: it moves the view's scrollOffset 4 pixels every 2
 * ms across the screen width and posts a redraw each step. At the end it resets the offset, drops
 * the snapshot and clears animating.
 */
package app.book.view;

public final class PageFlipper implements Runnable {

	private BookPageView view;
	
	private int flipWidth;
	
	public PageFlipper(BookPageView view, int flipDirection) {
		this.view = view;
		view.flipDirection = flipDirection;
		if (view.pageSnapshot != null) {
			flipWidth = view.pageSnapshot.getWidth();
		}
	}
	
	@Override
	public final void run() {
		if(view.flipDirection == 0) {
			view.scrollOffset = -view.screenSize[0];
		}
		if(view.flipDirection == 1) {
			view.scrollOffset = 0;
		}
		int i = 0;
		view.animating = true;
		// For a width of 720, i runs from 0 to 720, so the loop takes 181 steps and sleeps at
		// least 362 ms.
		while(i <= view.screenSize[0]) {
			view.postInvalidate();
			switch(view.flipDirection) {
				case 0: {
					view.scrollOffset += 4;
					break;
				}
				case 1: {
					view.scrollOffset -= 4;
					break;
				}
			}
			i += 4;
			try {
					Thread.sleep(2);
			} catch (InterruptedException e) {
					e.printStackTrace();
			}
		}
		view.scrollOffset = 0;
		view.pageSnapshot = null;
		view.animating = false;
	}
}
