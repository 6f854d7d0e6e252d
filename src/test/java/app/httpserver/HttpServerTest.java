package app.httpserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** J06: the Wi-Fi send-book server answers on its configured port and hands each request to the handler that accepts it. */
public class HttpServerTest {

	@Test
	public void requestReachesTheAcceptingHandlerOnTheConfiguredPort() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		ServerConfig config = new ServerConfig();
		config.setPort(port);
		config.setBacklog(port + 1);
		final String[] seen = new String[2];
		HttpServer server = new HttpServer(config);
		server.addHandler(new RequestHandler() {
			public boolean accepts(String target) {
				return target.startsWith("/books");
			}

			public void handle(String requestName, HttpExchange exchange) throws Exception {
				seen[0] = requestName;
				seen[1] = exchange.getHeaders2().get("X-Book");
				OutputStream out = exchange.getOutput();
				out.write("HTTP/1.1 200 OK\r\nContent-Length:2\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		});
		server.start();
		try {
			String answer = null;
			for (int i = 0; i < 50 && answer == null; i++) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					socket.setSoTimeout(3000);
					socket.getOutputStream().write("GET /books?id=7 HTTP/1.1\r\nHost: phone\r\nX-Book: a.txt\r\n\r\n"
							.getBytes(StandardCharsets.UTF_8));
					answer = readUntil(socket.getInputStream(), "ok");
				} catch (java.net.ConnectException notYet) {
					Thread.sleep(100);
				}
			}
			assertTrue(answer, answer.startsWith("HTTP/1.1 200 OK"));
			assertEquals("/books?id=7", seen[0]);
			assertEquals("a.txt", seen[1]);
		} finally {
			server.stop();
		}
	}

	private static String readUntil(InputStream in, String end) throws Exception {
		StringBuilder sb = new StringBuilder();
		int c;
		while (!sb.toString().endsWith(end) && (c = in.read()) != -1) {
			sb.append((char) c);
		}
		return sb.toString();
	}
}
