/*
 * Immutable pair of a non-null ConnectionResult and an int status code, which ErrorDialogRunnable
 * reads to choose how to surface the failure.
 */
package connection2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int statusCode) {
        // Throws NullPointerException on a null result, so getConnectionResult never returns null.
        this.connectionResult = Preconditions.checkNotNull(connectionResult);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
