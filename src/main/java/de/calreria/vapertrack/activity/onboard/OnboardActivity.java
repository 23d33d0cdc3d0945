package de.calreria.vapertrack.activity.onboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.vapertrack.app.R;

import de.greenrobot.event.EventBus;
import de.calreria.vapertrack.activity.StatisticsActivity;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper.Editor;
import de.calreria.vapertrack.service.DriveService;
import de.calreria.vapertrack.service.SyncFinishedEvent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * An activity that shows a wizard-like interface to set up the basic data. It also allows to restore
 * a backup saved on Google Drive.
 */
public class OnboardActivity extends AppCompatActivity {

	/**
	 * Non-null only while a restore is running. dismissProgressDialog() clears it, so a second
	 * dismiss does nothing.
	 */
	private ProgressDialog progressDialog	= null;
	/**
	 * Kept between restore attempts so a repeated request reconnects the same client. It is
	 * cleared only after a SyncFinishedEvent arrives.
	 */
	private GoogleApiClient	apiClient		= null;

	/**
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.onboard_activity);
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// Registered only between onResume and onPause, so events sent while paused are not
		// handled here.
		EventBus.getDefault().register(this);
	}

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Notification that a restore should start. Connects to Google Drive and spawns a {@link DriveService}
	 * once the connection is established.
	 *
	 * @param event The empty event object.
	 *
	 */
	public void onEvent(RestoreRequestEvent event)
	{
		// The dialog cannot be cancelled by the user. Only a finished sync or a failed connection
		// removes it.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setIndeterminateDrawable(new CircularProgressBar(this).getIndeterminateDrawable());
		this.progressDialog.setMessage(this.getString(R.string.backup_message_restoring));
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();

		// A client from an earlier attempt is reused instead of building a second one.
		if (this.apiClient != null) this.apiClient.connect();
		else {
			this.apiClient = new GoogleApiClient.Builder(OnboardActivity.this)
				.addApi(Drive.API)
				.addScope(Drive.SCOPE_APPFOLDER)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
				{

					@Override
					public void onConnected(Bundle bundle)
					{
						// Command 0 starts the restore in DriveService. The outcome comes back as
						// a SyncFinishedEvent.
						Intent i = new Intent(OnboardActivity.this, DriveService.class);
						i.putExtra("command", 0);
						OnboardActivity.this.startService(i);
					}

					@Override
					public void onConnectionSuspended(int i) {}
				})
				.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener()
				{

					@Override
					public void onConnectionFailed(ConnectionResult connectionResult)
					{
						if (connectionResult.hasResolution())
							try {
								// Request code 123 must match the case in onActivityResult, which
								// reconnects or gives up.
								connectionResult.startResolutionForResult(OnboardActivity.this, 123);
							} catch (IntentSender.SendIntentException e) {
								dismissProgressDialog();
							}
						else {
							// With no resolution available, the progress dialog is removed before
							// the error dialog shows, so the two never overlap.
							dismissProgressDialog();
							GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), OnboardActivity.this, 0).show();
						}
					}

				})
				.build();
			this.apiClient.connect();
		}
	}

	/**
	 * Callback from the background {@link DriveService} once the restore has finished.
	 * Stops the progress dialog and either shows the error or starts the statistics activity.
	 *
	 * @param event The event holding the result of the restore.
	 */
	public void onEventMainThread(SyncFinishedEvent event)
	{
		// The dialog is dismissed and the client disconnected and dropped before branching. A
		// later restore request then builds a fresh client.
		this.dismissProgressDialog();
		this.apiClient.disconnect();
		this.apiClient = null;
		if (!event.success) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.error);
			builder.setPositiveButton(R.string.ok, null);
			// Error codes -1 and -2 map to app strings. Any other code is handed to Play services
			// for its error text.
			if (event.errorCode == -1) builder.setMessage(R.string.restore_error_missing_file);
			else if (event.errorCode == -2) builder.setMessage(R.string.restore_error_invalid_json);
			else builder.setMessage(GooglePlayServicesUtil.getErrorString(event.errorCode));

			builder.show();
		} else {
			// The same flag is set when the wizard finishes, marking onboarding as done.
			Editor.obtain(this).putBoolean("settings_set", true).commit();
			this.startActivity(new Intent(this, StatisticsActivity.class));
			this.finish();
		}
	}

	/**
	 * Dismisses the progress dialog if there is one.
	 */
	final void dismissProgressDialog()
	{
		if (this.progressDialog != null) {
			this.progressDialog.cancel();
			this.progressDialog = null;
		}
	}

	/**
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
		case 123:
		// Same code 123 as the resolution request. On RESULT_OK the reconnect leads to onConnected
		// and the restore; otherwise the waiting dialog is removed.
		if (resultCode == RESULT_OK) this.apiClient.connect();
		else this.dismissProgressDialog();
	}
	}

}
