/*
 * Sets the reader's text colour to white. The colour is passed as the decimal string of the packed
 * ARGB int that Color.parseColor returns.
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class WhiteColorClick implements View.OnClickListener
{
    private SettingsClick settings;

    WhiteColorClick(SettingsClick settingsClick) {
        this.settings = settingsClick;
    }

	@Override
	public final void onClick(View v) 
	{
		this.settings.activity.pageView.setTextColor(new StringBuilder(String.valueOf(Color.parseColor("#FFFFFF"))).toString());
	}
}
