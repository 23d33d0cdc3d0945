// Stand-in for the Google Drive API, which no registry serves: the app folder is a real folder in
// the app's files dir, so what a backup writes a restore reads back.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveApi {
    public static class MetadataBufferResult {
        private final MetadataBuffer buffer;

        MetadataBufferResult(MetadataBuffer buffer) {
            this.buffer = buffer;
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }
    }

    public static class DriveContentsResult {
        private final Status status;
        private final DriveContents contents;

        DriveContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }

    public PendingResult<Status> requestSync(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }

    /**
     * The app folder is a local folder in the app's files dir, made if missing, not a Drive
     * folder.
     */
    public DriveFolder getAppFolder(GoogleApiClient client) {
        File folder = new File(client.context.getFilesDir(), "drive_appfolder");
        folder.mkdirs();
        return new DriveFolder(folder);
    }

    public DriveFile getFile(GoogleApiClient client, File driveId) {
        return new DriveFile(driveId);
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        // These contents have no file of their own; DriveFolder.createFile gives them one.
        return new PendingResult<>(new DriveContentsResult(new Status(0), new DriveContents(null, new byte[0])));
    }
}
