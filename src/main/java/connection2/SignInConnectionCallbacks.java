/*
 * Per-client callbacks used by GoogleApiManager. They record whether the client is connected, plus
 * the account accessor and scopes delivered by sign-in, and ask the client for its remote service
 * only once both are in place. Failures go to the zabq registered under this apiKey in the
 * manager's do23 map. Service-binding reports are posted through interface__5 as a
 * BindingResultRunnable. The static helpers give other code access to the private state and to
 * sendSignInResult.
 */
package connection2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class SignInConnectionCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks, zacs {

    @Nullable
    public IAccountAccessor accountAccessor;

    @Nullable
    public Set<Scope> scopes;

    /**
     * Set only by markConnected and never reset here; sendSignInResult needs it true.
     */
    public boolean connected;
    public final Api.Client client;
    public final ApiKey<?> apiKey;

    public final GoogleApiManager manager;

    public SignInConnectionCallbacks(GoogleApiManager owner, Api.Client client, ApiKey apiKey) {
        this.manager = owner;
        this.accountAccessor = null;
        this.scopes = null;
        this.connected = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    @WorkerThread
    private final void sendSignInResult() {
        IAccountAccessor iAccountAccessor;
        // Returns without effect until connected is true and an accessor is stored, so repeated
        // calls are harmless; getRemoteService is reached only by a call made after both hold.
        if (!this.connected || (iAccountAccessor = this.accountAccessor) == null) {
            return;
        }
        this.client.getRemoteService(iAccountAccessor, this.scopes);
    }

    @Override
    @WorkerThread
    public final void implements__3(ConnectionResult result) {
        // The zabq is looked up by apiKey on every failure; if none is registered, the failure is
        // dropped.
        zabq clientEntry = (zabq) GoogleApiManager.do23(this.manager).get(this.apiKey);
        if (clientEntry != null) {
            clientEntry.transient__14(result);
        }
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult result) {
        // The result is handled later by the posted BindingResultRunnable rather than inside this
        // call.
        GoogleApiManager.interface__5(this.manager).post(new BindingResultRunnable(this, result));
    }

    @Override
    @WorkerThread
    public final void transient__4(@Nullable IAccountAccessor iAccountAccessor, @Nullable Set<Scope> set) {
        // Both values must be non-null. If either is null, the call is logged with Log.wtf and
        // reported to implements__3 as ConnectionResult(4), and any earlier accessor and scopes
        // stay in place.
        if (iAccountAccessor != null && set != null) {
            this.accountAccessor = iAccountAccessor;
            this.scopes = set;
            sendSignInResult();
            return;
        }
        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
        implements__3(new ConnectionResult(4));
    }

    public static void requestRemoteService(SignInConnectionCallbacks callbacks) {
        callbacks.sendSignInResult();
    }

    public static ApiKey getApiKey(SignInConnectionCallbacks callbacks) {
        return callbacks.apiKey;
    }

    public static Api.Client getClient(SignInConnectionCallbacks callbacks) {
        return callbacks.client;
    }

    // Always marks the callbacks as connected; the flag argument is not read.
    public static void markConnected(SignInConnectionCallbacks callbacks, boolean flag) {
        callbacks.connected = true;
    }
}
