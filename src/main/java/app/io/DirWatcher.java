/*
 * Walks a directory tree from a root and records, per directory, which files match the configured
 * ScanRules, in public maps keyed by the slash-terminated directory path. addRule splits rules
 * into a skip set and the shared ScanRules; scan then recurses depth-first, resolving the rules
 * once per directory. The maps are never cleared, so results accumulate across scans and should be
 * read after scan returns.
 */
package app.io;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DirWatcher
{

	public ScanRules rules;
	public Map<String, Integer> dirCounts;
	public Set<String> ignoredDirs;
	public Map<String, List<File>> fileList;
	public Map<String, List<File>> limitExtFiles;
	public Map<String, List<File>> limitSizeFiles;
	public Map<String, List<File>> limitSizeExtFiles;
	public String rootDir;

	/**
	 * Throws when the root is not an existing directory, so every scan starts from one.
	 */
	public DirWatcher(String rootDir)
	{
		if (!FILE.isDirExist(rootDir))
		{
			throw new RuntimeException("dir not found");
		}
		this.rootDir = rootDir;
		this.dirCounts = new HashMap<String, Integer>();
		this.ignoredDirs = new HashSet<String>();
		this.rules = new ScanRules();
		this.fileList = new HashMap<String, List<File>>();
		this.limitExtFiles = new HashMap<String, List<File>>();
		this.limitSizeFiles = new HashMap<String, List<File>>();
		this.limitSizeExtFiles = new HashMap<String,List<File>>();
	}

	public void scan()
	{
		scanDirectory(rootDir);
	}

	private void scanDirectory(final String path)
	{
		String dir;
		// Keys are slash-terminated, so "/a/b" and "/a/b/" share one entry, and rule or ignore
		// paths must end with a slash to match exactly.
		if (!path.endsWith("/"))
		{
			dir = path + "/";
		}
		else
		{
			dir = path;
		}
		if (TextUtils.isEmpty(dir))
		{
			return;
		}
		File baseDir = new File(dir);
		if (!baseDir.isDirectory())
		{
			return;
		}

		// Stopping here also skips every directory beneath, since recursion only starts from this
		// listing.
		if (ignoredDirs.contains(dir))
		{
			return;
		}
		final ScanRules.ScanRule countRule = rules.findCountRule(dir);
		final ScanRules.ScanRule fileListRule = rules.findFileListRule(dir);
		final ScanRules.ScanRule limitSizeRule = rules.findLimitSizeRule(dir);
		final ScanRules.ScanRule limitExtRule = rules.findLimitExtRule(dir);
		final boolean hasFileList = (fileListRule != null);
		final boolean hasLimitSize = (limitSizeRule != null);
		final boolean hasLimitExt = (limitExtRule != null);
		final boolean hasCount = (countRule != null);

		// The filter does all the work and rejects every entry, so the returned array is
		// discarded; subdirectories are scanned while the parent is still being listed.
		baseDir.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File file)
			{
				// 如果是目录则递归扫描
				if (file.isDirectory())
				{
					scanDir(DirWatcher.this, file.getAbsolutePath());
					return false;
				}

				if (hasFileList)
				{
					DirWatcher.addFile(DirWatcher.this, getFileList(), dir, file);
				}
				// Exclusive bound: with limitSize 1024 a 1024-byte file is left out, and a rule
				// without a limit (0) admits nothing.
				if (hasLimitSize && file.length() < limitSizeRule.limitSize)
				{
					DirWatcher.addFile(DirWatcher.this, getLimitSizeFiles(), dir, file);
				}
				// Case-sensitive suffix test on the full path: ".txt" matches "a.txt" but not
				// "a.TXT".
				if (hasLimitExt && file.getAbsolutePath().endsWith(limitExtRule.ext))
				{
					DirWatcher.addFile(DirWatcher.this, getLimitExtFiles(), dir, file);
				}
				// Counts only files directly inside this directory; a prefix rule on "/a/" gives
				// "/a/" and "/a/b/" separate tallies.
				if (hasCount)
				{
					Integer count = (Integer) DirWatcher.dirCountsOf(DirWatcher.this).get(dir);
					DirWatcher.dirCountsOf(DirWatcher.this).put(dir, count != null ? count + 1 : 1);
				}
				return false;
			}
		});

	}

	/**
	 * FileIgnore rules go to the exact-match skip set; all other types are looked up later through
	 * ScanRules.
	 */
	public void addRule(ScanRules.ScanRule rule)
	{
		if (rule.scanType == ScanRules.ScanType.FileIgnore)
		{
			ignoredDirs.add(rule.path);
		}
		else
		{
			rules.addRule(rule);
		}
	}

	private void addFileToMap(Map<String, List<File>> map, String path, File file)
	{
		if (map == null)
		{
			return;
		}
		if (!map.containsKey(path))
		{
			map.put(path, new ArrayList<File>());
		}
		map.get(path).add(file);
	}

	public Map<String, List<File>> getFileList()
	{
		return fileList;
	}

	public List<File> getFileListFor(String path)
	{
		return fileList.get(path);
	}

	public List<File> getLimitSizeFilesFor(String path)
	{
		return limitSizeFiles.get(path);
	}

	public Map<String, List<File>> getLimitSizeFiles()
	{
		return limitSizeFiles;
	}

	public Map<String, List<File>> getLimitExtFiles()
	{
		return limitExtFiles;
	}

	public List<File> getLimitExtFilesFor(String path)
	{
		return limitExtFiles.get(path);
	}

	public Map<String, List<File>> getLimitSizeExtFiles()
	{
		return limitSizeExtFiles;
	}

	public List<File> getLimitSizeExtFilesFor(String path)
	{
		return limitSizeExtFiles.get(path);
	}

	public Map<String, Integer> getDirCounts()
	{
		return dirCounts;
	}

	/**
	 * Static forwarders through which the anonymous filter calls this instance's private methods.
	 */
	public static void addFile(DirWatcher w, Map map, String path, File file)
	{
		w.addFileToMap(map, path, file);
	}

	public static void scanDir(DirWatcher w, String path)
	{
		w.scanDirectory(path);
	}

	public static Map fileListOf(DirWatcher w)
	{
		return w.getFileList();
	}

	public static Map limitSizeFilesOf(DirWatcher w)
	{
		return w.getLimitSizeFiles();
	}

	public static Map limitExtFilesOf(DirWatcher w)
	{
		return w.getLimitExtFiles();
	}

	public static Map dirCountsOf(DirWatcher w)
	{
		return w.getDirCounts();
	}


}
