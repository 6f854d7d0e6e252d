package app.httpserver;

/** A connection that can tell whether its client is gone. */
public interface BaseResult2 {
	boolean isClosed();
}
