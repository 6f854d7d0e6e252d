/*
 * Task state: total bytes, progress, URL, file name and path, MD5 and status.
 */
package model;

public class TaskInfo {
    public long totalBytes;
    public int progress;
    public String url = "";
    public String fileName = "";
    public String filePath = "";
    public String md5 = "";
    public String status = "";
}
