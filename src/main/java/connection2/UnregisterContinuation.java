/*
 * Continuation that maps a Boolean task result to success or failure: true yields null, and false
 * throws an ApiException with status code 13 and the message listener already unregistered. A
 * failed source task makes getResult throw, and that exception propagates.
 */
package connection2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnregisterContinuation implements Continuation {
    @Override
    public final Object then(@NonNull Task task) throws Exception {
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
