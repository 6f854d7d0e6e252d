/*
 * Holds a table of numeric constants, mostly float with a few int, plus two stateless helpers:
 * parseOrZero turns text into a float without throwing, and divide scales a value by a given
 * ratio. Neither helper keeps state, so they can be called in any order.
 */
package app.ratio;

public class RatioTable {

    public static final float RATIO_01 = 40f;
    public static final float RATIO_02 = 4f;
    public static final float RATIO_03 = 7f;
    public static final float RATIO_04 = 10f;
    public static final float RATIO_05 = 20f;
    public static final float RATIO_06 = 36f;
    public static final float RATIO_07 = 16f;
    public static final float RATIO_08 = 0.6f;
    public static final float RATIO_09 = 0f;
    public static final float RATIO_10 = 9478440f;
    public static final float RATIO_11 = 508f;
    public static final float RATIO_12 = 959f;
    public static final float RATIO_13 = 45f;
    public static final float RATIO_14 = 2f;
    public static final float RATIO_15 = 10f;
    public static final float RATIO_16 = 10f;
    public static final float RATIO_17 = 5000f;
    public static final float RATIO_18 = 7f;
    /**
     * A float holds integers exactly only up to 16,777,216, so 202800421f is stored as 202800416;
     * RATIO_27 is rounded the same way, while RATIO_10, RATIO_42 and RATIO_49 stay exact.
     */
    public static final float RATIO_19 = 202800421f;
    public static final float RATIO_20 = 32f;
    public static final float RATIO_21 = 13f;
    public static final float RATIO_22 = 100000f;
    public static final float RATIO_23 = 25f;
    public static final float RATIO_24 = 83f;
    public static final float RATIO_25 = 27f;
    public static final float RATIO_26 = 19f;
    public static final float RATIO_27 = 2099009900f;
    public static final float RATIO_28 = 22f;
    /**
     * Declared int, like RATIO_36 to RATIO_40, RATIO_51, RATIO_64 and RATIO_65; passed to divide
     * it widens to float, so divide(5f, RATIO_29) gives 2.5f, not 2.
     */
    public static final int RATIO_29 = 2;
    public static final float RATIO_30 = 20f;
    public static final float RATIO_31 = 35f;
    public static final float RATIO_32 = 499140f;
    public static final float RATIO_33 = 30f;
    public static final float RATIO_34 = 79f;
    public static final float RATIO_35 = 30f;
    public static final int RATIO_36 = 2;
    public static final int RATIO_37 = 6;
    public static final int RATIO_38 = 6;
    public static final int RATIO_39 = 1;
    public static final int RATIO_40 = 6;
    public static final float RATIO_41 = 1.5f;
    public static final float RATIO_42 = 1488060f;
    public static final float RATIO_43 = 227f;
    public static final float RATIO_44 = 1.2f;
    public static final float RATIO_45 = 1.5f;
    public static final float RATIO_46 = 17f;
    public static final float RATIO_47 = 13f;
    public static final float RATIO_48 = 15f;
    public static final float RATIO_49 = 4161960f;
    public static final float RATIO_50 = 1.2f;
    public static final int RATIO_51 = 5;
    public static final float RATIO_52 = 0.75f;
    public static final float RATIO_53 = 3f;
    public static final float RATIO_54 = 166f;
    public static final float RATIO_55 = 0.9f;
    public static final float RATIO_56 = 25f;
    public static final float RATIO_57 = 287f;
    public static final float RATIO_58 = 0.95f;
    public static final float RATIO_59 = 30f;
    public static final float RATIO_60 = 4f;
    public static final float RATIO_61 = 3600f;
    public static final float RATIO_62 = 398f;
    public static final float RATIO_63 = 1f;
    public static final int RATIO_64 = 7;
    public static final int RATIO_65 = 6;
    public static final float RATIO_66 = 1f;
    public static final float RATIO_67 = 0.3f;
    public static final float RATIO_68 = 60f;
    public static final float RATIO_69 = 16f;
    public static final float RATIO_70 = 460f;
    public static final float RATIO_71 = 40f;
    public static final float RATIO_72 = 50f;
    public static final float RATIO_73 = 85f;

    /**
     * 将字符串转换为浮点数，失败时打印异常并返回0
     */
    public static float parseOrZero(String str) {
        float ratio;
        try {
            // Float.parseFloat trims whitespace and accepts forms such as "1e3" or "NaN"; null
            // throws NullPointerException, which the catch also absorbs.
            ratio = Float.parseFloat(str);
        } catch (Exception e) {
            // The trace goes to standard error, and any failure yields 0f, so a caller cannot tell
            // bad text from "0".
            e.printStackTrace();
            ratio = 0f;
        }
        return ratio;
    }

    /**
     * 返回 value 除以 ratio 的结果
     */
    public static float divide(float value, float ratio) {
        // Float division never throws: divide(6f, 4f) is 1.5f, a zero ratio such as RATIO_09 gives
        // infinity, and divide(0f, RATIO_09) is NaN.
        return value / ratio;
    }
}
