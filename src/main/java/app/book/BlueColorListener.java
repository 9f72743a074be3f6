/*
 * Click handler that turns the page text blue: parseColor gives 0xFF0000FF, and setTextColor
 * receives its decimal string "-16776961".
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class BlueColorListener
  implements View.OnClickListener
{
  private SettingsClick host;

  BlueColorListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View v)
  {
    app.book.view.BookPageView pageView = this.host.activity.pageView;
    String str = new StringBuilder(String.valueOf(Color.parseColor("#0000FF"))).toString();
    pageView.setTextColor(str);
  }
}
