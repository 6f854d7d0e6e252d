package app.account.command;

/**
 * Maps a screen resolution, in either orientation, to its screen profile id;
 * 0 for resolutions not listed.
 */
public class ScreenProfileTable {

	/**
	 * The same id is used for 240x320 and 320x240.
	 */
	public static final int PROFILE_240X320 = 4;

	public static final int PROFILE_800X480 = 12;

	public static final int PROFILE_854X480 = 14;
	public static final int PROFILE_480X360 = 15;
	public static final int PROFILE_960X640 = 19;

	public static final int PROFILE_800X600 = 17;
	public static final int PROFILE_480X320 = 11;

	/**
	 * These three resolutions share id 16, so the id alone does not tell them apart.
	 */
	public static final int PROFILE_1280X768 = 16;
	public static final int PROFILE_1280X800 = 16;
	public static final int PROFILE_1280X854 = 16;

	/**
	 * Some of these values equal profile ids: CONST_12 is 12 and CONST_16_ALT is 16.
	 */
	public static final int CONST_5 = 5;
	public static final int CONST_6 = 6;
	public static final int CONST_12 = 12;
	public static final int CONST_16_ALT = 16;
	public static final int CONST_18 = 18;
	public static final int CONST_21 = 21;
	public static final int CONST_50 = 50;
	public static final int CONST_51 = 51;
	public static final int CONST_52 = 52;
	public static final int CONST_53 = 53;
	public static final int CONST_54 = 54;
	public static final int CONST_56 = 56;
	public static final int CONST_57 = 57;
	public static final int CONST_58 = 58;
	public static final int CONST_59 = 59;
	public static final int CONST_60 = 60;
	public static final int CONST_61 = 61;
	public static final int CONST_62 = 62;

	/**
	 * Only exact pairs match, in either orientation; 800x480 and 480x800 both give 12. Anything
	 * unlisted, such as 1280x720 or a zero or negative size, gives 0. Every pair appears once, so
	 * branch order does not change the result.
	 */
	public static int getScreenProfile(int width, int height) {
		int profile = 0;

		if (width == 240 && height == 320) {
			profile = PROFILE_240X320;
		} else if (width == 320 && height == 240) {
			profile = PROFILE_240X320;
		}

		else if (width == 800 && height == 480) {
			profile = PROFILE_800X480;
		} else if (width == 480 && height == 800) {
			profile = PROFILE_800X480;
		}

		else if (width == 854 && height == 480) {
			profile = PROFILE_854X480;
		} else if (width == 480 && height == 854) {
			profile = PROFILE_854X480;
		}

		else if (width == 960 && height == 640) {
			profile = PROFILE_960X640;
		} else if (width == 640 && height == 960) {
			profile = PROFILE_960X640;
		}

		else if (width == 1280 && height == 768) {
			profile = PROFILE_1280X768;
		} else if (width == 768 && height == 1280) {
			profile = PROFILE_1280X768;
		}

		else if (width == 1280 && height == 800) {
			profile = PROFILE_1280X800;
		} else if (width == 800 && height == 1280) {
			profile = PROFILE_1280X800;
		}
		else if (width == 1280 && height == 854) {
			profile = PROFILE_1280X854;
		} else if (width == 854 && height == 1280) {
			profile = PROFILE_1280X854;
		}

		else if (width == 800 && height == 600) {
			profile = PROFILE_800X600;
		} else if (width == 600 && height == 800) {
			profile = PROFILE_800X600;
		}

		else if (width == 480 && height == 320) {
			profile = PROFILE_480X320;
		} else if (width == 320 && height == 480) {
			profile = PROFILE_480X320;
		} else if (width == 480 && height == 360) {
			// 480x360 is checked separately from 480x320 and gets its own id, 15.
			profile = PROFILE_480X360;
		} else if (width == 360 && height == 480) {
			profile = PROFILE_480X360;
		}

		return profile;
	}
}
