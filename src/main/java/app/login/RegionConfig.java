/*
 * Keeps the selectable regions in a static, insertion-ordered cache keyed by code, backed by a
 * JSON string in a private SharedPreferences file. getRegions fills the cache lazily, from the
 * saved JSON when there is any and otherwise from built-in defaults keyed by dialing code.
 * saveRegions replaces the cache with a supplied list and persists it. bindCurrentRegion reads
 * through getRegions and picks one region to display.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.CountryCode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.crypto.LocaleHelper;
import app.util3.StringUtils;

/**
 * 저장된 지역 구성( RegionConfig) 정보에 접근하는 데 도움이되는 유틸리티 클래스
 */
public class RegionConfig {

    /**
     * Null until the first load; getRegions reloads whenever the map is null or empty, so
     * clearCache makes the next read rebuild it.
     */
    public static LinkedHashMap<String, Region2> regionCache;

    /**
     * 저장된 지역 구성( RegionConfig) 정보를 참조하는 키입니다.
     */
    public static final String regionConfigKey = "region_config";

    /**
     * SharedPreferences에 액세스
     */
    public static SharedPreferences getPrefs() {
        return APP.getAppInstance().getSharedPreferences("sp_region_config", Context.MODE_PRIVATE);
    }

    /**
     * 저장된 지역 구성( RegionConfig) 정보를 판독합니다.
     *
     * @return 지역 구성( RegionConfig) 정보를 가진 맵
     */
    public static Map<String, Region2> getRegions() {
        if (regionCache == null || regionCache.isEmpty()) {
            String regions = getPrefs().getString(regionConfigKey, "");
            if (StringUtils.isNullText(regions)) {
                loadDefaultRegions();
            } else {
                // The TypeToken keeps the generic map type that erasure would lose, so Gson
                // returns a LinkedHashMap of Region2 in the saved order.
                Type regionList = new TypeToken<LinkedHashMap<String, Region2>>() {
                }.getType();
                regionCache = new Gson().fromJson(regions, regionList);
            }
        }
        return regionCache;
    }

    /**
     * 저장된 지역 구성 정보를 리셋합니다
     */
    public static void resetCache() {
        // Reuses the existing map instead of replacing it, so callers holding the returned map see
        // it emptied and refilled.
        if (regionCache == null) {
            regionCache = new LinkedHashMap<>();
        } else {
            regionCache.clear();
        }
    }

    public static void saveRegions(List<CountryCode> data) {
        // A null or empty list leaves both the cache and the saved JSON unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        resetCache();
        for (CountryCode item : data) {
            Region2 region = new Region2(item.getCode(), item.getCountry(), item.getCountry_code());
            // Duplicate codes keep the last item's data, at the position where that code was first
            // inserted.
            regionCache.put(item.getCode(), region);
        }

        SharedPreferences.Editor e = getPrefs().edit();
        e.putString(regionConfigKey, new Gson().toJson(regionCache));
        // apply() writes in the background; the cache already holds the new data for immediate
        // reads.
        e.apply();

        SPHelper.getInstance().setString(regionConfigKey, null);

    }

    /**
     * 값을 지우십시오 (cache)
     */
    public static void clearCache() {
        // Unlike resetCache, this leaves a null cache null.
        if (regionCache != null) {
            regionCache.clear();
        }
    }

    /**
     * 현재 지역 정보를 TextView에 표시합니다.
     */
    public static void bindCurrentRegion(TextView tvTitle, TextView tvCountryCode) {
        // 저장된 국가 정보를 읽기
        Map<String, Region2> data = getRegions();

        boolean isDefault = false;
        String firstPart = "";
        //앱 언어의 국가 부분
        String appLanguage = LocaleHelper.getAppLanguage();
        if (!TextUtils.isEmpty(appLanguage)) {
            // An app language such as "zh-TW" yields "TW"; without exactly one dash, firstPart
            // stays empty.
            String[] split = appLanguage.split("-");
            if (split.length == 2) {
                firstPart = split[1].toUpperCase();
            }
        }
        //현재 판매 지역
        String salesRegion = app.account.auth.RegionConfig.getSalesRegion();
        String defaultKey = null;
        //데이터와 일치하는 항목 찾기
        for (String key : data.keySet()) {
            String code = data.get(key).getCountryCode();
            // A sales-region match wins at once and ends the scan. A language match only records
            // its key, so the last matching key is used.
            if (salesRegion.equalsIgnoreCase(code)) {//선호 판매 지역
                tvTitle.setText(data.get(key).getLocalizedName());
                tvCountryCode.setText(data.get(key).getCode());
                isDefault = true;
                break;
            } else if (firstPart.equalsIgnoreCase(code)) {//앱 언어 지역과 일치
                defaultKey = key;
            }
        }
        if (isDefault) {
            return;
        }

        //판매 지역과 일치하는 국가가 없습니다
        if (!TextUtils.isEmpty(defaultKey)) {//앱 언어 지역
            // Falls back to the language-matched region, or else to the first entry in insertion
            // order, which in the defaults is the "+852" entry.
            tvTitle.setText(data.get(defaultKey).getLocalizedName());
            tvCountryCode.setText(data.get(defaultKey).getCode());
        } else {
            String firstKey = data.keySet().iterator().next();
            tvTitle.setText(data.get(firstKey).getLocalizedName());
            tvCountryCode.setText(firstKey);
        }
    }

    /**
     * 기본 지역 구성( RegionConfig) 정보 로딩
     */
    public static void loadDefaultRegions() {
        // Any exception is printed and leaves whatever entries were added before it.
        try {
            resetCache();

            int[] regions = {
                    R.string.region_hk,
                    R.string.region_am,
                    R.string.region_tw,
                    R.string.region_sp,
                    R.string.region_my,
                    R.string.region_th,
                    R.string.region_id,
                    R.string.region_in,
                    R.string.region_vn,
                    R.string.region_ph,
                    R.string.region_kr, };

            String[] countryCodes = {
                    "HK", "MO", "TW", "SG", "MY",
                    "TH", "ID", "IN", "VN", "PH", "KR", };

            // The three arrays are parallel, each with eleven entries, so index i pairs a name
            // resource, a dialing code and a country code.
            for (int i = 0; i < regions.length; i++) {
                Region2 region = new Region2(dialingCodes[i], APP.getString(regions[i]), countryCodes[i]);
                regionCache.put(dialingCodes[i], region);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each dialing code serves as both the map key and the region's code.
     */
    public static final String[] dialingCodes = {
            "+852", "+853", "+886", "+65",
            "+60", "+66", "+62", "+91",
            "+84", "+63", "+82" };
}
