/*
 * Click handler that moves the page view forward one page, then calls updateProgress after the
 * page has changed.
 */
package app.book;

import android.view.View;

final class NextPageListener
  implements View.OnClickListener
{
  private BookViewActivity activity;

  NextPageListener(BookViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.pageView.nextPage();
    this.activity.updateProgress();
  }
}
