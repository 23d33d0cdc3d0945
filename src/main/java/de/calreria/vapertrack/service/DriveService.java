/*
 * Runs a Drive backup or restore for each intent it receives, chosen by the int extra "command".
 * Each run follows the same sequence: it connects a fresh client scoped to the app folder,
 * requests a sync, and then runs the preference, expense, flavor and recipe helpers in a fixed
 * order. It then posts a toast to the main thread and a SyncFinishedEvent on the default EventBus.
 * Whenever the connection succeeded, it requests a second sync before disconnecting. Every Drive
 * call blocks, which works because IntentService runs intents one at a time on a worker thread.
 */
package de.calreria.vapertrack.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.gson.JsonSyntaxException;
import com.vapertrack.app.R;

import de.greenrobot.event.EventBus;
import de.calreria.vapertrack.service.helper.ExpenseSyncHelper;
import de.calreria.vapertrack.service.helper.FlavorSyncHelper;
import de.calreria.vapertrack.service.helper.PrefsHelper;
import de.calreria.vapertrack.service.helper.RecipeSyncHelper;

/**
 * Background-service that handles backup and restore of preferences and database records.
 */
public class DriveService extends IntentService {
	/**
	 * A new client is created for each command and disconnected at its end. Because IntentService
	 * handles one intent at a time, two runs never use this field at once.
	 */
	private GoogleApiClient apiClient;

	public DriveService() {
		super("DriveService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// An intent without extras is dropped without any toast or event.
		Bundle b = intent.getExtras();
		if (b != null) {
			// 1 backs up and 0 restores. Any other value, including the -1 used when the extra is
			// absent, does nothing.
			switch (b.getInt("command", -1)) {
				case 1:
					// backup
					apiClient = createApiClient();
					ConnectionResult connectionResult = apiClient.blockingConnect();
					// Asks for a sync before the export so the title lookup in the app folder sees
					// current files. Without a connection no sync is asked for.
					Status status = connectionResult.isSuccess() ? Drive.DriveApi.requestSync(apiClient).await() : null;

					// status is read only after the connection check has passed, so the null it
					// holds after a failed connection is never dereferenced.
					if (connectionResult.isSuccess() && status.isSuccess()) {
						// Each helper writes its own JSON file into the app folder. The success
						// toast and event follow only after all four calls return.
						new PrefsHelper(apiClient, this).exportPreferences();
						new ExpenseSyncHelper(apiClient, getContentResolver()).exportExpenses();
						new FlavorSyncHelper(apiClient, getContentResolver()).exportFlavors();
						new RecipeSyncHelper(apiClient, getContentResolver()).exportRecipes();

						// Toasts need a looper thread, so they are posted to the main looper
						// instead of being shown from the worker thread.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DriveService.this.getApplicationContext(), R.string.backup_toast, Toast.LENGTH_SHORT).show();
							}
						});
						// The no-argument event marks success and keeps error code 0.
						EventBus.getDefault().post(new SyncFinishedEvent());
					} else {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DriveService.this.getApplicationContext(), R.string.backup_failed_toast, Toast.LENGTH_SHORT).show();
							}
						});
						// Over a connection it was the sync that failed; otherwise the connection's
						// error code is reported.
						if (connectionResult.isSuccess()) {
							EventBus.getDefault().post(new SyncFinishedEvent(status.getStatusCode()));
						} else {
							EventBus.getDefault().post(new SyncFinishedEvent(connectionResult.getErrorCode()));
						}
					}

					// sync the app folder after the backup
					if (connectionResult.isSuccess()) {
						// This runs whenever the connection succeeded, even if the first sync
						// failed.
						Drive.DriveApi.requestSync(apiClient).await();
					}
					// Disconnect runs on every path, including a failed connection.
					apiClient.disconnect();
					break;

				case 0:
					// restore
					apiClient = createApiClient();
					ConnectionResult connectionRes = apiClient.blockingConnect();
					if (connectionRes.isSuccess()) {
						// Unlike in backup, the result of this sync is not checked; the imports
						// run whatever it returned.
						Drive.DriveApi.requestSync(apiClient).await();
						try {
							// Each import clears its table before inserting. If a later file is
							// missing or unparsable, the remaining steps are skipped, while the
							// data of earlier steps has already been replaced.
							new PrefsHelper(apiClient, this).importPreferences();
							new FlavorSyncHelper(apiClient, getContentResolver()).importFlavors();
							new ExpenseSyncHelper(apiClient, getContentResolver()).importExpenses();
							new RecipeSyncHelper(apiClient, getContentResolver()).importRecipes();


							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(DriveService.this.getApplicationContext(), R.string.restore_toast, Toast.LENGTH_SHORT).show();
								}
							});
							EventBus.getDefault().post(new SyncFinishedEvent());
						} catch (MissingFileException e) {
							e.printStackTrace();
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(DriveService.this.getApplicationContext(), R.string.restore_failed_toast, Toast.LENGTH_SHORT).show();
								}
							});
							// -1 marks a backup file that is absent, or one lacking its top-level
							// array.
							EventBus.getDefault().post(new SyncFinishedEvent(-1));
						} catch (JsonSyntaxException ex) {
							ex.printStackTrace();
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(DriveService.this.getApplicationContext(), R.string.restore_failed_toast, Toast.LENGTH_SHORT).show();
								}
							});
							// -2 marks a file whose text is not a JSON object of the expected
							// shape.
							EventBus.getDefault().post(new SyncFinishedEvent(-2));
						}
					} else {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DriveService.this.getApplicationContext(), R.string.restore_failed_toast, Toast.LENGTH_SHORT).show();
							}
						});
						// A failed connection reports the connection's own error code, as backup
						// does.
						EventBus.getDefault().post(new SyncFinishedEvent(connectionRes.getErrorCode()));
					}
					// sync the app folder after the restore
					if (connectionRes.isSuccess()) {
						Drive.DriveApi.requestSync(apiClient).await();
					}
					apiClient.disconnect();
					break;
			}
		}
	}

	/**
	 * Returns an unconnected client for the Drive API, limited to the app folder scope. Callers
	 * connect and disconnect it themselves.
	 */
	private GoogleApiClient createApiClient() {
		return new GoogleApiClient.Builder(this)
				.addApi(Drive.API)
				.addScope(Drive.SCOPE_APPFOLDER)
				.build();
	}
}
