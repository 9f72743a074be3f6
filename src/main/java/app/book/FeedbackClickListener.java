/*
 * Click handler that passes the reading activity, held from construction, to UMFeedbackService.a.
 */
package app.book;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

final class FeedbackClickListener
  implements View.OnClickListener
{
  private BookViewActivity activity;

  FeedbackClickListener(BookViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    UMFeedbackService.a(this.activity);
  }
}
