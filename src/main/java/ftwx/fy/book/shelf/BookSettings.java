/*
 * Reads and writes reader preferences (brightness, text size and color, night/day mode, auto
 * screen, a dialog flag) in the BookSettings SharedPreferences file, committing each change at
 * once.
 */
package ftwx.fy.book.shelf;

import android.content.Context;
import android.content.SharedPreferences;

public final class BookSettings {

	private SharedPreferences prefs;

	private static BookSettings instance;

	private BookSettings() {
	}

	/**
	 * Builds a fresh object on every call, so prefs is unset until openPreferences runs on that
	 * object; any getter or setter before it throws NullPointerException.
	 */
	public static BookSettings getInstance() {
		instance = new BookSettings();
		return instance;
	}

	public SharedPreferences openPreferences(Context ctx) {
		prefs = ctx.getSharedPreferences("BookSettings",
				Context.MODE_APPEND);
		return prefs;
	}

	public void setScreenBrightness(float value) {
		// commit writes synchronously and its boolean result is ignored.
		prefs.edit().putFloat("screenbrightness", value).commit();
	}

	public void setTextSize(int size) {
		prefs.edit().putInt("textSize", size).commit();
	}

	public void setTextColor(String color) {
		prefs.edit().putString("textColor", color).commit();
	}

	public void setDialogNeverShow() {
		prefs.edit().putInt("IS_DIALOG_NEVER_SHOW", 1).commit();
	}

	public void setNightDay(int nightday) {
		prefs.edit().putInt("nightday", nightday).commit();
	}

	public int getTextSize() {
		return prefs.getInt("textSize", 30);
	}

	public void setAutoScreen(int autoscreen) {
		prefs.edit().putInt("autoscreen", autoscreen).commit();
	}

	public String getTextColor() {
		return prefs.getString("textColor", "-16777216");
	}

	public int getNightDay() {
		return prefs.getInt("nightday", -1);
	}

	public int getAutoScreen() {
		return prefs.getInt("autoscreen", 4);
	}

	public float getScreenBrightness() {
		return prefs.getFloat("screenbrightness", 0.7f);
	}
}
