/*
 * Copies every flavor row to flavors.json and back. Export writes each row's manufacturer, name,
 * notes and rating into a top-level "flavors" array, then saves the file through BaseHelper.
 * Import throws MissingFileException when the file or the array is absent. Otherwise it deletes
 * all flavor rows and inserts one per array element, so a restore replaces the table rather than
 * merging into it.
 */
package de.calreria.vapertrack.service.helper;

import android.content.ContentResolver;
import android.database.Cursor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.flavor.FlavorContentValues;
import de.calreria.vapertrack.provider.flavor.FlavorCursor;
import de.calreria.vapertrack.provider.flavor.FlavorSelection;
import de.calreria.vapertrack.service.MissingFileException;

/**
 * Helper for import/export of flavors.
 */
public class FlavorSyncHelper extends BaseHelper implements IHelper {
	private final ContentResolver contentResolver;

	public FlavorSyncHelper(GoogleApiClient client, ContentResolver contentResolver) {
		super(client);
		this.contentResolver = contentResolver;
	}

	public final void exportFlavors() {
		FlavorSelection flavorSelection = new FlavorSelection();

		// A fresh selection with no conditions supplies the where clause and args, so all flavor
		// rows are read.
		Cursor cursor = contentResolver.query(FlavorColumns.CONTENT_URI, null,
				flavorSelection.whereClause.toString(),
				flavorSelection.getSelectionArgs(),
				null);

		FlavorCursor flavorCursor = null;
		if (cursor != null) {
			flavorCursor = new FlavorCursor(cursor);
		}

		JsonObject json = new JsonObject();
		JsonArray flavorsArray = new JsonArray();

		while (flavorCursor.moveToNext()) {
			JsonObject obj = new JsonObject();

			// No id is written, so restored flavors get new ids. Null columns drop out of the
			// file, because Gson skips null properties by default.
			obj.addProperty("manufacturer", flavorCursor.getManufacturer());
			obj.addProperty("name", flavorCursor.getName());
			obj.addProperty("notes", flavorCursor.getNotes());
			// The rating is read as a nullable int, so an empty rating stays absent instead of
			// becoming 0.
			obj.addProperty("rating", flavorCursor.getNullableInt("rating"));
			flavorsArray.add(obj);
		}

		json.add("flavors", flavorsArray);

		flavorCursor.close();

		saveFile("flavors.json", new GsonBuilder().create().toJson(json));
	}

	public final void importFlavors() throws MissingFileException {
		String flavorDataJsonString = readFile("flavors.json");
		if (flavorDataJsonString == null) {
			throw new MissingFileException();
		}

		JsonObject object = parseObject(flavorDataJsonString);
		// This check runs before the delete, so a file without the array leaves existing flavors
		// untouched.
		if (!object.has("flavors")) {
			throw new MissingFileException();
		}

		// A null selection clears every flavor row.
		contentResolver.delete(FlavorColumns.CONTENT_URI, null, null);
		JsonArray flavors = object.get("flavors").getAsJsonArray();
		int flavorsSize = flavors.size();
		for (int i = 0; i < flavorsSize; ++i) {
			FlavorContentValues flavor = new FlavorContentValues();
			JsonElement flavorElement = flavors.get(i);
			JsonObject obj = flavorElement.getAsJsonObject();
			// A missing or null field is stored as null.
			flavor.setName(isNull(obj, "name") ? null : obj.get("name").getAsString());
			flavor.setManufacturer(isNull(obj, "manufacturer") ? null : obj.get("manufacturer").getAsString());
			flavor.setNotes(isNull(obj, "notes") ? null : obj.get("notes").getAsString());
			// getAsInt fails on a value that is not a number, such as "abc", and stops the loop
			// after the delete.
			flavor.setRating(isNull(obj, "rating") ? null : obj.get("rating").getAsInt());

			contentResolver.insert(FlavorColumns.CONTENT_URI, flavor.values);
		}
	}
}
