// Stand-in for the Google Play services class that the project's zzb$zzc family extends: it
// only holds bytes, so that family compiles; it decodes nothing.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class zzb$zza {
    private final byte[] bytes;

    zzb$zza(byte[] bytes) {
        this.bytes = bytes;
    }

    byte[] getBytes() {
        return bytes;
    }

    static byte[] zzby(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
