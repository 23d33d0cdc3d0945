// Stand-in for the Google Drive API, which no registry serves: one file of the app folder.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class DriveFile {
    public static final int MODE_READ_ONLY = 268435456;
    public static final int MODE_WRITE_ONLY = 536870912;

    private final File file;

    DriveFile(File file) {
        this.file = file;
    }

    /**
     * Only read mode reads the file; any other mode starts with empty contents, and a failed read
     * yields status 8.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, Object progressListener) {
        byte[] data = new byte[0];
        int status = 0;
        if (mode == MODE_READ_ONLY) {
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                status = 8;
            }
        }
        return new PendingResult<>(new DriveApi.DriveContentsResult(new Status(status), new DriveContents(file, data)));
    }
}
