/*
 * Holds shared protocol constants: header names, client status and error codes, error message
 * strings, request option ids, protocol ids, mode values and ping states. timeOffset and sequence
 * are the only members that change; both are non-final, non-volatile statics shared by every user
 * of the class. Values are not unique across groups, and some repeat inside a group:
 * OPTION_CACHE_ENABLED, OPTION_HTTPS_ENABLED and OPTION_RETRY_ENABLED are all 1,
 * OPTION_LOG_ENABLED and OPTION_STATS_ENABLED are both 4, MODE_DEFAULT equals MODE_ALT_0, and
 * CONTENT_TYPE equals CONTENT_TYPE_HEADER. So a bare number only identifies a constant together
 * with the group it is read in.
 */
package app.http;

/**
 * 包含协议层使用的所有常量
 */

public class ProtocolConstants {
    /** Milliseconds to add to this device's clock to get the server's; 0 while unknown. */
    public static long timeOffset;

    /*************************协议层标准header****************************/
    /**
     * 服务器标识
     */
    public static final String SERVER_HEADER = "Server";
    /**
     * 请求的文件类型
     */
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * 修改时间校验
     */
    public static final String LAST_MODIFIED = "Last-Modified";
    /**
     * Etag校验
     */
    public static final String ETAG = "Etag";
    /**
     * 请求体长度
     */
    public static final String CONTENT_LENGTH = "Content-Length";
    /**
     * 当前正在返回的范围
     */
    public static final String CONTENT_RANGE = "Content-Range";
    /**
     * 过期表示
     */
    public static final String EXPIRES = "Expires";
    /**
     * 压缩方式表示
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";
    /**
     * Cache控制
     */
    public static final String CACHE_CONTROL = "Cache-Control";

    /*************************客户端状态码****************************/

    public static long sequence = 0;
    /**
     * 执行成功，已得到服务器响应实体内容
     */
    public static final int STATUS_SUCCESS = 1;
    /**
     * 执行失败（请求失败）
     */
    public static final int STATUS_FAILED = 2;
    /**
     * 执行超时（连接/接收）
     */
    public static final int STATUS_TIMEOUT = 3;
    /**
     * 重定向 | 权限验证失败 | 内部异常重试
     */
    public static final int STATUS_RETRY = 4;
    /**
     * 取消
     */
    public static final int STATUS_CANCELLED = 5;

    /**
     * Continues the client status run after STATUS_CANCELLED; the STATUS_ codes 1 to 7 do not
     * collide with each other, while the ERROR_CODE_ values begin at 8 and overlap the PROTO_ ids
     * from 8 to 13.
     */
    public static final int STATUS_PARTIAL = 6;

