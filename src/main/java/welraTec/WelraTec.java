/*
 * Base for a diagnostic step that holds its result listener, its step listener and its target
 * host, and leaves start and cancel to subclasses.
 */
package welraTec;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

public abstract class WelraTec<T> {

    public ResultListener<T> resultListener;
    public StepListener stepListener;
    public String host;

    public WelraTec(ResultListener<T> l, String host) {
        resultListener = l;
        this.host = host;
    }

    public void setStepListener(StepListener l) {
        stepListener = l;
    }

    public abstract void start();

    public abstract void cancel();

    /**
     * The tasks here call onStart once a step has reported and onEnd when it is cancelled before
     * that.
     */
    public interface StepListener {
        public void onStart();

        public void onEnd();
    }

    public interface ResultListener<T> {
        public void onSuccess(T t);

        public void onFailure(DiagnoseException e);
    }
}
