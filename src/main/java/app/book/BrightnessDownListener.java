/*
 * Lowers the window's screen brightness by 0.1 per click and records the new value through the
 * activity's bookStore.
 */
package app.book;

import android.view.View;
import android.view.WindowManager;

final class BrightnessDownListener
  implements View.OnClickListener
{
  private SettingsClick host;

  BrightnessDownListener(SettingsClick host)
  {
    this.host = host;
  }

  @Override
  public final void onClick(View v)
  {
    WindowManager.LayoutParams params = this.host.activity.getWindow().getAttributes();
    // Steps only while the result stays above 0.3, so 0.6 becomes 0.5 but 0.35 is left unchanged.
    if (params.screenBrightness - 0.1F > 0.3D)
    {
      params.screenBrightness -= 0.1F;
      this.host.activity.getWindow().setAttributes(params);
      this.host.activity.bookStore.setScreenBrightness(params.screenBrightness);
    }
  }
}
