package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Read modes are bit fields. PORTRAIT_FLAG (0x10) clear means portrait. The portrait mode sits in
 * bits 0x3 and the landscape mode in bits 0xC. Type 1 is comic, and any other type is handled as
 * cartoon.
 */
public class CartoonHelper {
	public static final int PORTRAIT_FLAG = 0x10;
	public static final int DIRECTION_MASK = 0x3;
	public static final int SCROLL_MODE = 0x8;
	public static final int SCROLL_MODE_VERTICAL = 0x2;
	public static final int PAGE_MODE = 0x5;
	public static final int PAGE_TURN_MODE = 0x4;
	public static final int ORIENTATION_MASK_HIGH = 0xC;
	public static final int FLAG_MASK = 0xF;
	public static final int MODE_MASK_BITS = 0xB;
	public static final int TYPE_CARTOON = 0;
	public static final int TYPE_COMIC = 1;
	public static boolean cachedFlag;
	public static final int CARTOON_TIMEOUT = 1000;
	public static final int STATE_ONE = 0x1;
	public static boolean lastSavedCheck = false;
	public static boolean lastSavedFlag = false;


	/**
	 * @return true if is portrait mode;
	 */
	public static boolean isPortraitMode(int type) {
		// Fills in defaults first, so an unset mode of 0 reads as the default orientation.
		initReadModeDefaults();
		if (type == TYPE_COMIC) {
			return (ConfigMgr.getInstance().getReadConfig().mComicReadMode & PORTRAIT_FLAG) == 0;
		} else {
			return (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & PORTRAIT_FLAG) == 0;
		}
	}

	/**
	 * @param type type=1 is COMIC;type=0 is CARTOON.
	 * @return true if the cartoon is scrollMode
	 */
	public static boolean isScrollMode(int type) {
		int orientationMode = getOrientationBits(type);
		// Only the bits of the current orientation are compared: 2 (SCROLL_MODE_VERTICAL) from the
		// portrait group, 8 (SCROLL_MODE) from the landscape group.
		return orientationMode == SCROLL_MODE_VERTICAL || orientationMode == SCROLL_MODE;

	}

	/**
	 * the sensor enable or not
	 */
	public static boolean isSensorEnable() {
		return ConfigMgr.getInstance().getReadConfig().mCartoonSensorEnable;
	}

	/**
	 * the cartoonNetWorkAlert enable or not
	 * @return the CartoonNetworkAlert enable or not
	 */
	public static boolean isCartoonNetAlertEnable() {
		return ConfigMgr.getInstance().getReadConfig().mCartoonNetAlertEnable;
	}

	/**
	 * the state of cartoonDoubleClickZoom.
	 * @return the CartoonDoubleClickable is enable or not
	 */
	public static boolean isCartoonDoubleClickZoomable() {
		return ConfigMgr.getInstance().getReadConfig().mCartoonDoubleClickZoomable;
	}

	/**
	 * the state of Info of battery and Time.
	 * @return show the info or not
	 */
	public static boolean isCartoonBottomInfoEnable() {
		return ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
	}

	/**
	 * @param sensorEnable Enable the sensor or not.
	 */
	public static void setCartoonSensorEnable(boolean sensorEnable) {
		ConfigMgr.getInstance().getReadConfig().enableCartoonSensorEnable(sensorEnable);
	}

	/**
	 * @param doubleFlag enable DoubleClickZoom or not
	 */
	public static void setCartoonDoubleClickZoom(boolean doubleFlag) {
		ConfigMgr.getInstance().getReadConfig().enableCartoonDoubleClickZoom(doubleFlag);
	}

	/**
	 * @param alertFlag the flag of the cartoonNetworkAlert
	 */
	public static void setCartoonNetworkAlert(boolean alertFlag) {
		ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert(alertFlag);
	}

	/**
	 * @param infoFlag enable the  batteryInfo and timeInfo or not.
	 */
	public static void setCartoonBottomInfo(boolean infoFlag) {
		ConfigMgr.getInstance().getReadConfig().enableCartoonBottomInfo(infoFlag);
	}

