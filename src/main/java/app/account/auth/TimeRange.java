/*
 * Serializable pair of start and end timestamps for a single time span.
 */
package app.account.auth;

import java.io.Serializable;

/**
 * 时间段
 */
public class TimeRange implements Serializable {

    public static final long serialVersionUID = -5792094570740211590L;

    /// 起始时间
    public long startTime;
    /// 结束时间
    public long endTime;
}
