// Stand-in for the Google Drive API, which no registry serves: the files a query found; a file's
// drive id is the file itself.
package com.google.android.gms.drive;

import java.io.File;
import java.util.List;

public class MetadataBuffer {
    public static class Metadata {
        private final File file;

        Metadata(File file) {
            this.file = file;
        }

        public File getDriveId() {
            return file;
        }
    }

    private final List<File> files;

    MetadataBuffer(List<File> files) {
        this.files = files;
    }

    public int getCount() {
        return files.size();
    }

    public Metadata get(int index) {
        return new Metadata(files.get(index));
    }

    /**
     * Does nothing, unlike Drive, which frees the buffer.
     */
    public void release() {
    }
}
