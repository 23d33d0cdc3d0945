// Stand-in for the Google Drive API, which no registry serves: the entry points this app uses.
package com.google.android.gms.drive;

public class Drive {
    public static final String API = "drive";
    public static final String SCOPE_APPFOLDER = "drive.appfolder";
    public static final DriveApi DriveApi = new DriveApi();
}
