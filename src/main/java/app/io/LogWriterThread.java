/*
 * Writer thread that drains LogEvents from the shared MessageQueue and appends them as UTF-8 lines
 * to integer-named files in a log directory. run loops: takeBatch blocks for up to 50 non-empty
 * messages, openLogStream picks or rotates the file, and writeBytes writes it. flush, called from
 * another thread, sets flushRequested, queues an empty event to wake the taker, and waits on lock
 * until writeBytes notifies or five seconds pass.
 */
package app.io;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

public class LogWriterThread extends Thread
{
	public static final int MAX_LOG_FILES = 5;

	/**
	 * Bytes (204800) beyond which the newest file is no longer appended to.
	 */
	public static final int MAX_FILE_SIZE = 200 * 1024;

	/**
	 * 每批最多读取的日志行数
	 */
	public static final int MAX_BATCH_LINES = 50;

	public static final int MAX_PENDING = 10000;

	/**
	 * Reused across batches; takeBatch empties it first so each batch holds only its own lines.
	 */
	public StringBuilder buffer = new StringBuilder();

	/**
	 * Shared monitor: flush waits on it and writeBytes notifies it.
	 */
	public final Object lock = new Object();

	public OutputStream outputStream;

	/**
	 * 标识写入线程是否已经终止
	 */
	public boolean stopped;

	public LogEvent lastEvent;

	public String currentLogPath;

	/**
	 * Written by the caller in flush and read by the writer thread, hence volatile; flushed
	 * carries completion back to writeBytes.
	 */
	public volatile boolean flushRequested;

	public volatile boolean flushed;

	public LogWriterThread()
	{
		setName("Thread_Monitor");
	}

	/**
	 * Once the newest file exceeds MAX_FILE_SIZE, the oldest is deleted if five exist and the next
	 * index is used: with files 3..7 and 7 too large, 3 is deleted and 8 opened. Returns null on
	 * any failure.
	 */
	private OutputStream openLogStream()
	{
		String logDirPath = PATH.mtDir();
		final LogFileInfo logFileInfo = findLogFileInfo(logDirPath);
		int lastFileSize = (int) FILE.getSize(logFileInfo.newestPath);
		if (lastFileSize > MAX_FILE_SIZE)
		{
			if (logFileInfo.fileCount >= MAX_LOG_FILES)
			{
				FILE.delete(logFileInfo.oldestPath);
			}
		}
		String newestLog;
		boolean hasLogFile = !TextUtils.isEmpty(logFileInfo.newestPath) && lastFileSize < MAX_FILE_SIZE;
		if (!hasLogFile)
		{
			// newestIndex is -1 when no integer-named file exists, so the first file is named 0.
			newestLog = logDirPath + (logFileInfo.newestIndex + 1);
		}
		else
		{
			newestLog = logFileInfo.newestPath;
		}
		try
		{
			// Consecutive batches to the same file reuse the stream already open on it.
			if (outputStream != null && newestLog.equals(currentLogPath))
			{
				return outputStream;
			}
			File logFile = new File(newestLog);
			if (!logFile.exists())
			{
				if (!logFile.createNewFile())
					throw new IOException();
			}
			LOG.I("LOG", "LogFile:" + newestLog);
			currentLogPath = newestLog;
			outputStream = new BufferedOutputStream(new FileOutputStream(logFile, true));
			return outputStream;
		}
		catch (Exception e)
		{
		}
		return null;

	}

	/**
	 * Null or empty messages, like the wake-up event from flush, are not counted. On a flush
	 * request it drains the rest of the queue without blocking and returns, setting flushed so
	 * writeBytes signals the caller.
	 */
	private String takeBatch()
	{
		buffer.delete(0, buffer.length());
		try
		{
			for (int count = 0; !stopped && count < MAX_BATCH_LINES; )
			{
				lastEvent = MessageQueue.getInstance().take();
				if (lastEvent != null && !TextUtils.isEmpty(lastEvent.message))
				{
					buffer.append(lastEvent.message).append("\r\n");
					count++;
				}
				// Checked after each take, so the event queued by flush both unblocks take and
				// triggers this branch.
				if (flushRequested)
				{
					flushRequested = false;
					flushed = true;
					LinkedList<LogEvent> buf = new LinkedList<LogEvent>();
					MessageQueue.getInstance().drainTo(buf);
					for (LogEvent event : buf)
					{
						if (event != null && !TextUtils.isEmpty(event.message))
						{
							buffer.append(event.message).append("\r\n");
						}
					}
					return buffer.toString();
				}
			}
		}
		catch (Exception e)
		{
		}
		return buffer.toString();
	}

	/**
	 * Empty batches still call writeBytes so a pending flush is acknowledged.
	 */
	@Override
	public void run()
	{
		while (!stopped)
		{
			final String dataToWrite = takeBatch();
			if (TextUtils.isEmpty(dataToWrite))
			{
				writeBytes(null, null);
				continue;
			}
			try
			{
				byte[] data = dataToWrite.getBytes("utf-8");
				final OutputStream os = openLogStream();
				final TranslatingOutputStream tos = new TranslatingOutputStream(os);
				writeBytes(tos, data);
			}
			catch (Exception e)
			{

			}
		}
	}

	public void flush()
	{
		flushRequested = true;
		try
		{
			MessageQueue.getInstance().put(new LogEvent(1, null));
			synchronized (lock)
			{
				lock.wait(5 * 1000);
			}
		}
		catch (Exception e)
		{

		}
	}

	private void writeBytes(OutputStream outputStream, byte[] data)
	{
		if (outputStream != null && data != null)
		{
			try
			{
				outputStream.write(data);
				outputStream.flush();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		if (flushed)
		{
			flushed = false;
			synchronized (lock)
			{
				lock.notify();
			}
		}
	}

	/**
	 * Names that do not parse as integers throw and are skipped; with "2", "5" and "x", count is
	 * 2, newest 5, oldest 2.
	 */
	private LogFileInfo findLogFileInfo(String logDirPath)
	{
		File dir = new File(logDirPath);
		LogFileInfo result = new LogFileInfo();
		if (dir.exists() && dir.isDirectory())
		{
			File[] files = dir.listFiles(new FileFilter()
			{
				@Override
				public boolean accept(File pathname)
				{
					return pathname.isFile();
				}
			});
			if (files == null)
			{
				return result;
			}
			for (int j = 0; j < files.length; j++)
			{
				try
				{
					String name = files[j].getName();
					int index = Integer.parseInt(name);
					result.fileCount++;
					if (index > result.newestIndex)
					{
						result.newestIndex = index;
						result.newestPath = logDirPath + name;
					}
					// oldestIndex starts at -1, so the first parsed file becomes the initial
					// oldest.
					if (index < result.oldestIndex || (result.oldestIndex == -1))
					{
						result.oldestIndex = index;
						result.oldestPath = logDirPath + name;
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		return result;
	}

	public void onStopped()
	{

	}

	public class LogFileInfo
	{
		// 旧日志文件路径
		public String oldestPath;

		// 新日志文件路径
		public String newestPath;

		// 旧日志文件序号
		public int oldestIndex = -1;

		// 新日志文件序号
		public int newestIndex = -1;

		public int fileCount;
	}
}
