package api;

import org.jetbrains.annotations.NotNull;

/**
 * HTTP头常量
 */
public final class HttpHeaders {

    /**
     * 签名标头
     */
    @NotNull
    public static final String SIGN_HEADER = "X-ZY-Sign";

    /**
     * 客户标头
     */
    @NotNull
    public static final String CLIENT_HEADER = "X-ZY-Client";

    /**
     * 时间戳标头
     */
    @NotNull
    public static final String TIMESTAMP_HEADER = "X-ZY-Timestamp";

    /**
     * 账户签名标头
     */
    @NotNull
    public static final String ACCOUNT_SIGN_HEADER = "X-ZY-Account-Sign";

    /**
     * 账户签名标头及其值
     */
    @NotNull
    public static final String ACCOUNT_SIGN_VALUE = "X-ZY-Account-Sign: 1";
}
