/*
 * Chapter-list click handler: each instance is bound to one BookChapter, which it stores as the
 * activity's current chapter before calling showPage(0, -1).
 */
package app.book;

import android.view.View;

import app.book.menu.BookChapter;

final class MenuItemClickListener
  implements View.OnClickListener
{
  private BookViewActivity activity;
  private final BookChapter item;

  MenuItemClickListener(BookViewActivity activity, BookChapter item)
  {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.currentChapter = this.item;
    this.activity.showPage(0, -1);
  }
}
