/*
 * Click handler that turns the page text black: parseColor gives the ARGB int 0xFF000000, which
 * reaches setTextColor as the decimal string "-16777216".
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class BlackColorListener
  implements View.OnClickListener
{
  private SettingsClick host;

  BlackColorListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View v)
  {
    app.book.view.BookPageView pageView = this.host.activity.pageView;
    String str = new StringBuilder(String.valueOf(Color.parseColor("#000000"))).toString();
    pageView.setTextColor(str);
  }
}
