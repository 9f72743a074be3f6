/*
 * Menu button handler that leaves the reading activity for BookListActivity, using the activity as
 * the intent's context.
 */
package app.book;

import android.content.Intent;
import android.view.View;

final class BookListOpenListener
  implements View.OnClickListener
{
  private BookViewActivity activity;

  BookListOpenListener(BookViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // The menu dialog is dismissed before the new activity is started.
    this.activity.menuDialog.dismiss();
    Intent intent = new Intent(this.activity, BookListActivity.class);
    this.activity.startActivity(intent);
  }
}
