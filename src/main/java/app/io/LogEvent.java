/*
 * One queued log line: a numeric type plus its text, which toString returns.
 */
package app.io;

public class LogEvent
{
	public LogEvent(int type, String message)
	{
		this.type = type;
		this.message = message;
	}
	public int type;

	public String message;

	@Override
	public String toString()
	{
		return message;
	}
}
