/*
 * Holds the settings and an in-memory list of log files that a subclass supplies through
 * listLogFiles. configure stores the topic, URL, pacing delay, name prefix and retention days, and
 * resets the batch byte cap to zero. collectPendingFiles replaces the pending list with a fresh
 * listing. The private helpers work on that list: one prunes files past the retention window, one
 * sends a single file's bytes through ReportClient, and one zips a size-capped run from the front
 * of the list into one archive.
 */
package app.upload2;

import android.text.format.DateFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util4.FileUtils;

/**
 * 客户端错误反馈与使用情况收集框架 上传策略抽象类：收集策略
 */
public abstract class LogFileUploader {

	public String url;
	public long timestamp;
	/** 采集到的离线日志文件，保存在内存中，用于发送已存在文件 */
	public List<File> pendingFiles;
	public String filePrefix;
	public int sleepMillis;
	public long maxTotalBytes;
	public int keepDays;
	public String topic;

	/** 当前日期yyyyMMdd的整数值 */
	private int getTodayAsInt() {
		return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date())
				.toString());
	}

	/**
	 * Gives the same yyyyMMdd integer as getTodayAsInt, but for a given epoch time, here a file's
	 * last-modified time.
	 */
	private int getDateIntFromMillis(long millis) {
		return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date(millis))
				.toString());
	}

	/**
	 * 收集内部使用的日志文件
	 */
	public abstract List<File> listLogFiles();

	/** 设置需要上传的日志文件 */
	public void collectPendingFiles() {
		try {
			// If the subclass listing throws, the exception is printed and the previous pending
			// list stays in place.
			this.pendingFiles = listLogFiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns early when retention is zero or negative or nothing is pending. Expired files are
	 * gathered first and removed from pendingFiles afterwards, so the index loop never runs over a
	 * list that is shrinking.
	 */
	private void deleteExpiredFiles() {
		int size = this.pendingFiles == null ? 0 : this.pendingFiles.size();
		if (this.keepDays <= 0 || size == 0)
			return;
		List<File> temp = new ArrayList<File>();
		// 删除已过时的游离日志文件
		int today = getTodayAsInt();
		for (int i = 0; i < size; i++) {
			File file = this.pendingFiles.get(i);
			int fileDate = getDateIntFromMillis(file.lastModified());
			// This is plain integer arithmetic on yyyyMMdd values. With keepDays 3, a file whose
			// value ends in 10 expires once today's value, in the same month, ends in 13 or more.
			if (fileDate + keepDays <= today && file.exists()) {
				file.delete();
				temp.add(file);
			}
		}
		int size2 = temp.size();
		for (int i = 0; i < size2; i++) {
			File file = temp.get(i);
			this.pendingFiles.remove(file);
		}
	}

	/** 初始化发送服务 */
	public void configure(String topic, String url, long timestamp, int sleepMillis,
			String filePrefix, int keepDays) {
		this.url = url;
		this.timestamp = timestamp;
		this.sleepMillis = sleepMillis;
		// The cap is not a parameter and is reset to zero on every configure. uploadBatch stops
		// adding files once the running total goes past it.
		this.maxTotalBytes = 0;
		this.filePrefix = filePrefix;
		this.keepDays = keepDays;
		this.topic = topic;
	}

	/**
	 * 发送
	 * 
	 * @param path
	 *            要发送的文件路径
	 */
	private void uploadFile(String path) {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			File file = new File(path);
			if (!file.exists())
				return;
			baos = new ByteArrayOutputStream();
			bis = new BufferedInputStream(new FileInputStream(file));
			// Reads the whole file into memory in 4096-byte chunks (1024 << 2). A missing file,
			// empty content or empty URL ends the call before any request is made.
			byte[] buffer = new byte[1024 << 2];
			int readSize;
			while ((readSize = bis.read(buffer, 0, buffer.length)) > 0)
				baos.write(buffer, 0, readSize);

			if (baos.size() <= 0 || FileUtils.isNullOrEmpty(url))
				return;
			ReportClient reportClient = new ReportClient();
			int code = reportClient.postReport(this.topic, url, baos.toByteArray());
		
			// Only status 200 deletes the file and, while other files are pending, sleeps
			// sleepMillis to space out uploads. Any other code keeps the file.
			if (code == 200) {
				if (file.exists() || file.length() <= 0L)
					file.delete();
				if (this.pendingFiles != null && !pendingFiles.isEmpty())
					Thread.sleep(sleepMillis);
			}
		} catch (Exception e) {
			// Failures, including an interrupted sleep, are only printed.
			e.printStackTrace();
		} finally {
			try {
				if (baos != null)
					baos.close();
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Takes files from the front of pendingFiles while the running length total stays at or below
	 * maxTotalBytes. For example, with a cap of 100 and lengths 40, 50, 30, it picks the first two
	 * (total 90) and stops when the total reaches 120.
	 */
	private void uploadBatch(String path) {
		try {
			int size = this.pendingFiles == null ? 0 : pendingFiles.size();
			if (size == 0)
				return;
			List<File> batchFiles = new ArrayList<File>();
			long total = 0;
			List<File> removes = new ArrayList<File>();
			// step1 search files to be upload
			for (int i = 0; i < size; i++) {
				File file = this.pendingFiles.get(i);
				total += file.length();
				if (total > maxTotalBytes)
					break;
				batchFiles.add(file);
				removes.add(file);
			}
			// step2 delete candidate file from pending files
			int removeSize = removes.size();
			// The chosen files leave pendingFiles before zipping, so they are not picked again
			// even if zipping throws.
			for (int i = 0; i < removeSize; i++) {
				File file = removes.get(i);
				pendingFiles.remove(file);
			}

			if (batchFiles.size() == 0)
				return;
			// step3 zip result files
			File file = new File(path);
			// Any old archive at the path is removed before FileUtils.zipFiles writes the new one.
			if (file.exists())
				file.delete();
			FileUtils.zipFiles(batchFiles, path);
			file = new File(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
