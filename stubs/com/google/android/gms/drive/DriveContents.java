// Stand-in for the Google Drive API, which no registry serves: the contents of a file, read at
// open and written on commit.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class DriveContents {
    private final File file;
    private final byte[] data;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    DriveContents(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(data);
    }

    public OutputStream getOutputStream() {
        return output;
    }

    /**
     * Ignores the metadata, unlike Drive, which applies it on commit.
     */
    public void commit(GoogleApiClient client, MetadataChangeSet metadata) {
        writeTo(file);
    }

    void writeTo(File target) {
        try {
            Files.write(target.toPath(), output.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
