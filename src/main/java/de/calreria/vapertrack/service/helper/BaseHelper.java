/*
 * Gives sync helpers blocking access to JSON files in the Drive app folder, located by title.
 * saveFile and readFile both use findFileByTitle, which picks the most recently modified child
 * with the given title. saveFile overwrites that file or creates one if none exists, and readFile
 * returns its text or null. Every Drive call waits with await, so these methods must run off the
 * main thread with an already connected client.
 */
package de.calreria.vapertrack.service.helper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Base class for import/export helpers.
 */
public class BaseHelper {
	/**
	 * This is the connected client shared by all Drive calls; the helpers never connect or
	 * disconnect it.
	 */
	protected final GoogleApiClient client;

	public BaseHelper(GoogleApiClient client) {
		this.client = client;
	}

	/**
	 * Parses a backup file's text, which must hold a JSON object; anything else, an empty file
	 * too, throws JsonSyntaxException.
	 */
	protected static JsonObject parseObject(String json) {
		JsonElement element = new JsonParser().parse(json);
		if (!element.isJsonObject()) {
			throw new JsonSyntaxException("The backup holds no JSON object");
		}
		return element.getAsJsonObject();
	}

	/**
	 * True when the key is missing or null; export leaves out the keys of null values.
	 */
	protected static boolean isNull(JsonObject obj, String key) {
		return !obj.has(key) || obj.get(key).isJsonNull();
	}

	private DriveFile findFileByTitle(String title) {
		// When several files share one title, the newest by modified date wins, so older
		// duplicates are never read or overwritten.
		SortOrder sortOrder = new SortOrder.Builder()
				.addSortDescending(SortableField.MODIFIED_DATE)
				.build();

		Query query = new Query.Builder()
				.addFilter(Filters.eq(SearchableField.TITLE, title))
				.setSortOrder(sortOrder)
				.build();

		DriveApi.MetadataBufferResult queryResult = Drive.DriveApi.getAppFolder(client).queryChildren(client, query).await();

		MetadataBuffer metaBuffer = queryResult.getMetadataBuffer();
		// No match returns null. The buffer is released on both paths before returning.
		if (metaBuffer.getCount() == 0) {
			metaBuffer.release();
			return null;
		}

		// Only the drive id is taken from the metadata, so the buffer can be released before the
		// file handle is used.
		DriveFile driveFile = Drive.DriveApi.getFile(client, metaBuffer.get(0).getDriveId());
		metaBuffer.release();
		return driveFile;
	}

	/**
	 * Writes the text under the given title, reusing the newest file with that title or creating a
	 * new one in the app folder.
	 */
	protected final void saveFile(String title, String content) {
		DriveFile driveFile = findFileByTitle(title);
		final MetadataChangeSet metaData = new MetadataChangeSet.Builder()
				.setTitle(title)
				.setMimeType("application/json")
				.build();

		if (driveFile != null) {
			// Write-only mode replaces the old contents. commit then applies the new bytes
			// together with the title and JSON mime type.
			DriveApi.DriveContentsResult contentsResult = driveFile.open(client, DriveFile.MODE_WRITE_ONLY, null).await();
			DriveContents contents = contentsResult.getDriveContents();
			writeContents(contents, content);
			contents.commit(client, metaData);
		} else {
			DriveApi.DriveContentsResult newContentsResult = Drive.DriveApi.newDriveContents(client).await();
			DriveContents contents = newContentsResult.getDriveContents();
			writeContents(contents, content);
			// The new file carries the same title, so the next lookup finds it.
			Drive.DriveApi.getAppFolder(client).createFile(client, metaData, contents);
		}
	}

	protected final String readFile(String title) {
		DriveFile file = findFileByTitle(title);
		if (file == null) {
			return null;
		}

		DriveApi.DriveContentsResult result = file.open(client, DriveFile.MODE_READ_ONLY, null).await();

		if (result.getStatus().isSuccess()) {
			DriveContents contents = result.getDriveContents();
			BufferedReader reader = new BufferedReader(new InputStreamReader(contents.getInputStream()));
			StringBuilder builder = new StringBuilder();
			String line;
			try {
				// readLine drops line breaks, so a multi-line file is joined into one line. JSON
				// parsing is unaffected, since breaks are only whitespace between tokens.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				return builder.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Null here means either the open failed or reading threw. The shown callers treat it the
		// same as a missing file.
		return null;
	}

	private static void writeContents(DriveContents contents, String content) {
		try {
			OutputStream outstream = contents.getOutputStream();
			// Encodes with the platform default charset, the same one InputStreamReader in
			// readFile decodes with.
			byte b[] = content.getBytes();
			outstream.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
