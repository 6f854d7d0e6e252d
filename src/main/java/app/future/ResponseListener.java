package app.future;

/**
 * Callback that receives a result and whether it came from cache.
 */
public interface ResponseListener {

    void onResult(Object result, boolean fromCache);

}
