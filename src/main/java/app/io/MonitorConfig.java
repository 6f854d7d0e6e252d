/*
 * Shared constants: config file locations, flag values, the upload thread name and an empty
 * string.
 */
package app.io;

public class MonitorConfig
{
	public static final String CONFIG_PATH = "/sdcard/monitor.conf";

	public static final String CONFIG_FILE_NAME = "inner_monitor_config.txt";

	public static final int FLAG_ONE = 1;

	public static final int FLAG_TWO = 2;
	
	public static final int FLAG_ZERO = 0;

	public static final String UPLOAD_THREAD_NAME = "Thread_MonitorUpload";

	public static final String EMPTY = "";
}