	/**
	 * 阅读模式未设置时，初始化comic与cartoon的默认阅读模式
	 */
	public static void initReadModeDefaults() {
		// Comic is reset only when the whole value is 0. 22 is 0x16, which has PORTRAIT_FLAG set,
		// and its landscape bits give 0x16 & 0xC = 0x4.
		if(ConfigMgr.getInstance().getReadConfig().mComicReadMode == 0) {
			ConfigMgr.getInstance()
					.getReadConfig()
					.setComicReadMode(22);
		}
		// Cartoon is filled in whenever both landscape bits are clear, even if other bits are set.
		// Existing low bits are kept.
		if((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & ORIENTATION_MASK_HIGH) == 0) {
			int cartoonReadMode = ConfigMgr
					.getInstance()
					.getReadConfig().mCartoonReadMode;
			if(cartoonReadMode == 0) {
				// From 0 this gives 0x2 | 0x8 = 0xA, or 0x1A when the ScreenPortrait preference is
				// false.
				cartoonReadMode = SCROLL_MODE_VERTICAL;
			}
			cartoonReadMode = cartoonReadMode
					| SCROLL_MODE;
			if(!APP.getAppContext()
					.getSharedPreferences("ReadSetting", APP.getPreferenceMode())
					.getBoolean("ScreenPortrait", true)) { // 非竖屏时只给cartoon加上横屏位
				cartoonReadMode = cartoonReadMode
						| PORTRAIT_FLAG;
			}
			ConfigMgr.getInstance()
					.getReadConfig()
					.setCartoonReadMode(cartoonReadMode);

		}
	}

	/**
	 * @param type type=1 is COMIC;type=0 is CARTOON.
	 * @return the read mode bits of the current orientation
	 */
	public static int getOrientationBits(int type) {
		initReadModeDefaults();
		int orientationMode = 0;
		if (type == TYPE_COMIC) {
			orientationMode = ConfigMgr.getInstance().getReadConfig().mComicReadMode;

		} else {
			orientationMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
		}
		// 0x1A has the flag set, so 0x1A & 0xC = 0x8. 0x0A has it clear, so 0x0A & 0x3 = 0x2.
		if ((orientationMode & PORTRAIT_FLAG) == 0) {// 掩去横竖的bit位
			/**
			 * orientationMode is portraitMode
			 */
			orientationMode &= DIRECTION_MASK;
		} else {
			orientationMode &= ORIENTATION_MASK_HIGH;
		}
		return orientationMode;

	}

	/**
	 * @param type type=1 is COMIC;type=0 is CARTOON.
	 * @param flag the portrait flag
	 */
	public static void setScreenPortraitBit(int type, boolean flag) {
		// flag true clears the bit (portrait), false gives 1 << 4 = 0x10. FLAG_MASK keeps only the
		// four mode bits, so bits above 0x10 are dropped too. Example: 0x1A with flag true becomes
		// 0x0A.
		int portraitFlag = !flag ? 0x1 : 0x0;
		portraitFlag = portraitFlag << 4;
		if (type == TYPE_COMIC) {
			int orientationMode = ConfigMgr.getInstance().getReadConfig().mComicReadMode;
			orientationMode &= FLAG_MASK;
			orientationMode |= portraitFlag;
			ConfigMgr.getInstance().getReadConfig().setComicReadMode(orientationMode);
		} else {

			int orientationMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
			orientationMode &= FLAG_MASK;
			orientationMode |= portraitFlag;
			ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(orientationMode);
		}
	}

	/**
	 *
	 * @param pageMode the read mode bits to set.
	 * @param clearPortraitFlag
	 *            --true to replace the portrait bits, false to replace the landscape bits
	 * @param type
	 *            type=1 is COMIC;type=0 is CARTOON.
	 */
	public static void updateReadModeBits(boolean clearPortraitFlag, int type, int pageMode) {
		// Unlike the getters, this does not apply defaults first.
		int bits = 0;
		if (clearPortraitFlag) {
			bits = DIRECTION_MASK;
		} else {
			bits = ORIENTATION_MASK_HIGH;
		}
		if (type == TYPE_COMIC) {
			int orientationMode = ConfigMgr.getInstance().getReadConfig().mComicReadMode;
			// pageMode is ORed in unmasked, so it must stay within the cleared group or it merges
			// into the other one. Example: 0x1A, false, 0x4 gives (0x1A & ~0xC) | 0x4 = 0x16.
			orientationMode = (orientationMode & (~bits)) | pageMode;
			ConfigMgr.getInstance().getReadConfig().setComicReadMode(orientationMode);
		} else {
			int orientationMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
			orientationMode = (orientationMode & (~bits)) | pageMode;
			ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(orientationMode);
		}
	}

