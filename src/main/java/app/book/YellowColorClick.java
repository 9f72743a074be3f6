/*
 * Sets the reader's text colour to yellow. The colour is passed as the decimal string of the
 * packed ARGB int that Color.parseColor returns.
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class YellowColorClick implements View.OnClickListener
{
    private SettingsClick settings;

    YellowColorClick(SettingsClick settingsClick) {
        this.settings = settingsClick;
    }

	@Override
	public final void onClick(View v) 
	{
		this.settings.activity.pageView.setTextColor(new StringBuilder(String.valueOf(Color.parseColor("#FFFF00"))).toString()); 
	}
}
