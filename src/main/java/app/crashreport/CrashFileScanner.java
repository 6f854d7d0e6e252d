/*
 * Collects crash log files from the logs directory for upload, capping how many bytes one scan may
 * take. listLogFiles sets the running total to zero, then walks the directory with a filter that
 * both decides and records each pick. A file is taken when it is non-empty, readable, ends in
 * CrashReporter.logSuffix, does not end in EXCLUDED_SUFFIX and keeps the total below maxTotalBytes
 * inherited from LogFileUploader. The static accessors read and write that shared total.
 */
package app.crashreport;

import com.torbedor.iReader.app.PATH;

import app.upload2.LogFileUploader;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class CrashFileScanner extends LogFileUploader {

	public static final String EXCLUDED_SUFFIX = ".cshiz";
	/** Bytes of the files taken so far by one scan. */
	public long totalSize;

	public CrashFileScanner() {

	}

	public static long getSizeLimit(CrashFileScanner scanner) {
		return scanner.maxTotalBytes;
	}

	public static long getTotalSize(CrashFileScanner scanner) {
		return scanner.totalSize;
	}

	public static long setTotalSize(CrashFileScanner scanner, long totalSize) {
		scanner.totalSize = totalSize;
		return totalSize;
	}

	@Override
	public List<File> listLogFiles() {
		File file = new File(PATH.logsDir());
		// A missing directory yields null, not an empty list, so callers must check for null.
		if (!file.exists())
			return null;
		
		final List<File> files = new ArrayList<File>();
		// Resetting here makes totalSize count only the current scan; without it a second scan
		// would start from the previous total.
		setTotalSize(this, 0);
		// The array returned by listFiles is ignored: the filter fills files as a side effect, and
		// the files are visited in whatever order listFiles gives them.
		file.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (null == pathname)
					return false;

				long currSize = getTotalSize(CrashFileScanner.this);
				long filesize = pathname.length();
				if (filesize <= 0)
					return false;

				// 只收集可读的日志文件，且累计大小不超过上限
				currSize += filesize;
				// The size test is strict and does not end the scan: with a limit of 100 and 60
				// taken, a 40-byte file gives 100 and is rejected, but a later 30-byte file (90)
				// is still accepted.
				if (pathname.getName().endsWith(CrashReporter.logSuffix)
						&& pathname.canRead() && currSize < getSizeLimit(CrashFileScanner.this) &&
						!pathname.getAbsolutePath().endsWith(EXCLUDED_SUFFIX)) {
					setTotalSize(CrashFileScanner.this, currSize);
					files.add(pathname);
					return true;
				}
				return false;
			}
		});

		return files;
	}
}
