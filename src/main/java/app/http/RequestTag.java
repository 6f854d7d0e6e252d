/*
 * Holds a status and a request id as plain public fields.
 */
package app.http;

public class RequestTag {
    public int status;
    public int requestId;
}
