/*
 * Raises the window's screen brightness by 0.1 per click and records the new value through the
 * activity's bookStore.
 */
package app.book;

import android.view.View;
import android.view.WindowManager;

final class BrightnessUpListener
  implements View.OnClickListener
{
  private SettingsClick host;

  BrightnessUpListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View v)
  {
    WindowManager.LayoutParams params = this.host.activity.getWindow().getAttributes();
    // Steps only while the result is at most 1.0, so 0.8 becomes 0.9 but 0.95 stays put.
    if (params.screenBrightness + 0.1F <= 1.0F)
    {
      params.screenBrightness += 0.1F;
      // The edited attributes take effect only once they are set back on the window.
      this.host.activity.getWindow().setAttributes(params);
      this.host.activity.bookStore.setScreenBrightness(params.screenBrightness);
    }
  }
}
