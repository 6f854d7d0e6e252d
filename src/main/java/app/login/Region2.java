/*
 * Describes one selectable region with three parts: a code, which RegionConfig fills with a
 * dialing code such as "+852"; a display name; and a two-letter country code. getLocalizedName
 * prefers a string resource for ten country codes and falls back to the stored name for any other
 * code. RegionConfig stores instances in a map that Gson saves and reloads through these fields.
 */
package app.login;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 국가 코드 및 정보
 */
public class Region2 {
    public String code;
    public String name;
    public String countryCode;

    /**
     * Leaves all three fields null; Gson can use this constructor when it rebuilds saved entries.
     */
    public Region2() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * 특정 데이터로 변수( Region2 )의 새 인스턴스를 만듭니다.
     */
    public Region2(String code, String name, String countryCode) {
        this.code = code;
        this.name = name;
        this.countryCode = countryCode;
    }

    /**
     * Each check compares the literal against the field, case-insensitively, so "tw" matches, and
     * a null countryCode skips every branch and returns name.
     */
    public String getLocalizedName() {
        if ("TW".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_tw);
        }
        if ("HK".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_hk);
        }
        if ("SG".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_sg);
        }
        if ("MY".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_my);
        }
        if ("MO".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_mo);
        }
        if ("JP".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_jp);
        }
        if ("KR".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_kr);
        }
        if ("RU".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_ru);
        }
        if ("IN".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_in);
        }
        if ("US".equalsIgnoreCase(countryCode)) {
            return APP.getString(R.string.region_code_us);
        }
        // Any unlisted code, such as "TH", shows the stored name unchanged.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
