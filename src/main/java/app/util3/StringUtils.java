/*
 * String checks, conversions and layout helpers shared across the app. Null-like tests come in
 * tiers: isEmpty treats only null and "" as empty, isBlank adds whitespace-only strings, and
 * isNullText also counts a literal "null"; the defaulting helpers follow the same split. Several
 * helpers measure display width by counting each char in a fixed range from Greek capital Alpha to
 * fullwidth yen as two columns and any other char as one. The remaining methods handle regex
 * validation, URL encoding, truncation, size and percent formatting, and stream and file text I/O.
 */
package app.util3;

import android.graphics.Paint;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.DecimalFormatFactory;

public class StringUtils {


    public static boolean isNotEmptyOrNull(final String s) {
        return !isNullText(s);
    }

    public static boolean isNotNullText(final String s) {
        return !isNullText(s);
    }


    public static int getByteLength(final String s, final String encoding) {
        // 0 also covers an unsupported encoding name, since the exception is caught.
        int len = 0;
        if (s != null && s.length() != 0) {
            try {
                len = s.getBytes(encoding).length;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return len;
    }

    /**
     * Checks if is email.
     *
     * @param email the email
     * @return the boolean
     */
    public static Boolean isEmail(final String email) {
        Boolean isEmail = false;
        // The local part is runs of letters and digits, each optionally followed by one of "-",
        // "|", "_" or "."; it must end in a letter or digit, and the address ends in a top-level
        // label of two or more letters. A null email throws at matches.
        String expr = "^([a-z0-9A-Z]+[-|_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        if (email.matches(expr)) {
            isEmail = true;
        }
        return isEmail;
    }

    /**
     * Url decode.
     *
     * @param value the value
     * @return the string
     */
    public static String urlDecode(final String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // The one-argument decode uses the platform default charset; malformed escapes return
            // the input unchanged.
            return URLDecoder.decode(value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }

    }


    /**
     * 判断字符串是否全为数字.
     *
     * @param digit the digit
     * @return the boolean
     */
    public static Boolean isDigits(final String digit) {
        boolean isDigit = false;
        int length = digit.length();
        StringBuilder digitStr = new StringBuilder();
        // The pattern holds one [0-9] per character, so "123" is checked against
        // ^[0-9][0-9][0-9]$; an empty string gets ^[0-9]$ and fails.
        digitStr.append("^[0-9]");
        for (int i = 0; i < length - 1; i++) {
            digitStr.append("[0-9]");
        }
        String digitStrValue = digitStr.append('$').toString();

        if (digit.matches(digitStrValue)) {
            isDigit = true;
        }
        return isDigit;
    }

    /**
     * 半角字母和数字.
     *
     * @param str the str
     * @return the boolean
     */
    public static Boolean isAlphanumeric(final String str) {
        boolean isAlphanumeric = false;
        // ASCII letters and digits only, at least one; a null str throws.
        String expr = "^[A-Za-z0-9]+$";
        if (str.matches(expr)) {
            isAlphanumeric = true;
        }
        return isAlphanumeric;
    }



    public static boolean isEmptyOrNone(final String aStr) {
        boolean isEmptyOrNone = isBlank(aStr);
        if (!isEmptyOrNone) {
            isEmptyOrNone = aStr.equalsIgnoreCase("none");
        }

        return isEmptyOrNone;
    }


    public static boolean isBlank(String str) {
        // trim strips every char up to U+0020, so strings of only spaces, tabs or newlines count
        // as blank.
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }


    public static String orDefault(String str, String defaultStr) {
        // A literal "null" in any case is replaced, but whitespace-only text is kept.
        return (str == null || str.length() == 0 || "null".equalsIgnoreCase(str)) ? defaultStr : str;
    }

    /**
     * 对特殊字符进行URLencode
     *
     * @param value the value
     * @return the string
     */
    public static String urlEncode(final String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Form encoding, so a space becomes "+"; uses the platform default charset.
            return URLEncoder.encode(value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * 是否全为中文.
     *
     * @param str the str
     * @return the boolean
     */
    public static Boolean isAllChinese(final String str) {
        boolean isAllChinese = true;
        // A blank string counts as all-matching.
        if (isBlank(str)) {
            return isAllChinese;
        }
        int idx = 0;
        String subStr;
        while (idx < str.length()) {
            subStr = str.substring(idx, idx + 1);
            idx++;
            // The class runs from Greek capital Alpha to the fullwidth yen sign, so Greek,
            // Cyrillic, CJK and fullwidth forms all pass, not only Chinese.
            if (!subStr.matches("[Α-￥]")) {
                isAllChinese = false;
                break;
            }
        }
        return isAllChinese;
    }

    public static boolean isNullText(final String aStr) {
        boolean isNullText = isBlank(aStr);
        if (!isNullText) {
            // A literal "null" in any case also counts, which is why PackageUtils uses this for
            // names and paths.
            isNullText = aStr.equalsIgnoreCase("null");
        }

        return isNullText;
    }

    public static String nullToEmpty(final String aStr) {
        // Also maps the text "null" to "".
        return orDefault(aStr, "");
    }

    public static boolean isMobilePhone(final String phoneNumber) {
        boolean flag = false;
        try {
            // Eleven digits starting 13x, 15x with x not 4, or 18x with x 0 or 5 to 9;
            // "13812345678" matches, and a null input throws, which the catch turns into false.
            Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
            Matcher matcher = pattern.matcher(phoneNumber);
            flag = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 将IP地址转换为10进制数字
     *
     * @param strIp 字符串类型IP
     * @return long 数字类型IP
     */
    public static long ipToLong(final String strIp) {
        String[] ip = strIp.replace(".", ",").split(",");
        return (Long.valueOf(ip[0]) << 24) | (Long.valueOf(ip[1]) << 16) | (Long.valueOf(ip[2]) << 8) | Long
                .valueOf(ip[3]);

    }

    /**
     * 判断输入是否为数字字母
     *
     * @param input 原始输入值
     * @return null值为false
     */
    public static boolean isAlphanumericNotNull(String input) {
        boolean isAlphanumericNotNull = false;
        String expr = "^[a-z0-9A-Z]+$";

        if (input != null && input.matches(expr)) {
            isAlphanumericNotNull = true;
        }
        return isAlphanumericNotNull;
    }

    /**
     * 书名号过滤
     */
    public static String stripBookTitleMarks(String string) {
        if (string == null) {
            return "";
        }

        // Marks are removed only when both an opening and closing mark appear; the full-width pair
        // is checked first, so "<<" and ">>" stay when it is found.
        if (string.contains("《") && string.contains("》")) {
            string = string.replaceAll("《", "").replaceAll("》", "");

        } else if (string.contains("<<") && string.contains(">>")) {
            string = string.replaceAll("<<", "").replaceAll(">>", "");
        }
        return string;
    }

    /**
     * 过滤书名号后，用书名号或双引号包裹
     */
    public static String quoteTitle(String title, boolean useBookMarks) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String stripped = stripBookTitleMarks(title);
        if (useBookMarks) {
            // For example "《书》" with book marks gives "《书》", and without them gives "\"书\"".
            return "《" + stripped + "》";
        }
        return "\"" + stripped + "\"";
    }

    public static String trimOrEmpty(final String str) {
        String trimStr = "";
        // A value that is "null" after trimming becomes "", so "  null " yields "".
        if (str != null && !"null".equals(str.trim())) {
            trimStr = str;
        }
        //左右的空格trim掉
        trimStr = trimStr.trim();
        return trimStr;
    }


    /**
     * 是否包含中文.
     *
     * @param str the str
     * @return the boolean
     */
    public static Boolean containsChinese(final String str) {
        boolean containsChinese = false;
        if (isBlank(str)) {
            return containsChinese;
        }
        int idx = 0;
        String subStr;
        while (idx < str.length()) {
            subStr = str.substring(idx, idx + 1);
            idx++;
            // Uses the same character range as isAllChinese.
            if (subStr.matches("[Α-￥]")) {
                containsChinese = true;
                break;
            }

        }

        return containsChinese;
    }

    /**
     * 不足2位补0
     *
     * @param inputText
     * @return
     */
    public static String padTwoDigits(String inputText) {

        try {
            // "7" becomes "07" and "" becomes "0"; a null input throws inside the try and null is
            // returned.
            if (inputText.length() <= 1) {
                inputText = "0" + inputText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputText;

    }


    /**
     * 将文字转换为文本块，根据实际输入文字现在宽度换行
     *
     * @param text        输入文字
     * @param paint       画笔
     * @param rectangle   选定尺寸
     * @return 文字块
     */
    public static ArrayList<String> wrapText(Paint paint, String text, int rectangle) {
        ArrayList<String> textBlock = new ArrayList<String>();
        // Whitespace-only text produces an empty list.
        int textLen = isBlank(text) ? 0 : text.length();

        if (textLen == 0 || paint == null || rectangle == 0) {
            return textBlock;
        }

        float[] widths = new float[textLen];
        // Widths come per char from the paint and must fill the array in step with the text.
        paint.getTextWidths(text, widths);

        StringBuilder textTemp = new StringBuilder();
        float flowWidth = 0;
        int idx = 0;
        while (idx < textLen) {
            if (text.charAt(idx) == '\n') {
                // Every newline closes the current line, so "\n\n" produces empty lines.
                textBlock.add(textTemp.toString());
                flowWidth = 0;
                textTemp.setLength(0);
                idx++;
                continue;
            }
            // 当前行为空时不换行，避免单个字符超宽时死循环
            if (flowWidth + widths[idx] > rectangle && textTemp.length() > 0) {
                // The index is not advanced here, so the same char is retried on the fresh line;
                // with widths 4, 4, 4 and a limit of 10, the result is "ab" then "c".
                textBlock.add(textTemp.toString());
                flowWidth = 0;
                textTemp.setLength(0);

            } else {
                textTemp.append(text.charAt(idx));
                flowWidth += widths[idx];
                idx++;
            }
        }

        if (textTemp.length() > 0) {
            textBlock.add(textTemp.toString());
        }


        return textBlock;
    }

    public static String emptyIfNull(final String str) {
        // Unlike nullToEmpty, the text "null" is kept.
        return defaultIfEmpty(str, "");
    }

    public static String defaultIfEmpty(final String str, final String defaultStr) {
        return str == null || str.length() == 0 ? defaultStr : str;
    }

    /**
     * 根据规则计算字符串的显示长度 中文计算为2
     *
     * @param str 要计算的字符串
     * @return
     */
    public static int getDisplayLength(String str) {

        int width = 0;
        if (isBlank(str)) {
            return width;
        }
        int idx = 0;
        String subStr;
        while (idx < str.length()) {
            subStr = str.substring(idx, idx + 1);
            idx++;
            // "ab中" measures 1 + 1 + 2 = 4.
            if (subStr.matches("[Α-￥]")) {
                width = width + 2;
            } else {
                width = width + 1;
            }
        }

        return width;
    }

    public static int countDoubleWidthChars(String str) {
        if (isBlank(str)) {
            return 0;
        }
        int count = 0;
        int idx = 0;
        String subStr;
        while (idx < str.length()) {
            subStr = str.substring(idx, idx + 1);
            idx++;
            if (subStr.matches("[Α-￥]")) {
                count++;
            }
        }
        // Doubled, so the result is the columns taken by wide chars; "ab中文" gives 4.
        return count + count;
    }


    /**
     * 返回显示宽度为width的子串 中文计算为2
     *
     * @param str   计算宽度的字符串
     * @param width 所需字符串宽度
     * @return 子串的最后一个索引
     */
    public static int indexAtWidth(String str, int width) {
        int curWidth = 0;
        int idx = 0;
        String subStr;
        while (idx < str.length()) {
            subStr = str.substring(idx, idx + 1);
            if (subStr.matches("[Α-￥]")) {
                curWidth += 2;
            } else {
                curWidth += 1;
            }
            // Returns the index of the char at which the running width first reaches the target;
            // for "a中b" and width 3 that is index 1.
            if (curWidth >= width) {
                return idx;
            }
            idx++;
        }
        // 0 also means the target was never reached, the same value a match on the first char
        // gives.
        return 0;
    }

    public static String maskMiddle(String str) {
        if (isBlank(str)) {
            return "";
        }
        char[] chars = str.toCharArray();
        // The first and last three chars are kept; "13812345678" becomes "138*****678", and
        // strings of six or fewer chars come back unchanged.
        for (int i = 3; i < str.length() - 3; i++) {
            chars[i] = '*';
        }
        str = String.valueOf(chars);
        return str;
    }


    public static String padSegments(String dateTime) {

        StringBuilder padStr = new StringBuilder();

        try {
            if (StringUtils.isBlank(dateTime)) {
                // Null rather than "" distinguishes blank input.
                return null;
            }

            String[] segments = dateTime.split(" ");
            if (segments != null && segments.length > 0) {
                for (String segment : segments) {

                    // Each dash part and each colon part is zero-padded, so "3-4 5:6" gives "03-04
                    // 05:06"; segments with neither separator are dropped.
                    if (segment.indexOf("-") != -1) {

                        String[] names = segment.split("-");
                        for (int i = 0; i < names.length; i++) {
                            padStr.append(padTwoDigits(names[i]));
                            if (i < names.length - 1) {
                                padStr.append("-");
                            }
                        }

                    } else if (segment.indexOf(":") != -1) {
                        // The time part always gets a leading space, even when no date part came
                        // before it.
                        padStr.append(" ");
                        String[] names = segment.split(":");
                        for (int i = 0; i < names.length; i++) {
                            padStr.append(padTwoDigits(names[i]));
                            if (i < names.length - 1) {
                                padStr.append(":");
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return padStr.toString();


    }

    /**
     * 从流中读取文本内容
     *
     * @param inputStream 输入流
     * @return 文本内容
     */
    public static String readStream(InputStream inputStream) {

        // Decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                // readLine drops "\r\n" and "\n", so all lines are rejoined with "\n".
                sb.append(line + "\n");
            }
            // 去掉末尾多余的换行符
            if (sb.indexOf("\n") != -1 && sb.lastIndexOf("\n") == sb.length() - 1) {
                // Only the final newline added by the loop is removed.
                sb.delete(sb.lastIndexOf("\n"), sb.lastIndexOf("\n") + 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here, so the caller must not reuse it; after an IOException
                // the text read so far is still returned.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    public static void writeToFile(final File file, final String html) {
        BufferedWriter bufWriter = null;
        try {
            // FileWriter overwrites any existing file and uses the platform default charset.
            bufWriter = new BufferedWriter(new FileWriter(file));
            bufWriter.write(html);
            bufWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static String truncate(String srcstr, int len) {
        return truncateWithSuffix(srcstr, len, "");
    }

    public static String truncateWithSuffix(String srcstr, int len, String subfix) {

        // A null srcstr has byte length 0 and is returned as is when len is not negative.
        if (getByteLength(srcstr, "GBK") <= len) {
            return srcstr;
        }
        char[] charAry = srcstr.toCharArray();
        StringBuffer sb = new StringBuffer(len);
        int intLength = 0;

        for (char ch : charAry) {
            sb.append(ch);
            // Chars above 256 count as two units; "ab中文" with len 3 counts 1, 2, 4 and returns
            // "ab中", so a two-unit char can overshoot len by one.
            if (ch > 256) {
                intLength += 2;
            } else {
                intLength += 1;
            }

            if (intLength >= len) {
                if (subfix != null)
                    sb.append(subfix);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 找到指定字符串的其中一部分
     *
     * @param fullStr 完整字符串
     * @param eventTitle 特定字符串
     * @return 需要的其中一部分
     **/
    public static String substringAfter(String fullStr, String eventTitle, int addValue) {
        String eventDescription = "";
        if (isBlank(fullStr)) {
            return eventDescription;
        }

        // The substring starts addValue chars after the first match; ("key=value", "key=", 4)
        // gives "value", and an offset at or past the end gives "". A null eventTitle throws.
        if (fullStr.indexOf(eventTitle) != -1 && fullStr.length() > fullStr.indexOf(eventTitle) + addValue) {
            eventDescription = fullStr.substring(fullStr.indexOf(eventTitle) + addValue);
        }
        return eventDescription;
    }

    public static String formatFileSize(long size) {
        String fileSize = "";
        String unit = "B";
        final long K = 1024;
        if (size >= K) {
            // Each step divides by 1024 with truncation, so 1536 bytes become "1K"; the largest
            // unit is G, and negative sizes stay in B.
            size >>= 10;
            unit = "K";
            if (size >= K) {
                size >>= 10;
                unit = "M";
                if (size >= K) {
                    size >>= 10;
                    unit = "G";
                }
            }
        }
        fileSize = size + unit;
        return fileSize;
    }

    public static double calcPercent(int total, int num) {
        double percent = (total == 0) ? 0.0 : (double) num / total;
        // Capping at 0.99 keeps the result at most 99.0 even when num reaches total; negative
        // ratios are not clamped.
        if (percent >= 0.99) {
            percent = 0.99;
        }
        percent = percent * 100;
        try {
            // Rounds to one decimal through the format and parses it back, so 1 of 3 gives 33.3;
            // any failure yields 0.
            percent = Double.parseDouble(DecimalFormatFactory.createUsFormat("0.0").format(percent));
        } catch (Exception e) {
            e.printStackTrace();
            percent = 0;
        }
        return percent;
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Every occurrence of target replaced; null stays null. */
    public static String replace(String text, String target, String replacement) {
        // String.replace matches the target literally, not as a regex.
        return text == null ? null : text.replace(target, replacement);
    }
}
