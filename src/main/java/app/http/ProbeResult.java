package app.http;

/**
 * 网络探测结果
 */

public class ProbeResult {
    /**
     * 网络层的状态
     */
    public int status;
    /**
     * 网络层的具体情况
     */
    public String detail;
    /**
     * 地址
     */
    public String address;
    /**
     * 次数
     */
    public int count;

}
