/*
 * Constant topic strings for log reports, per app, for behavior, feedback, click, static and
 * exception logs, plus the name of the topic field.
 */
package app.upload2;

/**
 * log 相关topic
 */
public class LogTopics {
	public static final String BEHAVIOR_TOPIC = "android.ireader.user.behavior";
	public static final String FEEDBACK_TOPIC = "android.ireader.user.feedback";
	public static final String CLICK_LOG_TOPIC = "click_log_topic";
	public static final String TREADER_BEHAVIOR_TOPIC = "android.treader.user.behavior";
	public static final String STATIC_TOPIC="android.ireader.user.static";
	public static final String TREADER_EXCEPTION_TOPIC = "android.treader.exception";
	public static final String IREADER_EXCEPTION_TOPIC = "android.ireader.exception";

	public static final String TOPIC_FIELD_KEY = "topic";

}
