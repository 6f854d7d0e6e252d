/*
 * Lets tasks with no parameters or progress supply just computeResult, which runs on the
 * background thread.
 */
package welraTec;

/**
 * 一个泛型类，用于返回不同的任务结果
 */
public abstract class SimpleAsyncTask<T> extends SafeAsyncTask<Object, Object, T> {

    public abstract T computeResult() throws Exception;

    @Override
    public T runInBackground(Object... params) throws Exception {
        return computeResult();
    }
}
