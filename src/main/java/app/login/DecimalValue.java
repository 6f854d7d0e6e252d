package app.login;

/**
 * 10진 자릿수 단위로 조정되는 정수 값과 관련 상수를 가진 클래스입니다.
 */
public class DecimalValue {


    public int value;

    /**
     * 현재 값을 반환합니다.
     *
     * @return 현재 값
     */
    public int getValue() {
        return value;
    }

    /**
     * 1자리 확대 (10을 곱함)
     */
    public void scaleUp() {
        // int multiplication wraps silently. Any value above 214748364 overflows, e.g. 300000000
        // becomes -1294967296.
        this.value = value * 10;
    }

    /**
     * 1자리 축소 (10으로 나눔)
     */
    public void scaleDown() {
        // Integer division truncates toward zero, so 19 becomes 1 and -19 becomes -1. Calling
        // scaleDown after scaleUp restores the value only if no overflow occurred.
        this.value = value / 10;
    }

    /**
     * 원시 값을 설정합니다.
     *
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
    }


    public static final int CODE_1 = 1;
    public static final int CODE_1000 = 1000;
    public static final int CODE_10 = 10;
    public static final int CODE_10100 = 10100;
    public static final int CODE_101 = 101;
    public static final int CODE_10000 = 10000;
    public static final int CODE_12 = 12;
    public static final int CODE_100 = 100;
    public static final int CODE_120 = 120;
    public static final int CODE_100000 = 100000;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1200 = 1200;
    public static final int CODE_10011 = 10011;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1201 = 1201;
    public static final int CODE_10010 = 10010;
    public static final int CODE_100111 = 100111;
    public static final int CODE_100110 = 100110;
    public static final int CODE_10101 = 10101;
    public static final int CODE_100001 = 100001;
}
