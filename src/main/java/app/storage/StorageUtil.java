/*
 * Finds readable storage mount points, works with paths under them, and sorts file modification
 * times into recency buckets for display. Mount points come from a StorageManager method looked up
 * by reflection, with a single fallback directory when that fails, and are then filtered by
 * readability. For times, the caller gets the boundary array from getTimeBoundaries once, passes
 * it with each timestamp to getTimeRange, and turns the resulting bucket char into text with
 * getTimeRangeLabel.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Time;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StorageUtil {
	/**
	 * 反射拿到所有的挂载点
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String[] getStoragePaths() {
		String[] paths = null;
		ArrayList<String> pathArray = new ArrayList<String>();
		try {
			    	// Any failure in the lookup or the call, and any null or empty result, falls
			    	// back to a one-element array holding SDCARD.getStorageDir().
			    	StorageManager sm = (StorageManager)APP.getAppContext().getSystemService(Context.STORAGE_SERVICE);  
	                // getVolumePaths()方法是StorageManager类中一个隐藏的方法
	                Method getVolumePathsMethod = sm.getClass().getMethod("getVolumePaths");
	                // 利用反射拿到返回值
	                paths = (String[]) getVolumePathsMethod.invoke(sm);
	                if (paths == null || paths.length == 0) {
	                	paths = new String[] {SDCARD.getStorageDir()};
					}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			paths = new String[] {SDCARD.getStorageDir()};
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			paths = new String[] {SDCARD.getStorageDir()};
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			paths = new String[] {SDCARD.getStorageDir()};
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			paths = new String[] {SDCARD.getStorageDir()};
		} catch (Exception e){
			e.printStackTrace();
			paths = new String[] {SDCARD.getStorageDir()};
		} finally {
			if (paths == null) {
				paths = new String[] {SDCARD.getStorageDir()};
			}
			// Only paths whose File can be read are kept. If none can, the method returns null, so
			// callers must handle null even though a fallback was tried.
			for (int i = 0; i < paths.length; i++) {
				LOG.I("dalongTest", "paths:"+paths[i]);
	            File readableFile = new File(paths[i]);
	            if (readableFile.canRead()) {
	                pathArray.add(paths[i]);
	            }
	        }
			if (pathArray.size() == 0) {
				return null;
			}else {
				paths = new String[pathArray.size()];
				for (int i = 0; i < pathArray.size(); i++) {
		            paths[i] = pathArray.get(i);
		        }
			}
		}
        return paths;
	}

	/**
	 * 判断目录是否可见
	 * @param path
	 */
	public static boolean isReadableDir(String path) {
		try {
			// Empty paths and the bare root separator are rejected. Otherwise only existence and
			// readability are checked, so a readable plain file also passes, and an exception is
			// logged and then treated as readable.
			if(TextUtils.isEmpty(path) || path.equals(File.separator)){
				return false;
			}else{
				File file = new File(path);
				if(!file.exists() || !file.canRead()){
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 获取父文件目录
	 * @param paths
	 */
	public static String[] getParentDirs(String[] paths){
		if(null == paths || paths.length == 0){
			return null;
		}
		String[] parentDirs = null;
		try {
			parentDirs = new String[paths.length] ;
			for(int index = 0; index < paths.length; index++){
				// A path with no parent, such as the root or a bare name, makes getParentFile
				// return null. The exception is caught, and that entry and every later one stay
				// null in the returned array.
				parentDirs[index] = new File(paths[index]).getParentFile().getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parentDirs;
	}
	
	/**
	 * 返回目标文件的相对路径
	 * @param src - 目标目录
	 * @param file - 目标文件 或者 文件夹
	 */
	public static String getRelativePath(String src, String file) {
        String res = "";
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(file)) {
			return res;
		}
        File srcFile = new File(src);
        // src must have a parent, or this throws. The cut prefix is the parent of src, so src's
        // own name stays in the result: src /sdcard/Books with file /sdcard/Books/a gives
        // /Books/a/.
        String srcDir = srcFile.getParentFile().getAbsolutePath();
        // When file is shorter than the prefix it is returned as is; otherwise its first
        // prefix-length characters are cut off without being compared.
        if (srcDir.length() > file.length()) {
			return file;
		}
        res = file.substring(srcDir.length());
        if (!res.endsWith(File.separator)) {
			res = res + File.separator;
		}
        return res;
    }
	
	/** 有效时间范围:一天内*/
	public static final char DAY_RANGE = 0x01;
	/** 有效时间范围:一周内*/
	public static final char WEEK_RANGE = 0x02;
	/** 有效时间范围:一个月内*/
	public static final char MONTH_RANGE = 0x03;
	/** 有效时间范围:更久以前*/
	public static final char OLDER_RANGE = 0x04;
	
	/** 时间合法性检测*/
	public static boolean timeChecked;
	
	/**
	 * 获取时间区分临界点：
	 * result[0]:day<br>
	 * result[1]:week<br>
	 * result[2]:month<br>
	 * 离当前时间在一天内:在这后面;<br>
	 * week<br>
	 * 在一周内；month;<br>
	 * 在一月内；<br>
	 * 更久以前<br>
	 * @return the []
	 */
	public static long[] getTimeBoundaries(){
		long dayFirstMillis = 0;
		long weekStartMillis = 0;
		long monthstartMillis = 0;
		Time time = new Time();
		time.setToNow();
		time.hour = 0;
		time.minute = 0;
		time.second = 0;
		// This is today's local midnight in milliseconds. The week and month points are 7 and 30
		// whole days of 86,400,000 ms before it, not calendar weeks or months.
		dayFirstMillis = time.toMillis(false);
		weekStartMillis = dayFirstMillis - 7L*24*60*60*1000;
		monthstartMillis = dayFirstMillis - 30L*24*60*60*1000;
		return new long[]{dayFirstMillis, weekStartMillis, monthstartMillis};
	}
	
	/**
	 * 
	 * 根据最近修改时间判定有效时间范围类型
	 * return {@link #DAY_RANGE}、{@link #WEEK_RANGE}、{@link #MONTH_RANGE}、{@link #OLDER_RANGE}中的一种
	 * @param timeArray 通过{@link #getTimeBoundaries()}获得的时间边界值：１天内、一周内、一月内的临界值
	 * @param timeStamp 文件最后修改时间戳
	 *	*/
	public static char getTimeRange(long[] timeArray, long timeStamp){
		char ret = OLDER_RANGE;
		try {
			if (!timeChecked) {
				timeChecked = true;
			}
			
			// Tests run from the newest boundary to the oldest and each one is inclusive, so
			// timeArray must be ordered as getTimeBoundaries returns it. For example, a time 3
			// days before today's midnight fails the first test, passes the second and gives
			// WEEK_RANGE. An array shorter than three entries throws, which is caught as
			// OLDER_RANGE.
			if (timeStamp >= timeArray[0]) {
				ret = DAY_RANGE;
			}else if (timeStamp >= timeArray[1]) {
				ret = WEEK_RANGE;
			}else if (timeStamp >= timeArray[2]) {
				ret = MONTH_RANGE;
			}else {
				ret = OLDER_RANGE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = OLDER_RANGE;
		}
		return ret;
	}

	public static String getTimeRangeLabel(char type){
		// An unknown type keeps this day label as its default.
		String label = APP.getString(R.string.between_day);
		switch (type) {
			case DAY_RANGE:
				label = APP.getString(R.string.between_day);
				break;
			case WEEK_RANGE:
				label = APP.getString(R.string.between_week);
				break;
			case MONTH_RANGE:
				label = APP.getString(R.string.between_month);
				break;
			case OLDER_RANGE:
				label = APP.getString(R.string.after_month);
				break;
		}
		return label;
	}

	/** 格式化文档修改时间*/
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(long timeMillis){
		try {
			// The Long is formatted as epoch milliseconds using the shared year-month-day pattern;
			// any failure returns an empty string.
			return dateFormat.format(timeMillis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
