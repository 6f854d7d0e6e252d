/*
 * Mutable pair of a host name and a port number, with public fields and no validation.
 */
package app.http;

public class HostPort {
    public String host;
    public int port;
}
