/*
 * Click handler that moves the page view back one page, then calls updateProgress after the page
 * has changed.
 */
package app.book;

import android.view.View;

final class PrevPageListener
  implements View.OnClickListener
{
  private BookViewActivity activity;

  PrevPageListener(BookViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.pageView.previousPage();
    this.activity.updateProgress();
  }
}
