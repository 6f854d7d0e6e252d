/*
 * Gives each thread its own AES cipher in ECB mode without padding, created on that thread's first
 * get, because one Cipher instance holds state and cannot be shared between threads.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    public static final Cipher createCipher() {
        try {
            return (Cipher) zzgma.implements__3.transient__4("AES/ECB/NOPADDING");
        } catch (GeneralSecurityException e) {
            // initialValue cannot declare checked exceptions, so the failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object initialValue() {
        return createCipher();
    }
}