	/**
	 * @param type
	 *            type=1 is COMIC;type=0 is CARTOON.
	 * @param tabs
	 *            the read mode bits to check
	 * @return true if the tabs is checked
	 */
	public static boolean isBitSetForType(int type, int tabs) {
		int bits = 0;
		// The cartoon mask 0xB leaves out 0x4, so tabs 0x4 is false for cartoon and true for
		// comic.
		if (type == TYPE_CARTOON) {
			bits = MODE_MASK_BITS;
		} else if (type == TYPE_COMIC) {
			bits = FLAG_MASK;
		} else {
			// Unknown types always count as set.
			return true;
		}
		return (tabs & bits) != 0;
	}

	public static boolean isCachedFlag() {
		return cachedFlag;
	}

	public static void setCachedFlag(boolean cacheFlag) {
		CartoonHelper.cachedFlag = cacheFlag;
	}

	public static void setLastSavedCheck(boolean lastSavedCheck) {
		CartoonHelper.lastSavedCheck = lastSavedCheck;
	}

	public static boolean getLastSavedFlag() {
		return lastSavedFlag;
	}

	public static void setLastSavedFlag(boolean lastSavedFlag) {
		CartoonHelper.lastSavedFlag = lastSavedFlag;
	}

	/**
	 * @return true if the BubbleTips for menu has not been shown yet
	 */
	public static boolean shouldShowMenuGuide() {
		// The preference stores "shown", so an absent key (false) means the guide is still due.
		return !SPHelper.getInstance().getBoolean("MenuGuideFunction", false);
	}

	/**
	 * @param flag the flag of BubbleTips for menu is shown or not.
	 */
	public static void setMenuGuideFunctionShown(boolean flag) {
		SPHelper.getInstance().setBoolean("MenuGuideFunction", flag);
	}

	/**
	 * @param isPortrait portrait orientation or landscape orientation
	 * @return true if the BubbleTips for menu has not been shown yet
	 */
	public static boolean shouldShowMenuGuideForOrientation(boolean isPortrait) {
		return !(isPortrait ? SPHelper.getInstance().getBoolean("MenuGuide_p", false) : SPHelper.getInstance()
				.getBoolean("MenuGuide_l", false));
	}

	/**
	 * @param portrait portrait orientation or landscape orientation
	 * @param shown the flag of BubbleTips for menu is Shown or not
	 */
	public static void setMenuGuideShown(boolean portrait, boolean shown) {
		if (portrait) {
			SPHelper.getInstance().setBoolean("MenuGuide_p", shown);
		} else {
			SPHelper.getInstance().setBoolean("MenuGuide_l", shown);
		}
	}

	/**
	 * @return paths of the cached files whose names match the type
	 */
	public static ArrayList<String> listChapterFiles(final int type) {
		final ArrayList<String> files = new ArrayList<String>();
		String cartoonPath = PATH.cartoonCacheDir();
		File cartoonFile = new File(cartoonPath);
		if (cartoonFile.exists() && cartoonFile.isDirectory()) {
			// The filter collects matches itself and returns false, so the array from listFiles
			// stays empty and is ignored. A missing cache directory gives an empty list.
			cartoonFile.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					// Matches the marker anywhere in the name, not only as a prefix.
					if (filename.indexOf(PATH.withUnderscore(String.valueOf(type))) >= 0) {
						String path = dir.getAbsolutePath() + File.separator + filename;
						files.add(path);
					}
					return false;
				}
			});
		}
		return files;
	}

	/**
	 * @param isDownAll the chapter download guide is shown or not
	 */
	public static void setChapterDownloadGuideShown(boolean isDownAll) {
		SPHelper.getInstance().setBoolean("CartoonGuideChapterDownload", isDownAll);
	}

	/**
	 * @return true if the chapter download guide has not been shown yet
	 */
	public static boolean shouldShowChapterDownloadGuide() {
		return !SPHelper.getInstance().getBoolean("CartoonGuideChapterDownload", false);
	}

	/**
	 * @param bookID  the bookID
	 * @param isSort the cartoon chapter is sort or not
	 */
	public static void setChapterSortEnabled(String bookID, boolean isSort) {
		// Stored per book, so each bookID has its own key, defaulting to false.
		SPHelper.getInstance().setBoolean("chapter_sort_" + bookID, isSort);
	}

	/**
	 * @param bookID the bookID
	 * @return the cartoon chapter is sort or not
	 */
	public static boolean isChapterSortEnabled(String bookID) {
		return SPHelper.getInstance().getBoolean("chapter_sort_" + bookID, false);
	}
}
