/*
 * Base for API calls whose outcome is written to a TaskCompletionSource: subclasses implement
 * doExecute against a zabq, and each failure route ends in trySetException. A Status failure
 * becomes an ApiException, a RemoteException is first turned into a Status by zai.transient__4,
 * and a RuntimeException is set directly. trySetException does nothing on an already completed
 * task, so more than one failure report does not throw.
 */
package connection2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletingApiCall<T> extends zac {
    public final TaskCompletionSource<T> completionSource;

    public TaskCompletingApiCall(int callType, TaskCompletionSource<T> completionSource) {
        super(callType);
        this.completionSource = completionSource;
    }

    @Override
    public final void transient__5(@NonNull Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }

    @Override
    public void transient__8(@NonNull zaad tracker, boolean success) {
    }

    @Override
    public final void transient__6(@NonNull Exception e) {
        this.completionSource.trySetException(e);
    }

    @Override
    public final void transient__7(zabq<?> client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            transient__5(zai.transient__4(e));
            throw e;
        } catch (RemoteException e) {
            transient__5(zai.transient__4(e));
        } catch (RuntimeException e) {
            this.completionSource.trySetException(e);
        }
    }

    public abstract void doExecute(zabq<?> client) throws RemoteException;
}
