// Stand-in for the Google Drive API, which no registry serves: a field that results sort by.
package com.google.android.gms.drive.query;

public class SortableField {
    public static final String MODIFIED_DATE = "modifiedDate";
}