    /**
     * The last of the low STATUS_ codes; the other two STATUS_ values are STATUS_ERROR at 998 and
     * STATUS_FATAL at 999.
     */
    public static final int STATUS_INVALID = 7;
    /**
     * 服务端异常
     */
    public static final int ERROR_CODE_SERVER = 8;
    /**
     * 请求端异常
     */
    public static final int ERROR_CODE_CLIENT = 9;
    /**
     * 网络状态异常
     */
    public static final int ERROR_CODE_NETWORK = 10;
    /**
     * Dns解析异常
     */
    public static final int ERROR_CODE_DNS = 11;
    /**
     * 证书校验异常
     */
    public static final int ERROR_CODE_SSL = 12;
    /**
     * 代理异常
     */
    public static final int ERROR_CODE_PROXY = 13;
    /**
     * 数据解码
     */
    public static final int ERROR_CODE_GZIP = 14;
    /**
     * 接收Header时异常
     */
    public static final int ERROR_CODE_HEADER = 15;
    /**
     * 接收Body异常
     */
    public static final int ERROR_CODE_BODY = 16;
    /**
     * 重定向异常
     */
    public static final int ERROR_CODE_REDIRECT = 17;
    /**
     * chunk解码异常
     */
    public static final int ERROR_CODE_CHUNK = 18;
    /**
     * 执行异常
     */
    public static final int ERROR_CODE_LEGACY = 699;
    /**
     * 内部状态 - 致命错误
     */
    public static final int STATUS_ERROR = 998;
    /**
     * 内部状态 - 致命错误
     */
    public static final int STATUS_FATAL = 999;
    /*************************客户端异常****************************/
    /**
     * 异常类型的键值
     */
    public static final String KEY_TYPE = "type";
    /**
     * 服务器域名Key
     */
    public static final String KEY_HOST = "host";
    /**
     * Ip地址
     */
    public static final String KEY_IP = "ip";
    /**
     * 接口名称
     */
    public static final String KEY_API = "api";
    /**
     * 请求参数
     */
    public static final String KEY_QUERY = "query";
    /**
     * 错误详情
     */
    public static final String KEY_ERROR_DETAIL = "error_detail";
    /**
     * 错误名
     */
    public static final String KEY_ERROR_NAME = "error_name";
    /**
     * 网址错误信息
     */
    public static final String ERROR_URL_MSG = "url error";
    /**
     * DNS解析错误
     */
    public static final String ERROR_DNS_MSG = "dns fail";
    /**
     * 网络不可用?
     */
    public static final String ERROR_NET_INVALID_MSG = "net invalid";
    /**
     * 请求头错误
     */
    public static final String ERROR_REQUEST_HEADER_MSG = "requst header error";
    /**
     * 连接超时
     */
    public static final String ERROR_CONNECT_TIMEOUT_MSG = "connect timeout";
    /**
     * Gzip解码错误
     */
    public static final String ERROR_GZIP_MSG = "gzip fail";
    /**
     * 返回Header错误
     */
    public static final String ERROR_HEADER_MSG = "response header error";
    /**
     * 未知状态码
     */
    public static final String ERROR_STATUS_UNKNOWN_MSG = "status unknow error";
    /**
     * 解析器错误
     */
    public static final String ERROR_STATUS_PARSE_MSG = "status parse error";
    /**
     * 304状态码
     */
    public static final String ERROR_STATUS_304_MSG = "status 304 error";
    /**
     * 4XX状态吗
     */
    public static final String ERROR_STATUS_4XX_MSG = "status 4xx error";
    /**
     * 481状态码
     */
    public static final String ERROR_STATUS_481_MSG = "status 481 error";
    /**
     * 5XX状态码
     */
    public static final String ERROR_STATUS_5XX_MSG = "status 5xx error";
    /**
     * 返回中包含wml
     */
    public static final String ERROR_WML_MSG = "wml error";
    /**
     * chunk解码错误
     */
    public static final String ERROR_CHUNKED_MSG = "chunked error";
    /**
     * 重定向次数超了
     */
    public static final String ERROR_LOCATION_MAX_MSG = "location max";
    /**
     * 接收数据超时
     */
    public static final String ERROR_RECV_TIMEOUT_MSG = "recv timeout";
    /**
     * 接收数据错误
     */
    public static final String ERROR_RECV_BODY_MSG = "recv body error";
    /**
     * 文件写入错误
     */
    public static final String ERROR_FILE_WRITE_MSG = "file write error";
    /*************************请求选项****************************/
    //请求选项TAG
    /**
     * 可修复
     */
    public static final String FIXED_TAG = "fixed";
    /**
     * 多出来的
     */
    public static final String MORE_TAG = "more";
    /**
     * code键值
     */
    public static final String KEY_CODE = "code";
    /**
     * 协议层 - 开启缓存
     */
    public static final int OPTION_CACHE_ENABLED = 1;
    /**
     * 协议层 - 开启代理
     */
    public static final int OPTION_PROXY_ENABLED = 2;
    /**
     * 协议层 - 开启日志服务
     */
    public static final int OPTION_LOG_ENABLED = 4;
    /**
     * 协议层 - 开启通信细节服务和ping、traceroute服务
     */
    public static final int OPTION_STATS_ENABLED = 4;
    /**
     * 协议层 - 开启HTTPS
     */
    public static final int OPTION_HTTPS_ENABLED = 1;
    /**
     * 协议层 - 开启Gzip
     */
    public static final int OPTION_GZIP_ENABLED = 2;
    /**
     * 协议层 - 开启重试
     */
    public static final int OPTION_RETRY_ENABLED = 1;
    /**
     * ping功能 - 开启ping
     */
    public static final int OPTION_PING_ENABLED = 3;
    /**
     * 协议层 - 开启DNS层
     */
    public static final int OPTION_DNS_ENABLED = 2;
    /**
     * 协议层 - 开启Traceroute服务
     */
    public static final int OPTION_TRACE_ENABLED = 3;
    /**
     * 协议层 - 最大重试次数
     */
    public static final int OPTION_RETRY_LIMIT = 5;
    /**
     * 协议层 - 资源限制表
     */
    public static final int OPTION_READ_LIMIT = 6;
    /**
     * 协议层 - URL体大小限制
     */
    public static final int OPTION_BODY_LIMIT = 7;
    /**
     * 协议层 - 返回Header总量限制
     */
    public static final int OPTION_HEADER_LIMIT = 8;
    /**
     * 协议层 - 最大重定向次数
     */
    public static final int OPTION_REDIRECT_LIMIT = 9;
    /**
     * 协议层 - Chunk大小限制
     */
    public static final int OPTION_CHUNK_SIZE = 10;
    /**
     * 协议层 - IO大小
     */
    public static final int OPTION_BUFFER_SIZE = 11;
    /**
     * 协议层 - 超时设定
     */
    public static final int OPTION_TIMEOUT = 5;
    /**
     * 协议层 - 连接超时
     */
    public static final int OPTION_CONNECT_LIMIT = 6;
    /**
     * 协议层 - URL体大小限制
     */
    public static final int OPTION_SIZE_LIMIT = 7;

