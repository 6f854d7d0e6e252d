/*
 * ConnectionTask that ConnectClientsTask posts when its availability probe fails; when executed,
 * it passes the stored ConnectionResult to zaaw.transient__13 for the connect task's manager2.
 */
package connection2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailureTask extends ConnectionTask {
    public final ConnectionResult failureResult;

    public final ConnectClientsTask connectTask;

    public ConnectionFailureTask(ConnectClientsTask connectClientsTask, zabf stateHolder, ConnectionResult connectionResult) {
        // ConnectClientsTask passes its own manager as the state holder, so on that path the
        // holder and connectTask.manager2 are the same object.
        super(stateHolder);
        this.connectTask = connectClientsTask;
        this.failureResult = connectionResult;
    }

    @Override
    @GuardedBy("mLock")
    public final void execute() {
        zaaw.transient__13(this.connectTask.manager2, this.failureResult);
    }
}
