// Stand-in for Google Play services, which no registry serves: the status of a call.
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        // Only 0 succeeds here. Play services also counts negative codes as success.
        return statusCode == 0;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
