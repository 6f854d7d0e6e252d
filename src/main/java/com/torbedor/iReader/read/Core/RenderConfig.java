/*
 * Holds the reader's rendering settings as public mutable fields, each paired with plain getters
 * and setters. The constructor seeds the non-zero defaults, and every other field starts at Java's
 * 0, false or null. Two accessors compute their results: getFontSize turns the stored level into a
 * size through Config_Read.FontSizeTable, and getOffset respects the hasOffset switch. Some fields
 * carry two meanings. Writing selectedIndex, highlighted or fileName also changes the theme's
 * background colour, background-image switch and image path.
 */
package com.torbedor.iReader.read.Core;

import android.graphics.Color;

import com.torbedor.iReader.read.Config.Config_Read;

public class RenderConfig {
	public boolean locked;
	public boolean visible;
	public boolean enabled;
	public boolean selected;
	public boolean dirty;
	public boolean highlighted;
	public int gravity;
	public int leftPos;
	public int topPos;
	public int rightPos;
	public int maxWidth;
	public int minWidth;
	public String label;
	public int fontSizeLevel;
	public int color;
	public float ratio;
	public float scale;
	public float offset;
	public boolean hasOffset;
	public int margin;
	public float headerHeight;
	public int count;
	public int startPos;
	public int endPos;
	public String text;
	public String fileName;
	public String path;
	public String url;
	public int lineCount;
	public boolean repeatable;
	public boolean animated;
	/** The reading language switch (Config_Read.changeLanguage). */
	public boolean language;
	/**
	 * Starts at -1, which getBgColor also reports until set; read as an ARGB int, -1 is opaque
	 * white (0xFFFFFFFF).
	 */
	public int selectedIndex = -1;

	/**
	 * Only fields with non-zero defaults are set here: font level 6, black text, ratio 0.2, scale
	 * 0.5, margin 24, header height 20, plus visible, animated and hasOffset true; positions,
	 * counts and strings stay 0 or null until a setter runs.
	 */
	public RenderConfig() {
		fontSizeLevel = 6;
		color = Color.BLACK;
		ratio = 0.2f;
		scale = 0.5f;
		offset = 0;
		margin = 24;
		headerHeight = 20.0f;
		enabled = false;
		visible = true;
		highlighted = false;
		animated = true;
		hasOffset = true;
	}

	public int getLeftPos() {
		return leftPos;
	}

	public int getMargin() {
		return margin;
	}

	public float getHeaderHeight() {
		return headerHeight;
	}

	public void setColor(int value) {
		color = value;
	}

	public String getText() {
		return text;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getTopPos() {
		return topPos;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Only a level is stored, not a size, and each call looks the size up in
	 * Config_Read.FontSizeTable, so setFontSizeLevel alone changes this result with no other
	 * update needed.
	 */
	public int getFontSize() {
		return (Config_Read.FontSizeTable.sizeForLevel(fontSizeLevel));
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getFontSizeLevel() {
		return fontSizeLevel;
	}

	public void setEndPos(int value) {
		endPos = value;
	}

	public int getRightPos() {
		return rightPos;
	}

	public void setLocked(boolean isLocked) {
		locked = isLocked;
	}

	public int getCount() {
		return count;
	}

	public int getEndPos() {
		return endPos;
	}

	public float getScale() {
		return scale;
	}

	public int getGravity() {
		return gravity;
	}

	/**
	 * Gated by hasOffset, which the constructor sets true; after setHasOffset(false) this returns
	 * 0 but the stored offset is kept, so switching back on restores it.
	 */
	public float getOffset() {
		if (hasOffset)
			return offset;
		else
			return 0;
	}

	public int getColor() {
		return color;
	}

	public int getLineCount() {
		return lineCount;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setFontSizeLevel(int level) {
		fontSizeLevel = level;
	}

	public boolean isRepeatable() {
		return repeatable;
	}

	public String getPath() {
		return path;
	}

	public boolean isDirty() {
		return dirty;
	}

	public float getRatio() {
		return ratio;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public int getThemeIndex() {

		return Config_Read.FontSizeTable.sizeForLevel(endPos);
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Also changes what getBgColor returns, since both use this same field.
	 */
	public void setSelectedIndex(int anIndex) {
		selectedIndex = anIndex;
	}

	public void setLineCount(int anInt) {
		lineCount = anInt;
	}

	public void setTopPos(int pos) {
		topPos = pos;
	}

	public void setLeftPos(int pos) {
		leftPos = pos;
	}

	public void setLabel(String string) {
		label = string;
	}

	public String getLabel() {
		return label;
	}

	public void setMinWidth(int width) {
		minWidth = width;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	public void setStartPos(int pos) {
		startPos = pos;
	}

	public void setScale(float newScale) {
		scale = newScale;
	}

	public void setGravity(int newGravity) {
		gravity = newGravity;
	}

	public void setOffset(float newOffset) {
		offset = newOffset;
	}

	public void setMargin(int pixels) {
		margin = pixels;
	}

	public void setRatio(float newRatio) {
		ratio = newRatio;
	}

	/**
	 * Also flips isUseBgImg, which reads this same field.
	 */
	public void setHighlighted(boolean b) {
		highlighted = b;
	}

	public void setRightPos(int pos) {
		rightPos = pos;
	}

	public void setUrl(String value) {
		url = value;
	}

	public void setRepeatable(boolean b) {
		repeatable = b;
	}

	/**
	 * Count and text have no separate setters, so both are always written together here.
	 */
	public void setCountAndText(int cRepeatCount, String value) {
		count = cRepeatCount;
		text = value;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

	public void setPath(String string) {
		path = string;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getFileName() {
		return fileName;
	}

	public void setHasOffset(boolean b) {
		hasOffset = b;
	}

	public void setHeaderHeight(float newHeight) {
		headerHeight = newHeight;
	}

	public void setDirty(boolean b) {
		dirty = b;
	}

	/**
	 * Also sets the path getBgImgPath returns, since both read fileName.
	 */
	public void setFileName(String string) {
		fileName = string;

	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean b) {
		animated = b;
	}

	/** Background colour of the theme (kept in selectedIndex by Config_Read.buildRenderConfig). */
	public int getBgColor() {
		return selectedIndex;
	}

	/** Whether the theme shows a background image (kept in highlighted). */
	public boolean isUseBgImg() {
		return highlighted;
	}

	/** The theme's background image (kept in fileName). */
	public String getBgImgPath() {
		return fileName;
	}

	public void setLanguage(boolean b) {
		language = b;
	}

}
