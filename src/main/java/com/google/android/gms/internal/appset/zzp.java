/*
 * Client that fetches App Set ID info through the Google API framework. Static fields define the
 * API as a client key and a PagedResult builder, registered under the name AppSet.API and passed
 * to the GoogleApi superclass. getAppSetIdInfo first runs the stored availability helper on the
 * stored context. If that returns zero, it builds a task call that requires the zze feature set
 * and runs zzm. Any other result gives a task that has already failed.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appset.PagedResult;

public final class zzp extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public final Context if__3;
    public final GoogleApiAvailabilityLight for__3;
    public static final Api.ClientKey<zzd> int__3 = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> new__3 = new PagedResult();
    public static final Api<Api.ApiOptions.NoOptions> class__3 = new Api<>("AppSet.API", new__3, int__3);

    public zzp(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, class__3, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.if__3 = context;
        this.for__3 = googleApiAvailabilityLight;
    }

    @Override // com.google.android.gms.appset.AppSetIdClient
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Only a zero result proceeds; any other value takes the failure path below.
        if (this.for__3.transient__10(this.if__3, 212800000) == 0) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(com.google.android.gms.appset.zze.zza);
            builder.run(new zzm(this));
            builder.setAutoResolveMissingFeatures(false);
            builder.setMethodKey(27601);
            // The built call is handed to the inherited implements__5, and its Task is returned.
            return implements__5(builder.build());
        }
        // The failure is an ApiException that carries status code 17.
        return Tasks.forException(new ApiException(new Status(17)));
    }
}
