/*
 * Replaces the content of the reader's menu dialog with the settings panel and wires its controls.
 * Seven text-colour buttons, two brightness buttons and two font-size buttons each get their own
 * listener. Each listener receives this object and reaches the reader through its activity field.
 * Every click inflates the panel again from the layout, so fresh views and fresh listeners are
 * created each time.
 */
package app.book;

import android.view.View;
import android.widget.ImageView;

final class SettingsClick implements View.OnClickListener {
	/**
	 * Package-visible and final because the colour, brightness and font listeners read the reader
	 * activity through this field.
	 */
	final BookViewActivity activity;

	SettingsClick(BookViewActivity bookViewActivity) {
		this.activity = bookViewActivity;
	}

	@Override
	public final void onClick(View v) {
		// A null parent leaves the inflated root unattached. setContentView below hands it to the
		// dialog.
		final View settingsView = this.activity.inflater.inflate(R.layout.settings, null);
		// This replaces whatever the dialog showed before. Showing the dialog is not done here.
		this.activity.menuDialog.setContentView(settingsView);

		final ImageView fontIncreaseButton = (ImageView) settingsView.findViewById(R.id.font_increase);
		final ImageView fontDecreaseButton = (ImageView) settingsView.findViewById(R.id.font_decrease);

		final ImageView whiteColorButton = (ImageView) settingsView.findViewById(R.id.color_white);
		final ImageView yellowColorButton = (ImageView) settingsView.findViewById(R.id.color_yellow);
		final ImageView greenColorButton = (ImageView) settingsView.findViewById(R.id.color_green);
		final ImageView cyanColorButton = (ImageView) settingsView.findViewById(R.id.color_cyan);
		final ImageView magentaColorButton = (ImageView) settingsView.findViewById(R.id.color_magenta);
		final ImageView blueColorButton = (ImageView) settingsView.findViewById(R.id.color_blue);
		final ImageView blackColorButton = (ImageView) settingsView.findViewById(R.id.color_black);

		// findViewById returns null for an id missing from R.layout.settings, so each id used
		// above must exist in that layout, or these setOnClickListener calls throw.
		whiteColorButton.setOnClickListener(new WhiteColorClick(this));
		yellowColorButton.setOnClickListener(new YellowColorClick(this));
		greenColorButton.setOnClickListener(new GreenColorClick(this));
		cyanColorButton.setOnClickListener(new CyanColorListener(this));
		magentaColorButton.setOnClickListener(new MagentaColorListener(this));
		blueColorButton.setOnClickListener(new BlueColorListener(this));
		blackColorButton.setOnClickListener(new BlackColorListener(this));

		final ImageView brightnessUpButton = (ImageView) settingsView.findViewById(R.id.up_btn);
		final ImageView brightnessDownButton = (ImageView) settingsView.findViewById(R.id.down_btn);

		brightnessUpButton.setOnClickListener(new BrightnessUpListener(this));
		brightnessDownButton.setOnClickListener(new BrightnessDownListener(this));

		// The font buttons change the size in steps of 2, within the limits their own listeners
		// check.
		fontIncreaseButton.setOnClickListener(new FontIncreaseClick(this));
		fontDecreaseButton.setOnClickListener(new FontDecreaseClick(this));
	}
}
