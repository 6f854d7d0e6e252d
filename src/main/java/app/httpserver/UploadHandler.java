/*
 * Receives a book file posted as multipart form data to a target containing "?action=addBook",
 * stores it in the book directory and imports it into the library. handle reads the Content-Length
 * header and consumes the part headers through the request's line reader. It takes the file name
 * from the second Content-Disposition line, then copies the remaining file bytes from the socket
 * input into a ".tmp" file. When exactly the expected byte count arrives, the file is renamed,
 * imported and answered with a 200 JSON body; otherwise a 500 JSON body reports a length error.
 */
package app.httpserver;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.book.FileItem;
import app.filebrowser.BookImporter;
import document.wps.WpsHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class UploadHandler implements RequestHandler {

	public static final String EVENT_CATEGORY = "FileUploadHandler";
	/**
	 * Analyzes the saved file as a book item, then posts a message with what 213 and the item's
	 * title through APP.sendMessage.
	 */
	private void importFile(String path) {
		BookImporter bookImporter = new BookImporter();
		FileItem item = new FileItem(new File(path));
		item.initialized = true;
		bookImporter.analyzeItem(item, true, false);

		Message msg = new Message();
		msg.what = 213;
		msg.obj = item.title;
		APP.sendMessage(msg);
	}

	@Override
	public boolean accepts(String target) {
		return target.contains("?action=addBook");
	}

	@Override
	public void handle(String requestName, HttpExchange exchange)
			throws Exception {

		int contentLength = 0;

		// The header map is case-sensitive, so entries are scanned with equalsIgnoreCase. Without
		// the header, contentLength stays 0, and a non-numeric value throws NumberFormatException.
		for (Map.Entry<String, String> item : exchange.getHeaders2().getEntries()) {
			if (item.getKey().equalsIgnoreCase("Content-Length")) {
				contentLength = Integer.parseInt(item.getValue());
			}
		}

		ArrayList<String> requestLines = new ArrayList<String>();
		// This is the same reader that consumed the request headers, so reading resumes at the
		// body.
		Reader reader = exchange.getHeaders();

		ByteArrayOutputStream bais = new ByteArrayOutputStream();

		boolean endOfLine = false;
		boolean readOver = false;
		String lastTmp = "";
		int count = 0;
		// read the multipart headers up to the blank line after Content-Type
		while (!readOver) {
			// Collects each non-empty CRLF-terminated line. count tracks every character consumed,
			// to be subtracted from the body length later. The loop stops at the first empty line
			// that follows a line starting with "Content-Type", or at end of stream.
			int c = reader.read();
			if (c == -1)
				break;
			count++;
			bais.write((byte) c);
			if (c == '\r') {
				endOfLine = true;
			} else if (c == '\n' && endOfLine) {
				byte bytes[] = bais.toByteArray();
				bais = new ByteArrayOutputStream();
				String line2 = new String(bytes);
				String tmp2 = line2.substring(0, line2.length() - 2);
				if (!TextUtils.isEmpty(tmp2)) {
					LOG.E("dalongTest", "tmp2:" + tmp2);
					requestLines.add(tmp2);
				} else if (!TextUtils.isEmpty(lastTmp)
						&& lastTmp.startsWith("Content-Type")) {
					readOver = true;
				}
				LOG.I("dalongTest", "lastTmp:" + tmp2);
				lastTmp = tmp2;
				endOfLine = false;
			} else {
				endOfLine = false;
			}

			if (readOver) {
				break;
			}
		}
		String name = "";
		boolean isRet = false;
		// The first Content-Disposition line is skipped and the second supplies the filename. With
		// fewer than two such lines, name stays empty and the substring below throws.
		for (int i = 0; i < requestLines.size(); i++) {
			String tmp = requestLines.get(i);
			if (tmp.startsWith("Content-Disposition")) {
				if (!isRet) {
					isRet = true;
				} else {
					name = requestLines.get(i);
					break;
				}
			}
		}
		String fileStr = "filename=\"";
		// Takes the text from just after filename=" up to the final quote. For example,
		// filename="C:\books\a.epub" yields C:\books\a.epub, and the next step reduces it to
		// a.epub.
		name = name.substring(name.indexOf(fileStr) + fileStr.length(),
				name.length() - 1);
		// keep only the last path component of the client-supplied name
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);

		LOG.I("dalongTest", "upload fileName:" + name);

		String writeTo = PATH.getBookDir() + name;
		int maxReadBytes = 10 * 1024;
		byte[] bytes = new byte[maxReadBytes];
		// Rebuilds the bytes that follow the file data: the boundary line, the "Upload" submit
		// part and the closing boundary with "--". length1 also adds the CRLF that precedes them.
		String line1 = requestLines.get(0)
				+ "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\n"
				+ "Submit Query\r\n" + requestLines.get(0) + "--";
		int length1 = line1.getBytes().length
				+ "\r\n".getBytes().length;
		// file bytes left: body minus the part headers already read and the trailing submit part
		int l2 = contentLength - count - length1;
		// Example: Content-Length 10000 with 200 header characters and a 100-byte trailer leaves
		// l2 = 9700 file bytes, so the first buffer holds 9700 bytes. A negative l2 throws here
		// when the buffer is allocated.
		if (bytes.length > l2) {
			bytes = new byte[l2];
		}
		// A leftover temp file of the same name is removed before writing.
		File tmpfile = new File(writeTo + ".tmp");
		if(tmpfile.exists()){
			tmpfile.delete();
		}
		BufferedInputStream bis = new BufferedInputStream(
				exchange.getInput());
		OutputStream bos = new FileOutputStream(writeTo + ".tmp");
		int bytesRead = 0;
		int totalRead = 0;

		// Each pass resizes the buffer to at most 10240 bytes and never more than what remains, so
		// no trailer bytes reach the file. End of stream ends the loop early with totalRead below
		// l2.
		while ((bytesRead = bis.read(bytes, 0, bytes.length)) != -1) {
			totalRead = totalRead + bytesRead;
			bos.write(bytes, 0, bytesRead);
			if (totalRead >= l2) {
				break;
			} else {
				if ((l2 - totalRead) > maxReadBytes) {
					bytes = new byte[maxReadBytes];
				} else {
					bytes = new byte[l2 - totalRead];
				}
			}
		}
		try {
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String resString = "";
		String value = "";
		// Only an exact byte count counts as success; a short body leaves the .tmp file in place
		// and answers with code 1.
		if (totalRead == l2) {
			FILE.rename(writeTo + ".tmp", writeTo);
			importFile(writeTo);


			LOG.I("dalongTest", "upload success");
			resString += "HTTP/1.1 200 OK\r\n";
			resString += "Accept-Ranges:none\r\n";
			resString += "Connection:close\r\n";
			JSONObject jsonObject = null;

			resString += "Content-Type:application/json\r\n";
			resString += "Server: liteserver 1.0\r\n";
			resString += "Accept-Ranges:none\r\n";

			try {

				jsonObject = new JSONObject();
				jsonObject.put("code", 0);
				jsonObject.put("msg", "upload success");
				value = jsonObject.toString();

			} catch (Exception e) {

			}
			resString += "Content-Length:" + value.getBytes().length + "\r\n";
			resString += "\r\n";
			resString += value;
			// Records an analytics event chosen by file extension; office formats are checked
			// through WpsHelper, and any other extension is counted as "others".
			if (name.endsWith(".pdf")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_pdf", null);
			} else if (name.endsWith(".epub")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_epub", null);
			} else if (name.endsWith(".txt")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_txt", null);
			} else if (name.endsWith(".chm")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_chm", null);
			} else if (name.endsWith(".umd")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_umd", null);
			} else if (name.endsWith(".mobi")) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_mobi", null);
			} else if (WpsHelper.isOfficeFile(name)) {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_office", null);
			} else {
				BEvent.gaEvent(EVENT_CATEGORY, "button_press",
						"load_wifi_others", null);
			}

		} else {
			LOG.I("dalongTest", "upload failed");

			JSONObject jsonObject = null;
			resString += "HTTP/1.1 500 error\r\n";
			resString += "Accept-Ranges:none\r\n";
			resString += "Connection:close\r\n";

			resString += "Server: liteserver 1.0\r\n";
			resString += "Content-Type:application/json\r\n";
			resString += "Accept-Ranges:none\r\n";

			try {

				jsonObject = new JSONObject();
				jsonObject.put("code", 1);
				jsonObject.put("msg", "length error");
				value = jsonObject.toString();

			} catch (Exception e) {

			}
			resString += "Content-Length:" + value.getBytes().length + "\r\n";

			resString += "\r\n";
			resString += value;

		}

		try {
			LOG.I("dalongTest", "response:" + resString);
			// The response is written without a flush; HttpServer closes the socket after the
			// handler returns.
			exchange.getOutput().write(resString.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
