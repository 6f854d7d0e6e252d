/*
 * Static helpers for local book search. A book name becomes a lowercase pinyin key, and float
 * progress values become whole-number or percentage strings through shared US-format DecimalFormat
 * instances. A self-relative translate animation can also be built and started on an image view.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;

import app.crypto.DecimalFormatFactory;
import pinyin.PinyinHelper;
import pinyin.PinyinHelper.PinyinToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchLocalBookUtil {
    /**
     * 百分比格式，保留两位小数
     */
    public static DecimalFormat percentFormat = DecimalFormatFactory.createUsFormat("0.00");
    /**
     * 整数格式
     */
    public static DecimalFormat integerFormat = DecimalFormatFactory.createUsFormat("0");

    /**
     * 获取书名的拼音（处理书名有前后引号的）
     */
    public static String getPinYin(String bookName) {
        // A null or empty name yields an empty string, so callers always get a non-null key.
        if (!TextUtils.isEmpty(bookName)) {
            // Surrounding quotation marks are stripped first so they never reach the key.
            bookName = PATH.getBookNameNoQuotation(bookName);
            ArrayList<PinyinToken> pinyinTokens = PinyinHelper.getInstance().toPinyinList(bookName);
            StringBuilder identify = new StringBuilder();
            // A null or empty token list leaves the builder empty, so the result is an empty
            // string even for a non-empty name.
            if (pinyinTokens != null && pinyinTokens.size() > 0) {
                for (PinyinToken pinyinToken : pinyinTokens) {
                    // Tokens of type 2 keep their original text; every other token contributes its
                    // pinyin.
                    if (2 == pinyinToken.type) {
                        identify.append(pinyinToken.originalText);
                    } else {
                        identify.append(pinyinToken.pinyin);
                    }
                }
            }
            bookName = identify.toString();
            bookName = bookName.toLowerCase();
            return bookName;
        } else {
            return "";
        }
    }

    /**
     * 按整数格式化
     */
    public static String formatWholeNumber(Float progressValue) {
        try {
            // Unboxing a null argument throws NullPointerException here, and the catch turns it
            // into "0".
            if (progressValue == 0.0f) {
                return "0";
            }
            // The "0" pattern rounds away the fraction, e.g. 2.6 prints as "3".
            return integerFormat.format(progressValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 乘以100后按两位小数格式化
     */
    public static String formatPercent(Float progressValue) {
        try {
            if (progressValue == 0.0f) {
                return "0.00";
            }
            // The input is a fraction: 0.1234 becomes 12.34 and prints as "12.34". A null argument
            // fails on unboxing and falls back to "0.00".
            return percentFormat.format(progressValue * 100);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static TranslateAnimation createTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Values are fractions of the view's own size, so toXValue 1.0 moves it by its full width.
     * Visibility changes as soon as the animation starts, not when it ends.
     */
    public static void startTranslateAndSetVisibility(ImageView_EX_TH view, float fromXValue, float toXValue, float fromYValue, float toYValue, long duration, int visible) {
        TranslateAnimation animation = SearchLocalBookUtil.createTranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXValue, TranslateAnimation.RELATIVE_TO_SELF, toXValue, TranslateAnimation.RELATIVE_TO_SELF, fromYValue, TranslateAnimation.RELATIVE_TO_SELF, toYValue, duration);
        view.startAnimation(animation);
        view.setVisibility(visible);
    }
}
