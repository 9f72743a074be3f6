/*
 * Grows the reader's text size by 2 on each click, but only while the size is at most 48. This
 * control therefore never takes it above 50: for example, 48 becomes 50, and 50 then stays as it
 * is.
 */
package app.book;

import android.view.View;

final class FontIncreaseClick implements View.OnClickListener
{
    private SettingsClick settings;

    FontIncreaseClick(SettingsClick settingsClick) {
        this.settings = settingsClick;
    }

	@Override
	public final void onClick(View v) 
	{
		if(this.settings.activity.pageView.getTextSize()<=48){
			this.settings.activity.pageView.setTextSize(this.settings.activity.pageView.getTextSize()+2);
		}
	}
}
