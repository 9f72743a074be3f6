/*
 * Click handler that turns the page text cyan: parseColor gives 0xFF00FFFF, and setTextColor
 * receives its decimal string "-16711681".
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class CyanColorListener
  implements View.OnClickListener
{
  private SettingsClick host;

  CyanColorListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View view)
  {
    app.book.view.BookPageView pageView = this.host.activity.pageView;
    String str = new StringBuilder(String.valueOf(Color.parseColor("#00FFFF"))).toString();
    pageView.setTextColor(str);
  }
}
