/*
 * Receives either a result code or a list of results.
 */
package app.book2;

import java.util.ArrayList;

public interface ResultListener {
	public abstract void onResult(int code);
	public abstract void onList(ArrayList list);
}
