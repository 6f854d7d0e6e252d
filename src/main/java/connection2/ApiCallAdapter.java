/*
 * Wraps a TaskApiCall.Builder as a TaskApiCall: the feature array, auto-resolve flag and required
 * feature id go to the superclass, and each execution is forwarded through the builder.
 */
package connection2;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiCallAdapter extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public ApiCallAdapter(TaskApiCall.Builder builder, Feature[] features, boolean autoResolveMissingFeatures, int requiredFeatureId) {
        super(features, autoResolveMissingFeatures, requiredFeatureId);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {
        // Runs whatever TaskApiCall.Builder.transient__5 returns for the stored builder, with the
        // same client and completion source, so completing the task is left to that object.
        TaskApiCall.Builder.transient__5(this.builder).transient__4(client, source);
    }
}
