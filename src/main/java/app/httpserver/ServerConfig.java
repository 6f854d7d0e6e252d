/*
 * Holds server settings as plain fields with getters and setters. HttpServer reads the port to
 * bind and uses timeout, in milliseconds, as each client socket's read timeout.
 */
package app.httpserver;

public class ServerConfig {
	/**
	 * Default read timeout of 15 seconds.
	 */
	public int timeout = 15000;

	public int backlog;

	public int maxThreads;

	public int port;

	public int getTimeout() {
		 return timeout;
	}

	public int getBacklog() {
		 return backlog;
	}

	public int getMaxThreads() {
		 return maxThreads;
	}

	public int getPort() {
		 return port;
	}

	public void setTimeout(int timeout) {
		 this.timeout = timeout;
	}

	public void setBacklog(int backlog) {
		 this.backlog = backlog;
	}

	public void setMaxThreads(int maxThreads) {
		 this.maxThreads = maxThreads;
	}

	public void setPort(int port) {
		 this.port = port;
	}
}
