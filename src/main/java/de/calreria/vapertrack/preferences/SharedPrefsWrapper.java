/*
 * Reads and writes app settings in the private preference file "vapertrack", with each getter
 * falling back to a default when its key is absent. An instance holds the SharedPreferences opened
 * at construction, while the static helpers reopen the same file from any Context. importSettings
 * parses a JSON object and copies the known keys through the nested Editor. Editor wraps
 * SharedPreferences.Editor with chainable put methods and a synchronous commit. The getters and
 * importSettings use the same key names: quit_date, per_day, per_pack, cost_per_pack and currency.
 */
package de.calreria.vapertrack.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.vapertrack.app.R;

import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class SharedPrefsWrapper {

	public SharedPreferences prefs;

	public SharedPrefsWrapper(Context context) {
		prefs = getSharedPrefs(context);
	}

	public static SharedPreferences getSharedPrefs(Context c) {
		return c.getSharedPreferences("vapertrack", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the stored code, or else the default locale's currency, e.g. Locale.GERMANY gives
	 * "EUR". The derived code is never written back, so it follows later locale changes.
	 */
	public final String getCurrency() {
		String currencyCode = prefs.getString("currency", null);
		if (currencyCode == null) {
			try {
				currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
			} catch (IllegalArgumentException iae) {
				// device locale is unsupported, revert to USD
				currencyCode = Currency.getInstance(Locale.US).getCurrencyCode();
			}
		}
		return currencyCode;
	}

	/**
	 * -1 marks a missing value. That case returns the current moment, which is not stored, so each
	 * call without a saved date yields a new "now".
	 */
	public final Date getQuitDate() {
		long time = prefs.getLong("quit_date", -1L);
		return time == -1L ? new Date() : new Date(time);
	}

	public final int getPerDay() {
		return prefs.getInt("per_day", 20);
	}

	public final int getPerPack() {
		return prefs.getInt("per_pack", 20);
	}

	/**
	 * The cost is kept as a string. parseDouble throws NumberFormatException if a stored or
	 * imported value is not a plain decimal such as "5.00", e.g. "5,00".
	 */
	public final double getCostPerPack() {
		return Double.parseDouble(prefs.getString("cost_per_pack", "5.00"));
	}

	/**
	 * The device language must match an entry exactly, e.g. default "de" is returned only if "de"
	 * is listed in language_choice_values.
	 */
	public final String getLanguage(Context context) {
		String language = prefs.getString("language", "");
		if (language.isEmpty()) {
			// no stored choice: use the device language if it is supported, otherwise English
			String defaultLanguage = Locale.getDefault().getLanguage();
			String[] vals = context.getResources().getStringArray(R.array.language_choice_values);
			for (String supported : vals) {
				if (supported.equals(defaultLanguage)) {
					return supported;
				}
			}
			return "en";
		}
		return language;
	}

	/**
	 * Returns true only once "settings_set" has been stored as true, and false while the key was
	 * never written.
	 */
	public static boolean isSettingsSet(Context context) {
		return getSharedPrefs(context).getBoolean("settings_set", false);
	}

	/**
	 * Copies the known keys from a JSON object string into the preferences; keys absent from the
	 * JSON keep their current values. Text that is no JSON object throws JsonSyntaxException.
	 */
	public static void importSettings(Context context, String data) {
		JsonObject settings;
		JsonParser parser = new JsonParser();
		JsonElement e;
		try {
			// Unparseable input leaves every preference unchanged, and the caller is told.
			e = parser.parse(data);
		} catch (Exception ex) {
			throw new JsonSyntaxException(ex);
		}
		if (!e.isJsonObject()) {
			throw new JsonSyntaxException("The settings are no JSON object");
		}
		settings = e.getAsJsonObject();

		// All puts go into one editor and become visible together on the single commit at the end.
		SharedPrefsWrapper.Editor editor = SharedPrefsWrapper.Editor.obtain(context);
		// getAsLong and getAsInt throw on non-numeric values before commit is reached, so a bad
		// import changes nothing.
		if (settings.has("quit_date")) {
			editor.putLong("quit_date", settings.get("quit_date").getAsLong());
		}
		if (settings.has("per_day")) {
			editor.putInt("per_day", settings.get("per_day").getAsInt());
		}
		if (settings.has("per_pack")) {
			editor.putInt("per_pack", settings.get("per_pack").getAsInt());
		}
		if (settings.has("cost_per_pack")) {
			editor.putString("cost_per_pack", settings.get("cost_per_pack").getAsString());
		}
		if (settings.has("currency")) {
			editor.putString("currency", settings.get("currency").getAsString());
		}
		editor.commit();
	}

	// ----------------------------------------------------------------------------------------------------
	// Inner Editor class
	// ----------------------------------------------------------------------------------------------------

	public static class Editor {

		/**
		 * Edits build up here until commit; each obtain call creates a separate editor.
		 */
		private SharedPreferences.Editor editor;

		public static Editor obtain(Context context) {
			return new Editor(context);
		}

		private Editor(Context context) {
			editor = getSharedPrefs(context).edit();
		}

		public final Editor putLong(String key, long value) {
			editor.putLong(key, value);
			return this;
		}

		public final Editor putString(String key, String value) {
			editor.putString(key, value);
			return this;
		}

		public final Editor putInt(String key, int value) {
			editor.putInt(key, value);
			return this;
		}

		public final Editor putBoolean(String key, Boolean value) {
			editor.putBoolean(key, value);
			return this;
		}

		/**
		 * Writes synchronously; the boolean success result is discarded.
		 */
		public final void commit() {
			editor.commit();
		}
	}
}
