/*
 * Dated report record carrying read data and a user id. The report type and read count are filled
 * in afterwards through setters.
 */
package app.report;

import java.util.Date;

/**
 * 新增上报的 model
 */

public class ReadRecord extends TimedRecord {
    public String readData; // 阅读数据
    public String uid; // 用户id
    /**
     * Both this field and readCount stay 0 until their setters are called.
     */
    public int reportType;
    public int readCount;

    public ReadRecord(Date date, String readData, String uid) {
        super(date);
        this.readData = readData;
        this.uid = uid;
    }


    public String getReadData() {
        return readData;
    }

    public int getReportType() {
        return reportType;
    }

    public String getUid() {
        return uid;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setReportType(int type) {
        this.reportType = type;
    }
}
