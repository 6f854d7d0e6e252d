/*
 * Adapts a Callable to ExecutorTask. runTask invokes the callable, handleResult passes its return
 * value to the holder's setFuture, and describeTask reports the callable's toString.
 */
package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableTask extends ExecutorTask {
    public final Callable callable;
    public final ResultHolder resultHolder;

    public CallableTask(ResultHolder resultHolder, Callable callable, Executor executor) {
        super(resultHolder, executor);
        this.resultHolder = resultHolder;
        // The null check runs after the superclass has already taken the holder and executor.
        if (callable == null) {
            throw new NullPointerException();
        }
        this.callable = callable;
    }

    @Override
    public final void handleResult(Object obj) {
        this.resultHolder.setFuture(obj);
    }

    @Override
    public final String describeTask() {
        return this.callable.toString();
    }

    @Override
    public final Object runTask() throws Exception {
        return this.callable.call();
    }
}