    /*************************协议层默认配置****************************/

    public static final int PING_ERROR_CODE = -1;

    /*************************协议层默认配置****************************/
    /**
     * 请求使用的协议为http
     */
    public static final int PROTO_HTTP = 8;
    /**
     * 请求使用的协议为https
     */
    public static final int PROTO_HTTPS = 9;
    /**
     * 请求使用的协议为Quic
     */
    public static final int PROTO_QUIC = 10;
    /**
     * 请求使用的协议为SOCKS
     */
    public static final int PROTO_SOCKS = 11;
    /**
     * 请求使用的协议为RTSP
     */
    public static final int PROTO_RTSP = 12;
    /**
     * 请求使用的协议为FTP
     */
    public static final int PROTO_FTP = 13;
    /**
     * User-Agent
     */
    public static final String USER_AGENT = "User-Agent";
    /**
     * Date
     */
    public static final String DATE_HEADER = "Date";
    /**
     * request - content type
     */
    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * request - Accept
     */
    public static final String ACCEPT = "Accept";

    /**
     * request - Accept-Encoding
     */
    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    /**
     * 当前为TCP
     */
    public static final int PROTO_TCP = 4;
    /**
     * 当前为UDP
     */
    public static final int PROTO_UDP = 5;
    /**
     * 当前为ICMP
     */
    public static final int PROTO_ICMP = 6;
    /**
     * 当前为DNS
     */
    public static final int PROTO_DNS = 7;

    /**
     * Held as a dotted-quad IPv4 string, so it must be parsed, for example with
     * InetAddress.getByName, before being used as an address.
     */
    public static final String TEST_IP_PRIMARY = "10.0.0.200";

    /**
     * Same string form as TEST_IP_PRIMARY and equally needs parsing before use.
     */
    public static final String TEST_IP_SECONDARY = "10.0.0.172";

    /**
     * These three keys are camelCase, unlike snake_case keys such as KEY_ERROR_DETAIL; lookups are
     * case-sensitive, so writers and readers must use these exact spellings.
     */
    public static final String KEY_LOCAL_IP = "localIP";
    public static final String KEY_LOCAL_DNS = "localDNS";
    public static final String KEY_LOCAL_GATEWAY = "localGateway";

    /**
     * String type tags in lower case; they are separate from the integer ids OPTION_PING_ENABLED
     * and OPTION_TRACE_ENABLED, which both have the value 3.
     */
    public static final String TYPE_PING = "ping";
    public static final String TYPE_TRACEROUTE = "traceroute";

    /**
     * 默认模式
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * 备用mode - 0
     */
    public static final int MODE_ALT_0 = 0;
    /**
     * 已过时
     */
    @Deprecated
    public static final int MODE_DEPRECATED_ONE = 1;
    /**
     * 备用mode - 1
     */
    public static final int MODE_ALT_1 = 1;
    /**
     * 备用mode - 2
     */
    public static final int MODE_ALT_2 = 2;
    /**
     * 已过时
     */
    @Deprecated
    public static final int MODE_DEPRECATED_THREE = 3;
    /**
     * 备用mode - 3
     */
    public static final int MODE_ALT_3 = 3;

    /**
     * ping状态: 空闲
     */
    public static final int PING_STATE_IDLE = 0;
    /**
     * ping状态: 正在ping
     */
    public static final int PING_STATE_RUNNING = 1;
}
