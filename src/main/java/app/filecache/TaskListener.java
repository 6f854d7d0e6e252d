/*
 * Receives task outcomes from TaskScheduler: new results, or an unchanged version.
 */
package app.filecache;

public interface TaskListener {
	void onTaskResult(int taskId, int interval, String version, String path, String data);
	void onTaskError(int taskId, String version, String path, String errordata, String data);
}
