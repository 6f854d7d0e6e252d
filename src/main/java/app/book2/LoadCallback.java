/*
 * Receives loaded items with success and failure counts, or an error message.
 */
package app.book2;

import java.util.List;

public interface LoadCallback<T> {

    void onLoaded(int flag, List<T> data, int sucNum, int failNum);

    void onError(String msg);
}
