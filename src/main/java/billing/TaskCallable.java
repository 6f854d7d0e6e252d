/*
 * Callable that runs task.parse() and returns null. Any exception parse throws propagates out of
 * call to the caller.
 */
package billing;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final ValueParser task;

    public TaskCallable(ValueParser task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        task.parse();
        return null;
    }
}
