/*
 * Offers backup and restore through two buttons that call startSync with 1 or 0. startSync builds
 * a Google API client for the Drive app folder scope and starts DriveService with the command only
 * after the client connects. The activity itself does not wait for or show the outcome.
 */
package de.calreria.vapertrack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.vapertrack.app.R;

import de.calreria.vapertrack.service.DriveService;

/**
 * Backs up to and restores from the Google Drive app folder through {@link DriveService}.
 */
public class BackupActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        findViewById(R.id.backupButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSync(1);
            }
        });
        findViewById(R.id.restoreButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSync(0);
            }
        });
    }

    /**
     * Connects to Drive, then starts the service with the command: 1 backs up, 0 restores.
     */
    final void startSync(final int command) {
        // A fresh client is built on every tap. The service is started only from onConnected, so
        // if the connection never succeeds, no sync runs.
        new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Intent intent = new Intent(BackupActivity.this, DriveService.class);
                        // The service receives the command as an int extra under the key
                        // "command".
                        intent.putExtra("command", command);
                        startService(intent);
                    }

                    // A suspended connection is ignored; by the time it can occur, the service has
                    // already been started from onConnected.
                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .build()
                .connect();
    }
}
