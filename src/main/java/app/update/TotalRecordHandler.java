/*
 * Reads two integers from XML, the text of totalRecord into total and the text of vs into vs. An
 * opening tag empties that element's buffer and sets its flag bits, characters appends and
 * reparses while flags equals exactly that element's value, and the closing tag clears the bits
 * again.
 */
package app.update;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class TotalRecordHandler extends DefaultHandler2 {
	public int total;
	public int vs;
	public int flags;
	/**
	 * The masks are 288 and 256, sharing bit 256, so text counts only while flags equals one of
	 * them exactly.
	 */
	private static final int FLAG_TotalRecord = 1 << 8 | 32;
	private static final int FLAG_Vs = 1 << 8;
	private final StringBuilder totalText = new StringBuilder();
	private final StringBuilder vsText = new StringBuilder();

	public TotalRecordHandler() {
		super();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// The chunks of each element's text are joined before parsing.
		// Non-numeric text throws NumberFormatException.
		if (flags == FLAG_TotalRecord) {
			// Reparsed after every chunk: chunks "1" and "23" set total to 1 and then to 123.
			totalText.append(ch, start, length);
			String str = totalText.toString();
			total = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
		} else if (flags == FLAG_Vs) {
			vsText.append(ch, start, length);
			vs = Integer.parseInt(vsText.toString());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.compareTo("totalRecord") == 0) {
			flags &= ~FLAG_TotalRecord;
		} else if (localName.compareTo("vs") == 0) {
			flags &= ~FLAG_Vs;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.compareTo("totalRecord") == 0) {
			// Emptied so that a repeated totalRecord element does not join its text onto the
			// previous one.
			totalText.setLength(0);
			flags |= FLAG_TotalRecord;
		} else if (localName.compareTo("vs") == 0) {
			vsText.setLength(0);
			flags |= FLAG_Vs;
		}
	}
}
