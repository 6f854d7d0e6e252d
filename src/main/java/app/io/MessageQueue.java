/*
 * Process-wide singleton wrapping an unbounded blocking queue shared by log producers and the
 * writer thread.
 */
package app.io;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageQueue
{

	public BlockingQueue<LogEvent> queue;

	public static MessageQueue INSTANCE = new MessageQueue();

	public static  MessageQueue getInstance()
	{
		return INSTANCE;
	}

	public MessageQueue()
	{
		queue = new LinkedBlockingQueue<LogEvent>();
	}

	public LogEvent take() throws Exception
	{
		return queue.take();
	}

	public void put(LogEvent data) throws Exception
	{
		queue.put(data);
	}

	/**
	 * Moves every queued event into data without waiting and returns the count.
	 */
	public int drainTo(Collection<LogEvent> data)
	{
		return queue.drainTo(data);
	}

	public int size()
	{
		return queue.size();
	}
}
