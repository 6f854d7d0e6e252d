/*
 * Holds process-wide static maps that cache book-store home-page measurements, item beans and
 * StaticLayouts, using keys chosen by callers. Every caller shares the same unsynchronized HashMap
 * instances, and clearAll empties most of them in one call.
 */
package app.util2;

import android.text.StaticLayout;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;

import java.util.HashMap;

/**
 * 书城首页缓存控制
 *
 */
public class StoreCaches {

    //卡片缓存
    public static HashMap<String, MeasuredItem> cardEntries = new HashMap<>();
    //banner缓存
    public static HashMap<String, MeasuredItem> bannerEntries = new HashMap<>();
    //list缓存
    public static HashMap<String, MeasuredItem> listEntries = new HashMap<>();
    //grid缓存
    public static HashMap<String, MeasuredItem> gridEntries = new HashMap<>();
    //通用item缓存
    public static HashMap<String, CommonItemBean> commonItemCache = new HashMap<>();
    /**
     * A separate map from commonItemCache, so the same bean can be stored under two different
     * keys.
     */
    public static HashMap<String, CommonItemBean> commonItemByIdCache = new HashMap<>();
    //StaticLayout缓存
    public static HashMap<Long, StaticLayout> layoutCache = new HashMap<>();
    //StaticLayout缓存
    public static HashMap<String, StaticLayout> textLayoutCache = new HashMap<>();
    //StaticLayout缓存
    public static HashMap<String, StaticLayout> titleLayoutCache = new HashMap<>();

    /**
     * textLayoutCache is not among the maps cleared here and keeps its entries.
     */
    public static void clearAll() {
        cardEntries.clear();
        bannerEntries.clear();
        gridEntries.clear();
        commonItemCache.clear();
        commonItemByIdCache.clear();
        listEntries.clear();
        layoutCache.clear();
        titleLayoutCache.clear();
    }

    /**
     * 测量结果缓存项
     */
    public static class MeasuredItem {
        /**
         * The text starts empty and the sizes start at 0 until a caller fills them in.
         */
        public String text = "";
        public float width, height;
    }
}
