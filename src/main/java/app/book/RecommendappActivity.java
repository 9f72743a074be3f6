/*
 * Activity that shows a recommendation page in a WebView, reports pause and resume to
 * SessionTracker, and logs the horizontal scroll offset while a touch moves. initViews pushes the
 * activity onto activityStack. The handler field, a RecommendappHandler bound to this activity,
 * reveals the web view and scrolls it when it receives message 0.
 */
package app.book;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.analytics.session.SessionTracker;

public class RecommendappActivity extends BaseActivity
{
  WebView webView;
  private Handler handler = new RecommendappHandler(this);

  @Override
  final void initViews()
  {
    activityStack.push(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recommendappactivity);
    // The web view must be looked up after setContentView, or the result is null.
    this.webView = ((WebView)findViewById(R.id.webview));
    this.webView.loadUrl("http://www.recommend-apps.example/cases/apps/sjjsq/tj/index.html");
    // The initial scale is a percentage, so the page opens at 110%.
    this.webView.setInitialScale(110);
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    this.webView.getSettings().setUseWideViewPort(false);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    SessionTracker.onPause(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    SessionTracker.onResume(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_MOVE)
      Log.v("Scroll", "xPos = " + this.webView.getScrollX());
    // Returning false reports every touch event as unconsumed.
    return false;
  }
}
