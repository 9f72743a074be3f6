/*
 * Shrinks the reader's text size by 2 on each click, but only while the size is at least 26. This
 * control therefore never takes it below 24: for example, 26 becomes 24, and 24 then stays as it
 * is.
 */
package app.book;

import android.view.View;

final class FontDecreaseClick implements View.OnClickListener
{
    private SettingsClick settings;

    FontDecreaseClick(SettingsClick settingsClick) {
        this.settings = settingsClick;
    }

	@Override
	public final void onClick(View v) 
	{
		if(this.settings.activity.pageView.getTextSize()>=26){
			this.settings.activity.pageView.setTextSize(this.settings.activity.pageView.getTextSize() -2);
		}
	}
}
