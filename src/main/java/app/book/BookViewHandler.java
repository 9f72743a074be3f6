/*
 * Message handler that writes status text into the reading screen: what 0 sets the time subtitle,
 * what 1 the battery title, and any other code is ignored.
 */
package app.book;

import android.os.Handler;
import android.os.Message;

final class BookViewHandler extends Handler
{
  private BookViewActivity activity;

  BookViewHandler(BookViewActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 0:
      {
        // Expects two strings joined with a colon, so {"9", "05"} shows "时间： 9:05".
        String[] time = (String[])msg.obj;
        this.activity.subtitleView.setText("时间： " + time[0] + ":" + time[1]);
        break;
      }
      case 1:
      {
        String battery = (String)msg.obj;
        // A battery string of "80" shows as "电量： 80%".
        this.activity.titleView.setText("电量： " + battery + "%");
        break;
      }
      default:
        break;
    }
  }
}
