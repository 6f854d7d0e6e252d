package alipay;

import android.app.Activity;

public class AlipayConstants {
    public static final String PAY_SERVICE_PACKAGE = "com.alipay.android.app.pay";
    /**
     * Resolves to "com.alipay.android.app.pay.ACTION_PAY_SUCCESS".
     */
    public static final String ACTION_PAY_SUCCESS = PAY_SERVICE_PACKAGE + ".ACTION_PAY_SUCCESS";

    public static final String PACKAGE_NAME = "com.alipay.mobilepay.android";

    public static final String SUCCESS_CODE = "9000";

    public int payStatus;
    public int requestCode;

    /**
     * Returns the text between "tail={" and the first "}" in the given text.
     * @param text
     * @param tail
     * @return
     */
    private String extractValue(String text, String tail){
        tail = tail + "={";
        // The end is the first "}" anywhere in text, so the key's block must close first. For
        // example, text "a={x}b={y}" with tail "a" gives "x".
        return text.substring(text.indexOf(tail) + tail.length(), text.indexOf("}"));
    }

    public void launchPay(Activity activity, String info, int requestCode, int type){

    }
}
