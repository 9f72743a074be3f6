/*
 * Handler tied to a RecommendappActivity: message code 0 makes its web view visible, scrolls it 90
 * pixels along x and logs the resulting offset, and other codes do nothing.
 */
package app.book;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class RecommendappHandler extends Handler
{
  private RecommendappActivity activity;

  RecommendappHandler(RecommendappActivity activity)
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
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.webView.scrollTo(90, 0);
        Log.v("Scroll", "xPos = " + this.activity.webView.getScrollX());
        break;
      default:
        break;
    }
  }
}
