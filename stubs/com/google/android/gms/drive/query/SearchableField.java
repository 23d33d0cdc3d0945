// Stand-in for the Google Drive API, which no registry serves: a field that a filter can test.
package com.google.android.gms.drive.query;

public class SearchableField {
    public static final String TITLE = "title";
}
