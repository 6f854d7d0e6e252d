/*
 * Holds the sign, client and timestamp header values, with a toString that prints all three.
 */
package app.request;

/**
 * 请求header参数
 */
public class RequestHeader {

    /**
     * 签名
     */
    public String sign;

    /**
     * 客户端
     */
    public String client;

    /**
     * 时间戳
     */
    public String timestamp;

    @Override
    public String toString() {
        // The printed prefix is RequestHeaderParam, not the class name.
        return "RequestHeaderParam{" +
                "sign='" + sign + '\'' +
                ", client='" + client + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
