/*
 * Holds the scan rules for one root and returns the first rule of a given type that applies to a
 * directory path. Lookups walk the list in insertion order, so when two rules of one type match,
 * the earlier one wins.
 */
package app.io;

import java.util.ArrayList;
import java.util.List;

public class ScanRules
{

	public enum ScanType
	{
		FileIgnore,//0
		FileListCount,//1
		FileList,//2
		FileListLimitSize,//3
		FileListLimitExt,//4
		FileListLimitSizeExt;//5

		/**
		 * Maps the numeric config code to a type; any code outside 0 to 5 gives null, which the
		 * config parser uses to drop the rule.
		 */
		public static ScanType fromCode(int type)
		{
			switch (type)
			{
				case 0:
					return FileIgnore;
				case 1:
					return FileListCount;
				case 2:
					return FileList;
				case 3:
					return FileListLimitSize;
				case 4:
					return FileListLimitExt;
				case 5:
					return FileListLimitSizeExt;
				default:
					return null;
			}
		}
	}

	/**
	 * 根目录下的一条扫描规则
	 */
	public static class ScanRule
	{
		public	String path;
		public	ScanType scanType;
		// 文件大小限制
		public int limitSize;
		// 扩展名限制
		public String ext;
	}

	public List<ScanRule> rules = new ArrayList<ScanRule>();

	public void addRule(ScanRule scanRule)
	{
		rules.add(scanRule);
	}

	/**
	 * Unlike the other finders this matches by prefix: a rule on "/a/" applies to "/a/" and
	 * "/a/b/", so counting covers a whole subtree.
	 */
	public ScanRule findCountRule(String dirPath)
	{
		for (ScanRule rule : rules)
		{
			if (rule.scanType == ScanType.FileListCount)
			{
				if (dirPath.startsWith(rule.path))
				{
					return rule;
				}
			}
		}
		return null;
	}

	/**
	 * Exact string match against the slash-terminated directory path DirWatcher passes in.
	 */
	public ScanRule findFileListRule(String dirPath)
	{
		for (ScanRule rule : rules)
		{
			if (rule.scanType == ScanType.FileList)
			{
				if (rule.path.equals(dirPath))
				{
					return rule;
				}
			}
		}
		return null;
	}

	public ScanRule findLimitSizeRule(String dirPath)
	{
		for (ScanRule rule : rules)
		{
			if (rule.scanType == ScanType.FileListLimitSize)
			{
				if (rule.path.equals(dirPath))
				{
					return rule;
				}
			}
		}
		return null;
	}

	public ScanRule findLimitExtRule(String dirPath)
	{
		for (ScanRule rule : rules)
		{
			if (rule.scanType == ScanType.FileListLimitExt)
			{
				if (rule.path.equals(dirPath))
				{
					return rule;
				}
			}
		}
		return null;
	}

	public ScanRule findLimitSizeExtRule(String dirPath)
	{
		for (ScanRule rule : rules)
		{
			if (rule.scanType == ScanType.FileListLimitSizeExt)
			{
				if (rule.path.equals(dirPath))
				{
					return rule;
				}
			}
		}
		return null;
	}
}
