// Stand-in for the Google Drive API, which no registry serves: a folder of files named by title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DriveFolder {
    private final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    /** The children whose title matches the query's filter, newest first when it sorts descending. */
    public PendingResult<DriveApi.MetadataBufferResult> queryChildren(GoogleApiClient client, final Query query) {
        List<File> matches = new ArrayList<>();
        for (File child : folder.listFiles()) {
            if (query.matches(child.getName())) {
                matches.add(child);
            }
        }
        Collections.sort(matches, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                int order = Long.compare(left.lastModified(), right.lastModified());
                return query.descending() ? -order : order;
            }
        });
        return new PendingResult<>(new DriveApi.MetadataBufferResult(new MetadataBuffer(matches)));
    }

    /**
     * Writes at once and returns nothing, unlike Drive, which returns a pending result.
     */
    public void createFile(GoogleApiClient client, MetadataChangeSet metadata, DriveContents contents) {
        contents.writeTo(new File(folder, metadata.title));
    }
}
