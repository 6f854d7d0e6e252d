/*
 * Carries one client connection between HttpServer and the request handlers: the socket, its
 * streams, the line reader that consumed the request headers, and the parsed request headers.
 * HttpServer fills it through the setters before any handler runs. Handlers then read it through
 * the getters and write their response to the output stream.
 */
package app.httpserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import reader.LineReader;

public class HttpExchange implements BaseResult2 {
	public HttpHeaders headers;
	public RequestParams params;
	public HttpHeaders responseHeaders;
	public InputStream input;
	public OutputStream output;
	public LineReader requestReader;
	public Socket socket;

	public HttpExchange() {
	}

	/**
	 * Returns the reader that already consumed the request line and headers, so a handler reading
	 * from it continues with the body.
	 */
	public LineReader getHeaders() {
		return requestReader;
	}

	/**
	 * Closes the input, the output and the socket in that order; an IOException from one of them
	 * skips the rest and is only printed.
	 */
	public void close() {
		try {
			if (this.input != null)
				this.input.close();
			if (this.output != null)
				this.output.close();
			if (this.socket != null)
				this.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setResponseHeaders(HttpHeaders headers) {
		this.responseHeaders = headers;
	}

	public Socket getSocket() {
		return socket;
	}

	public RequestParams getParams() {
		return params;
	}

	public HttpHeaders getRequestReader() {
		return responseHeaders;
	}

	public OutputStream getOutput() {
		return output;
	}

	@Override
	public boolean isClosed() {
		return isDisconnected();
	}

	/**
	 * True when there is no socket, or when the socket is not connected, is closed, or has either
	 * direction shut down.
	 */
	public boolean isDisconnected() {
		if ((socket == null)) {
			return true;
		} else {
			return !(socket.isConnected() && !socket.isClosed()
					&& !socket.isInputShutdown() && !socket.isOutputShutdown());
		}
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public HttpHeaders getHeaders2() {
		return headers;
	}

	public InputStream getInput() {
		return input;
	}

	public void setRequestReader(LineReader reader) {
		this.requestReader = reader;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public void setHeaders(HttpHeaders headers) {
		this.headers = headers;
	}

	public void setInput(InputStream input) {
		this.input = input;
	}

	public void setOutput(OutputStream output) {
		this.output = output;
	}

}
