package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class zzb$zzc extends zzb$zza {
    private static final WeakReference<byte[]> zzOT = new WeakReference<>(null);
    private WeakReference<byte[]> zzOS = zzOT;

    protected abstract byte[] zzky();

    zzb$zzc(byte[] bArr) {
        super(bArr);
    }

    // Computes the bytes on first use and keeps them behind a weak reference.
    @Override
    byte[] getBytes() {
        synchronized (this) {
            byte[] bArr = this.zzOS.get();
            if (bArr == null) {
                bArr = zzky();
                this.zzOS = new WeakReference<>(bArr);
            }
            return bArr;
        }
    }
}
