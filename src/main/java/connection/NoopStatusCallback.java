/*
 * Empty zas implementation with no members of its own.
 */
package connection;

import com.google.android.gms.common.internal.zas;

public final class NoopStatusCallback implements zas {
}
