/*
 * Base record holding a date and giving it as day text, or as empty text when the date is null.
 */
package app.report;

import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;

/**
 * @Description: 含有日期的记录
 */
public class TimedRecord {
	public Date date; 
	public String getDateText() {
		return date == null ? "" : TaskUtil.formatDay(date);
	}
	
	public TimedRecord(Date date) {
		this.date = date;
	}
}
