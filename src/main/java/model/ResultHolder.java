/*
 * Generic result wrapper carrying a code, paging values (total, offset and limit), retry and error
 * details, and a payload of type T. The STATUS constants give the states values 0 to 6.
 */
package model;

public class ResultHolder<T> extends BaseBean {
    public int code;
    public int total = 0;
    public int offset = 0;
    public int limit = 0;
    public int retryCount = 0;
    public int errorCode = 0;
    public String[] errors;
    public T data = null;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;
    public static final int STATUS_EXPIRED = 5;
    public static final int STATUS_UNKNOWN = 6;
}
