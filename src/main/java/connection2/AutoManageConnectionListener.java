/*
 * Connection-failure listener that logs each failed ConnectionResult under the AutoManageHelper
 * tag and then hands the result, with its stored client id, to the zak helper through
 * implements__4.
 */
package connection2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageConnectionListener implements GoogleApiClient.OnConnectionFailedListener {
    @Nullable
    public final GoogleApiClient.OnConnectionFailedListener listener;
    public final zak helper;

    /**
     * Passed unchanged with every failure to helper.implements__4, so failures from different
     * registrations reach the helper with different ids.
     */
    public final int clientId;

    public final GoogleApiClient client;

    public AutoManageConnectionListener(zak helper, int clientId, @Nullable GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener listener) {
        this.helper = helper;
        this.clientId = clientId;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        String resultText = String.valueOf(result);
        String.valueOf(resultText).length();
        // The logged text comes from String.valueOf(result), so the log call itself does not throw
        // on a null result.
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(resultText)));
        this.helper.implements__4(result, this.clientId);
    }
}
