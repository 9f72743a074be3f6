/*
 * Click handler that turns the page text magenta: parseColor gives 0xFFFF00FF, and setTextColor
 * receives its decimal string "-65281".
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class MagentaColorListener
  implements View.OnClickListener
{
  private SettingsClick host;

  MagentaColorListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View v)
  {
    app.book.view.BookPageView pageView = this.host.activity.pageView;
    String str = new StringBuilder(String.valueOf(Color.parseColor("#FF00FF"))).toString();
    pageView.setTextColor(str);
  }
}
