/*
 * Supplies zzby output, which inherited getBytes computes lazily and caches weakly.
 */
package com.google.android.gms.common;

final class ZzbZzdClosure extends zzb$zzc {
    ZzbZzdClosure(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] zzky() {
        return zzb$zza.zzby("");
    }
}
