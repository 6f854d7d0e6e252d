/*
 * Holds the string keys for chat story data and a set of image sizes. The sizes are computed once,
 * when the class is initialized, from the display size at that moment.
 */
package com.torbedor.iReader.plugin;

import app.account.command.AppFacade;

/**
 * 聊天故事配置信息
 */
public class ChatStoryConstant {
	public static final String NAME_CHAT_STORY = "book_name";
	public static final String ID_CHAPTER = "id";
	public static final String IS_UP_LOAD = "isUpload";
	public static final String AUTHOR_NAME = "author_name";
	public static final String STORY_DES = "des";
	public static final String CHAPTER_COUNT = "chapter_count";
	public static final String COVER_NORMAL = "cover_normal";
	public static final String COVER_SMALL = "cover_small";
	public static final String COMMENT_NUM = "num_comment";
	public static final String LIKE_NUM = "num_like";
	public static final String UV_READ = "uv";
	public static final String IS_VOTE = "is_vote";

	/**
	 * These fields are static and non-final; they are not recalculated if the display size changes
	 * later.
	 */
	public static int SCREEN_WIDTH = AppFacade.getDisplayWidth();

	public static int SCREEN_HEIGHT = AppFacade.getDisplayHeight();

	public static int IMAGE_WIDTH = SCREEN_WIDTH / 2;

	/**
	 * A box half the screen wide, at 9:16. For example, 1080 wide gives 540, and 540*16/9 = 960.
	 * Multiplying before dividing means integer truncation happens only once.
	 */
	public static int IMAGE_HEIGHT = IMAGE_WIDTH * 16 / 9;

	//0.5625f是手机标准宽高比9:16
	public static int NORMAL_IMAGE_WIDTH = SCREEN_WIDTH * 1.0f / SCREEN_HEIGHT > 0.5625f ? SCREEN_WIDTH : SCREEN_HEIGHT * 9 / 16;

	/**
	 * Used with the width above to fit a full 9:16 box. On 1080x2400 the ratio 0.45 is not above
	 * 0.5625, so the width is 2400*9/16 = 1350; since that differs from the screen width, the
	 * height is 2400. On 1200x1920 the ratio 0.625 is above 0.5625, so the width is 1200 and the
	 * height is 1200*16/9 = 2133.
	 */
	public static int NORMAL_IMAGE_HEIGHT = NORMAL_IMAGE_WIDTH == SCREEN_WIDTH ? NORMAL_IMAGE_WIDTH * 16 / 9 : SCREEN_HEIGHT;
}
