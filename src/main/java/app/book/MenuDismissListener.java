package app.book;

import android.content.DialogInterface;
import android.view.View;

/**
 * On menu close, hides the overlay and stops the reader thread.
 */
final class MenuDismissListener
  implements DialogInterface.OnDismissListener
{
  private BookViewActivity activity;

  MenuDismissListener(BookViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.activity.overlayLayout.setVisibility(View.GONE);
    // Only a live thread is interrupted. A finished thread is left untouched.
    if (this.activity.readerThread.isAlive())
      this.activity.readerThread.interrupt();
  }
}
