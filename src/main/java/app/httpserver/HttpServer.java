/*
 * Runs a small HTTP/1.1 server. start spawns a thread that binds the configured port and accepts
 * connections while running is true, handing each socket to a thread pool. Each worker reads the
 * request line and headers, fills an HttpExchange and passes the target to every registered
 * handler whose accepts returns true. When handling throws, a 500 JSON body is built and written.
 * Each connection is then held five seconds and closed. stop clears running, closes the tracked
 * client sockets and closes the server socket, which ends the blocking accept.
 */
package app.httpserver;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reader.LineReader;

import org.json.JSONObject;

public class HttpServer {
	public List<RequestHandler> handlers;
	/**
	 * Cached pool: one thread per concurrent connection, with idle threads reused.
	 */
	public ExecutorService executor = Executors.newCachedThreadPool();
	public ServerConfig config;
	public boolean running;
	/**
	 * Holds every accepted socket so that stop can close the ones still open.
	 */
	public ArrayList<Socket> clientSockets;
	public ServerSocket serverSocket;

	public HttpServer(ServerConfig config) {
		this.config = config;
		handlers = new ArrayList<RequestHandler>();
		clientSockets = new ArrayList<Socket>();
	}

	public static void handleClient(HttpServer server, Socket socket) {
		server.handleRequest(socket);
	}

	private void closeClients() {
		for (int i = 0; i < clientSockets.size(); i++) {
			Socket s = clientSockets.get(i);
			try {
				if (!s.isClosed())
					s.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	public void stop() throws Exception {
		if (!running)
			return;

		running = false;

		closeClients();

		// If listen never created the server socket, stop returns here before shutting down the
		// executor.
		if (serverSocket == null)
			return;

		if (!serverSocket.isClosed()) {
			serverSocket.close();
		}

		serverSocket = null;
		executor.shutdown();
	}

	public void start() {
		running = true;

		Thread thread = new Thread(new Runnable() {
			public void run() {
				listen();
			}
		});
		thread.setName("thread.ireadersendbook.serverlite");
		thread.start();
	}

	public void clearHandlers() {
		handlers.clear();
	}

	public void setConfig(ServerConfig serverConfig) {
		config = serverConfig;
	}

	public void addHandler(RequestHandler handler) {
		handlers.add(handler);
	}

	public void listen() {
		try {
			// Binds the port on all local addresses; a bind failure is only printed, and the
			// listening thread ends.
			InetSocketAddress addr = new InetSocketAddress(config.getPort());

			serverSocket = new ServerSocket( );
			serverSocket.bind(addr);

			// When stop closes the server socket, the blocked accept throws, the catch prints the
			// trace and this thread exits.
			while (running) {
				final Socket socket = serverSocket.accept();
				clientSockets.add(socket);

				// Sets each client's read timeout from the config, 15000 ms by default; a read
				// that stalls longer throws SocketTimeoutException.
				socket.setSoTimeout(config.getTimeout());

				executor.submit(new Runnable() {
					public void run() {
						handleClient(HttpServer.this, socket);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void handleRequest(final Socket socket) {

		HttpExchange exchange = new HttpExchange();
		try {

			InputStream ins = socket.getInputStream();
			LineReader lineReader = new LineReader(ins);
			int c = 0;
			ArrayList<String> requestLines = new ArrayList<String>();

			int[] chars = new int[1];
			String lastChar = "";
			boolean endOfLine = false;
			StringBuilder sb = null;
			// read the request line and headers up to the first empty line
			while (true) {
				// Reads one character at a time. A line ends only when the buffer ends in "\r\n",
				// so a bare "\n" stays inside the current line. Non-empty lines are stored without
				// the CRLF, and the first empty line, or end of stream, ends the header block.
				c = lineReader.read();
				if (c == -1)
					break;

				chars[0] = c;
				lastChar = new String(chars, 0, 1);

				if (sb == null) {
					sb = new StringBuilder();
				}
				sb.append(lastChar);

				if (c == '\n') {
					String cTmp = sb.toString();
					int cTmpLength = cTmp.length();
					if (cTmpLength >= 2) {
						int len = (cTmpLength - 2);
						String lineBreak = cTmp.substring(len);
						if (lineBreak.equals("\r\n")) {
							if (len < 0)
								len = 0;
							String tmp2 = cTmp.substring(0, len);
							if (!TextUtils.isEmpty(tmp2)) {
								requestLines.add(tmp2);
							} else {
								endOfLine = true;
							}
							sb = null;
						}
					}
				}

				if (endOfLine)
					break;
			}

			// With no lines at all, nothing is answered, but the finally block still waits and
			// closes the socket.
			if (requestLines.size() == 0) {
				return;
			}

			HttpHeaders headersRequest = new HttpHeaders();

			exchange.setSocket(socket);
			exchange.setOutput(socket.getOutputStream());
			exchange.setInput(socket.getInputStream());
			exchange.setRequestReader(lineReader);
			exchange.setHeaders(headersRequest);

			// The target is the second space-separated token: "GET /index.html?x=1 HTTP/1.1" gives
			// "/index.html?x=1". A request line without a space throws here.
			String requestName = requestLines.get(0).split(" ")[1];

			for (int i = 1; i < requestLines.size(); i++) {
				String[] headerALL = requestLines.get(i).split(":");
				if (headerALL.length == 2) {
					String key = headerALL[0];
					String value = requestLines.get(i).substring(
							key.length() + 1).trim();
					headersRequest.put(key, value);
				}
			}

			// Every accepting handler runs, in the order it was added, on the same exchange and
			// output.
			for (RequestHandler item : handlers) {
				boolean isAccepts = item.accepts(requestName);
				if (isAccepts) {
					item.handle(requestName, exchange);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Builds a 500 response whose JSON body carries code 2 and "Unknown error", with
			// Content-Length taken from the body's byte count.
			String resString = "";
			String value = "";
			resString += "HTTP/1.1 500 error\r\n";
			resString += "Server: listserver 1.0\r\n";
			resString += "Connection:close\r\n";
			resString += "Accept-Ranges:none\r\n";
			resString += "Content-Type:application/json\r\n";
			JSONObject jsonObject = null;
			try {

				jsonObject = new JSONObject();
				jsonObject.put("code", 2);
				jsonObject.put("msg", "Unknown error");
				value = jsonObject.toString();

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			resString += "Content-Length:" + value.getBytes().length + "\r\n";
			resString += "\r\n";
			resString += value;
			OutputStream outputStream = exchange.getOutput();
			try {
				outputStream.write(resString.getBytes());
				outputStream.flush();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} finally {
			try {
				// Runs after both success and failure: the worker waits five seconds before
				// closing the socket, so its thread stays busy that long for each request.
				Thread.sleep(5000);
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
