/*
 * Contract for a server route: accepts inspects the raw request target, and handle writes the
 * response once accepts has returned true.
 */
package app.httpserver;

public interface RequestHandler {
	void handle(String requestName, HttpExchange exchange) throws Exception;

	boolean accepts(String target);
}
