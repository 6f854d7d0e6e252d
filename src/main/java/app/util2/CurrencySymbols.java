package app.util2;

import java.util.HashMap;
import java.util.Map;

/**
 * 货币符号映射工具类
 * 维护货币代码与其对应的货币符号的映射关系。
 */
public class CurrencySymbols {

    /**
     * 货币代码 -> 货币符号 的映射表。
     */
    public static Map<String, String> currencySymbols = new HashMap<>();

    static {
        // 北美
        currencySymbols.put("USD", "$"); // 美元
        // 东亚
        currencySymbols.put("TWD", "NT$"); // 新台币
        currencySymbols.put("KRW", "₩"); // 韩元
        // Several codes share a symbol (CNY and JPY; USD, AUD and NZD), so a symbol cannot be
        // mapped back to a single code.
        currencySymbols.put("CNY", "¥");
        currencySymbols.put("JPY", "¥");
        // 南亚
        currencySymbols.put("INR", "₨"); // 印度卢比
        // 东南亚
        currencySymbols.put("PHP", "₱"); // 菲律宾比索
        currencySymbols.put("VND", "₫"); // 越南盾
        currencySymbols.put("THB", "฿"); // 泰铢
        currencySymbols.put("MYR", "RM"); // 马来西亚令吉
        currencySymbols.put("IDR", "₨"); // 印尼盾
        currencySymbols.put("SGD", "S$"); // 新加坡元
        // 欧洲
        currencySymbols.put("EUR", "€"); // 欧元
        currencySymbols.put("RUB", "\u0440."); // 俄罗斯卢布
        currencySymbols.put("GBP", "£"); // 英镑
        // 拉丁美洲
        currencySymbols.put("BRL", "R$"); // 巴西雷亚尔
        // 中东
        currencySymbols.put("IRR", "﷼"); // 伊朗
        // 非洲
        currencySymbols.put("NGN", "₦"); // 尼日利亚奈拉
        currencySymbols.put("KES", "Sh"); // 肯尼亚先令
        // Some codes map to an empty symbol, so a non-null lookup can still give nothing to show.
        // Codes missing from the map return null.
        currencySymbols.put("ETB", ""); // 埃塞俄比亚比尔
        // 大洋洲
        currencySymbols.put("AUD", "$"); // 澳大利亚元
        currencySymbols.put("NZD", "$"); // 新西兰元
        // 东亚
        currencySymbols.put("HKD", "HK$"); // 港币
        // 非洲
        currencySymbols.put("KSH", ""); // 肯尼亚先令
    }
}
