/*
 * Declares a logging sink with warning and info levels, each taking a tag and a message.
 */
package app.http;

public interface HttpLogger {

    void logWarn(String tag, String msg);
    void logInfo(String tag, String msg);

}
