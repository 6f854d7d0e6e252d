/*
 * Serves the bundled web page, scripts, styles and images from the app's assets under "wifi/" to
 * browser requests. HttpServer calls accepts with the raw request target and, when it returns
 * true, calls handle. handle strips any query, maps the last path segment to an asset path by its
 * extension, reads the whole asset into memory and writes a 200 response with headers and body to
 * the exchange's output.
 */
package app.httpserver;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class AssetHandler implements RequestHandler {

	@Override
	public boolean accepts(String target) {
		LOG.I("dalongTest", "uri:" + target);
		int index = target.indexOf("?");
		LOG.I("dalongTest", "index:" + index);
		if (index > 0) {
			target = target.substring(0, index);
			if (target.equals("/")) {
				return false;
			}
		}
		LOG.I("dalongTest", "uriSub:" + target);
		return target.endsWith(":10123") || target.endsWith(":10123/")
				|| target.endsWith(".js") || target.endsWith(".html")
				|| target.endsWith(".css") || target.endsWith(".jpg")
				|| target.endsWith(".png") || target.endsWith(".swf")
				|| target.equals("/");
	}

	@Override
	public void handle(String target, HttpExchange exchange) throws Exception {

		try {
			int index = target.indexOf("?");
			LOG.I("dalongTest", "index:" + index);
			if (index > 0) {
				target = target.substring(0, index);
			}
			LOG.I("dalongTest", "indexhander uriSub:" + target);

			OutputStream out = exchange.getOutput();
			String requestedFile = "";
			String name = "";
			// A bare "/" or a target ending in the port 10123 serves the index page.
			if (target.endsWith(":10123") || target.endsWith(":10123/")
					|| target.equals("/")) {
				requestedFile = "wifi/index.html";
				name = "index.html";
			} else {
				int pos = target.lastIndexOf("/");
				name = target.substring(pos + 1);

				// A target ending in "/" gives an empty name, and the method returns without
				// writing any response.
				if (TextUtils.isEmpty(name)) {
					return;
				}

				if (name.endsWith(".css"))
					requestedFile = "wifi/css/" + name;
				else if (name.endsWith(".js") || name.endsWith(".swf")) {
					requestedFile = "wifi/js/" + name;
				} else if (name.endsWith(".html")) {
					requestedFile = "wifi/" + name;
				} else if (name.endsWith(".png") || name.endsWith(".jpg")) {
					requestedFile = "wifi/i/" + name;
				}
			}


			// Any failure from here on, such as a missing asset, is caught below and only printed,
			// so the client gets no response.
			InputStream requestedIn = APP.getAppContext().getAssets()
					.open(requestedFile);
			byte[] b = readAll(requestedIn);
			requestedIn.close();

			PrintStream p = null;
			p = new PrintStream(out);
			p.print("HTTP/1.1 200 OK\r\n");
			p.print("Accept-Ranges:none\r\n");
			p.print("Connection:close\r\n");

			p.print("Content-Length:" + b.length + "\r\n");
			if (name.endsWith(".css")) {
				p.print("Content-Type:text/css\r\n");
			} else if (name.endsWith(".js")) {
				p.print("Content-Type:text/javascript\r\n");
			} else if (name.endsWith(".html")) {
				p.print("Content-Type:text/html\r\n");
			} else if (name.endsWith(".png") || name.endsWith(".jpg")) {
				p.print("Content-Type:image/png\r\n");
			} else if (name.endsWith(".swf")) {
				p.print("Content-Type:application/x-shockwave-flash\r\n");
			} else {
				p.print("Content-Type:text/plain\r\n");
			}
			p.print("Server:liteserver\r\n");
			p.print("\r\n");
			// The stream is neither flushed nor closed here; HttpServer closes the socket after
			// the handler returns.
			p.write(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stream in 1024-byte chunks until read returns zero or less, then returns every
	 * byte read so far; the caller closes the stream.
	 */
	public static byte[] readAll(InputStream is) throws IOException {
		byte[] temp = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		for (;;) {
			int size = is.read(temp);

			if (size <= 0)
				return bos.toByteArray();

			bos.write(temp, 0, size);
		}
	}
}
