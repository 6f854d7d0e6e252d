/*
 * Wraps AsyncTask so that subclass code runs through overridable hooks whose exceptions are caught
 * and logged instead of escaping. The lifecycle methods are final and only delegate. A failure in
 * runInBackground is kept in lastException and handed to onComplete with a null result.
 */
package welraTec;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 对AsyncTask的封装，防止任务执行因为exception导致的crash
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static final String TAG = SafeAsyncTask.class.getSimpleName();

    public Exception lastException;

    public abstract Result runInBackground(Params... params) throws Exception;

    public void onPrepare() throws Exception {
    }

    public void onComplete(Result result, Exception e) throws Exception {
    }

    public void onProgress(Progress... progress) throws Exception {
    }

    @Override
    public final Result doInBackground(Params... params) {
        Result result = null;
        try {
            result = runInBackground(params);
        } catch (Exception e) {
            Log.e(TAG, "[doInBackground]:: ", e);
            // Stored so that onPostExecute can pass it to onComplete alongside the null result.
            lastException = e;
            return null;
        }
        return result;
    }

    @Override
    public final void onPostExecute(Result result) {
        try {
            // lastException is null when the background work succeeded, so implementations tell
            // success from failure by checking it.
            onComplete(result, lastException);
        } catch (Exception e) {
            Log.e(TAG, "[onPostExecute]:: ", e);
        }
    }

    @Override
    public final void onPreExecute() {
        try {
            onPrepare();
        } catch (Exception e) {
            Log.e(TAG, "[onPreExecute]:: ", e);
        }
    }

    @Override
    public final void onProgressUpdate(Progress... progress) {
        try {
            onProgress(progress);

        } catch (Exception e) {
            Log.e(TAG, "[onProgressUpdate]:: ", e);
        }
    }
}
