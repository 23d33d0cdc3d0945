/*
 * Backs up the app's shared preferences as one JSON object in preferences.json and restores them
 * from it. Export serializes the map returned by getAll directly. Import passes the raw text to
 * SharedPrefsWrapper.importSettings, after throwing MissingFileException if readFile finds no file
 * or cannot read it.
 */
package de.calreria.vapertrack.service.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.GsonBuilder;

import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.service.MissingFileException;

/**
 * Helper for import/export of preferences.
 */
public class PrefsHelper extends BaseHelper implements IHelper {
	private final Context context;

	public PrefsHelper(GoogleApiClient client, Context context) {
		super(client);
		this.context = context;
	}

	public final void exportPreferences() {
		SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(context);
		// Each preference key becomes a JSON property holding its value.
		saveFile("preferences.json", new GsonBuilder().create().toJson(prefs.getAll()));
	}

	public final void importPreferences() throws MissingFileException {
		String prefsDataJsonString = readFile("preferences.json");
		if (prefsDataJsonString == null) {
			throw new MissingFileException();
		}

		SharedPrefsWrapper.importSettings(context, prefsDataJsonString);
	}
}
