/*
 * Produces a storage report on the log queue from an RSA-signed JSON configuration.
 * reportSpaceInfo enqueues free external and internal space, then parseConfig verifies the
 * signature, substitutes app directories into placeholder paths and groups valid rules by root
 * path. processRules builds one DirWatcher per root, and reportWatcher scans it and turns each
 * result map into a text block queued as a type 2 LogEvent. isMonitorErrStreamEnabled reads one
 * flag from the same kind of signed config; both config readers turn any parse or verification
 * failure into null or false.
 */
package app.io;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.PlaceholderReplacer;
import app.crypto.RsaStringCodec;

public class StorageMonitor
{
	/**
	 * Key passed to RsaStringCodec.verifyRsa by both config readers to check the signature.
	 */
	public static final String publicKey =
			"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM+GKJ/Fb0tdAQG+otNbB9MGbGt0WKTzpaLTRQaP9hRipD9pWKjMn+Ouus8AxrgY1Z5cthmqZXRCojLj7qQvOvSPo4OUy8J+dBE7oKfE8JP7SpbDwCOZ7RutGM9OJokzkoh9w1n8c3v/GDl4ysYa3iuaBBimGEI3cbThk2yEiUjQIDAQAB";
	/**
	 * Exceptions from put are swallowed, so a failed line is lost while reporting continues.
	 */
	private void enqueue(String msg)
	{
		try
		{
			MessageQueue.getInstance().put(new LogEvent(2, msg));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Expects an object with string fields sign and data, where data is itself JSON text and the
	 * signature covers it as given. Returns null on a bad signature, a missing or empty
	 * file_system, or any exception; otherwise maps each resolved root path to its rules in config
	 * order.
	 */
	private Map<String, List<ScanRules.ScanRule>> parseConfig(String config)
	{
		try
		{
			Map<String, List<ScanRules.ScanRule>> result = new HashMap<String, List<ScanRules.ScanRule>>();
			// 替换内容映射表
			Map<String, String> replaceMap = new HashMap<String, String>();
			// Keys handed to PlaceholderReplacer to put current app directories into root_path and
			// path values.
			replaceMap.put("path_ireader", PATH.getWorkDir());
			replaceMap.put("path_books", PATH.booksDir());
			replaceMap.put("path_chap", PATH.chapDir());
			replaceMap.put("path_backup", PATH.backupDir());
			replaceMap.put("path_cache", PATH.getCacheDir());
			replaceMap.put("path_skin", PATH.skinsDir());
			replaceMap.put("path_font", PATH.fontDir());
			replaceMap.put("path_cover", PATH.coverDir());
			replaceMap.put("path_recommend", PATH.recommendDir());
			replaceMap.put("path_plugin", PATH.pluginsDir());
			replaceMap.put("path_image_save", PATH.getImageSaveDir());
			replaceMap.put("path_note_book", PATH.getNoteBook());
			replaceMap.put("path_database", PATH.databasesPath());
			replaceMap.put("path_datadata", PATH.privateDataRoot());
			JSONObject json = new JSONObject(config);
			String sign = json.getString("sign");
			String data = json.getString("data");
			boolean legal = RsaStringCodec.verifyRsa(data, sign, publicKey);
			if (!legal)
			{
				// 校验不通过，则丢弃该配置
				return null;
			}
			JSONObject config_data = new JSONObject(data);
			// 获取file_system
			JSONArray file_system = config_data.getJSONArray("file_system");
			// getJSONArray throws when the key is absent, so that case reaches the catch and also
			// yields null.
			if (file_system == null || file_system.length() <= 0)
			{
				// 配置不存在，则剔除该配置
				return null;
			}
			// 携带规则验证如下：
			// root_path 为空 ,则丢弃该规则
			// scan_rules 为空时，不处理
			// path 为空 ,则丢弃该规则
			// type 不是定义的类型之一，丢弃该规则
			for (int index = 0; index < file_system.length(); index++)
			{
				JSONObject item = file_system.getJSONObject(index);
				if (item == null)
				{
					continue;
				}
				// 获取root_path
				String rootPath = item.optString("root_path");
				rootPath = PlaceholderReplacer.replacePlaceholders(rootPath, replaceMap);
				// 验证规则
				if (TextUtils.isEmpty(rootPath))
				{
					// root_path 为空 ,则丢弃该规则
					continue;
				}
				JSONArray scan_rules = item.optJSONArray("scan_rules");
				// 验证规则
				if (scan_rules == null || scan_rules.length() <= 0)
				{
					// scan_rules 为空时，不处理
					continue;
				}
				for (int i = 0; i < scan_rules.length(); i++)
				{
					ScanRules.ScanRule scanRule;
					JSONObject json_rule = scan_rules.getJSONObject(i);
					if (json_rule == null)
					{
						continue;
					}
					scanRule = new ScanRules.ScanRule();
					scanRule.path = json_rule.optString("path");
					scanRule.path = PlaceholderReplacer.replacePlaceholders(scanRule.path, replaceMap);
					// optInt gives 0 when type is absent, and 0 maps to FileIgnore, so such a rule
					// is kept as an ignore rule.
					scanRule.scanType = ScanRules.ScanType.fromCode(json_rule.optInt("type"));
					scanRule.limitSize = json_rule.optInt("limit_size");
					// An absent limit_ext becomes "", and an empty suffix matches every file path.
					scanRule.ext = json_rule.optString("limit_ext");
					if (TextUtils.isEmpty(scanRule.path))
					{
						// path 为空 ,则丢弃该规则
						continue;
					}
					if (scanRule.scanType == null)
					{
						// type 不是定义的类型之一，丢弃该规则
						continue;
					}
					// Rules sharing a root path, even from separate file_system entries, collect
					// in one list.
					addRule(result, rootPath, scanRule);
				}
			}
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Space lines are queued before parsing, so they appear even when the config is rejected.
	 */
	public void reportSpaceInfo(String data)
	{
		enqueue("=====Space Info=====");
		enqueue(getSdcardSpaceInfo());
		enqueue(getInternalSpaceInfo());
		Map<String, List<ScanRules.ScanRule>> result = parseConfig(data);
		processRules(result);
	}

	/**
	 * Same envelope and signature check as parseConfig; a missing or non-boolean
	 * monitor_err_stream makes getBoolean throw, which yields false.
	 */
	public boolean isMonitorErrStreamEnabled(String config)
	{
		try
		{
			JSONObject json = new JSONObject(config);
			String sign = json.getString("sign");
			String data = json.getString("data");
			boolean legal = RsaStringCodec.verifyRsa(data, sign, publicKey);
			if (!legal)
			{
				return false;
			}
			JSONObject config_data = new JSONObject(data);
			boolean monitor_err_stream = config_data.getBoolean("monitor_err_stream");
			return monitor_err_stream;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	private String getSdcardSpaceInfo()
	{
		return "Sdcard Space(MB):" + SDCARD.getAvailableMb();
	}

	/**
	 * Each root gets its own DirWatcher, so ignore and scan rules never cross roots; a root that
	 * is not an existing directory makes the constructor throw, and that exception reaches the
	 * caller of reportSpaceInfo.
	 */
	private void processRules(Map<String, List<ScanRules.ScanRule>> result)
	{
		if (result == null || result.isEmpty())
		{
			// 配置丢弃
			return;
		}
		for (String rootPath : result.keySet())
		{
			if (TextUtils.isEmpty(rootPath))
			{
				continue;
			}
			List<ScanRules.ScanRule> ruleList = result.get(rootPath);
			if (ruleList == null || ruleList.isEmpty())
			{
				continue;
			}
			DirWatcher dirWatcher = new DirWatcher(rootPath);
			for (ScanRules.ScanRule rule : ruleList)
			{
				dirWatcher.addRule(rule);
			}
			reportWatcher(dirWatcher);
		}
	}

	/**
	 * Free bytes are available blocks times block size: 1000 blocks of 4096 bytes give 4096000
	 * bytes before formatting.
	 */
	private String getInternalSpaceInfo()
	{
		final File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		String availableSize = Util.getFileSizeFormatStr(availableBlocks * blockSize);
		return "Internal Space:" + availableSize;
	}

	/**
	 * Returns null for a null or empty map so the caller skips it. Each file yields two lines: its
	 * absolute path, then its modified time and size in bytes joined by "|".
	 */
	private String buildFileListReport(ScanRules.ScanType scanType, Map<String, List<File>> fileList)
	{
		if (fileList == null)
		{
			return null;
		}
		if (fileList.isEmpty())
		{
			return null;
		}
		StringBuilder info = new StringBuilder();
		info.append("==========");
		switch (scanType)
		{
			case FileListCount:
				info.append("Dir List Count");
				break;
			case FileList:
				info.append("Dir List");
				break;
			case FileListLimitSize:
				info.append("Dir FileList Limit Size");
				break;
			case FileListLimitExt:
				info.append("Dir FileList Limit Ext");
				break;
			case FileListLimitSizeExt:
				info.append("Dir FileList Limit Size Ext");
				break;
		}
		info.append("==========").append("\r\n");
		for (String dirName : fileList.keySet())
		{
			if (TextUtils.isEmpty(dirName))
			{
				continue;
			}
			info.append("===").append("Path:").append(dirName).append("===").append("\r\n");
			List<File> files = fileList.get(dirName);
			if (files != null)
			{
				for (File file : files)
				{
					if (file != null)
					{
						info.append(file.getAbsolutePath()).append("\r\n");
						info.append(Util.getyyyy_MM_dd_HH_mm_ss(file.lastModified())).append("|").append(file.length())
								.append("\r\n");
					}
				}
			}
		}
		return info.append("==========").append("END").append("=========").toString();
	}

	/**
	 * One "path|count" line per directory, such as "/a/b/|3".
	 */
	private String buildDirListReport(Map<String, Integer> data)
	{
		if (data == null || data.isEmpty())
		{
			return null;
		}
		StringBuilder info = new StringBuilder();
		info.append("==========").append("Dir List").append("==========").append("\r\n");
		for (String k : data.keySet())
		{
			if (TextUtils.isEmpty(k))
			{
				continue;
			}
			info.append(k).append("|").append(data.get(k)).append("\r\n");
		}
		return info.append("==========").append("END").append("=========").toString();
	}

	/**
	 * Appends under rootPath, creating the list on first use.
	 */
	private void addRule(Map<String, List<ScanRules.ScanRule>> result, String rootPath, ScanRules.ScanRule scanRule)
	{
		if (result == null)
		{
			return;
		}
		if (!result.containsKey(rootPath))
		{
			result.put(rootPath, new ArrayList<ScanRules.ScanRule>());
		}
		result.get(rootPath).add(scanRule);
	}

	/**
	 * scan must run before the maps are read, since they are filled only while scanning. Non-empty
	 * reports are queued in a fixed order: counts, plain list, size, extension, then size with
	 * extension.
	 */
	private void reportWatcher(DirWatcher dirWatcher)
	{
		dirWatcher.scan();
		Map<String, Integer> dirCountMap = dirWatcher.getDirCounts();
		Map<String, List<File>> fileListMap = dirWatcher.getFileList();
		Map<String, List<File>> fileListLimitSizeMap = dirWatcher.getLimitSizeFiles();
		Map<String, List<File>> fileListLimitExtMap = dirWatcher.getLimitExtFiles();
		Map<String, List<File>> fileListLimitSizeExtMap = dirWatcher.getLimitSizeExtFiles();
		String dirCountInfo = buildDirListReport(dirCountMap);
		String fileListInfo = buildFileListReport(ScanRules.ScanType.FileList, fileListMap);
		String fileListLimitSizeInfo =
				buildFileListReport(ScanRules.ScanType.FileListLimitSize, fileListLimitSizeMap);
		String fileListLimitExtInfo = buildFileListReport(ScanRules.ScanType.FileListLimitExt, fileListLimitExtMap);
		String fileListLimitSizeExtInfo =
				buildFileListReport(ScanRules.ScanType.FileListLimitSizeExt, fileListLimitSizeExtMap);
		if (!TextUtils.isEmpty(dirCountInfo))
		{
			enqueue(dirCountInfo);
		}
		if (!TextUtils.isEmpty(fileListInfo))
		{
			enqueue(fileListInfo);
		}
		if (!TextUtils.isEmpty(fileListLimitSizeInfo))
		{
			enqueue(fileListLimitSizeInfo);
		}
		if (!TextUtils.isEmpty(fileListLimitExtInfo))
		{
			enqueue(fileListLimitExtInfo);
		}
		if (!TextUtils.isEmpty(fileListLimitSizeExtInfo))
		{
			enqueue(fileListLimitSizeExtInfo);
		}
	}
}
