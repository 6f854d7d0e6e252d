/*
 * Collects chapter entries from an XML table of contents as a SAX handler. parseFile streams a
 * file through the platform SAX parser with this object as the handler. startElement and
 * endElement set and clear one flag bit each for ul, li, object and param, and level counts the
 * open ul tags. When an object closes while ul, li and object are all set, it is stored in items
 * at the current level, and a param inside it with a Local attribute sets the entry's trimmed
 * localName.
 */
package app.chapter.parser;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ChapterXmlParser extends DefaultHandler2 {
    public ArrayList<ChapterItem> items;
    public ChapterNode currentItem;

    public int level;
    /**
     * Flags are single bits rather than depth counters, so closing an inner ul clears FLAG_UL and
     * FLAG_LI while an outer list is still open; only level nests.
     */
    public int flags; // typeIn token 'ul'
    public static final int FLAG_UL = 0x0001;
    public static final String TAG_UL = "ul";
    // typeIn token 'li'
    public static final int FLAG_LI = 0x0010;
    public static final String TAG_LI = "li";
    // typeIn token 'object'
    public static final int FLAG_OBJECT = 0x0100;
    public static final String TAG_OBJECT = "object";
    public static final int MASK_OBJECT_ITEM = FLAG_LI | FLAG_UL | FLAG_OBJECT;
    // typeIn token 'param'
    public static final int FLAG_PARAM = 0x1000;
    public static final String TAG_PARAM = "param";
    public static final int MASK_PARAM_ITEM = MASK_OBJECT_ITEM | FLAG_PARAM;

    public ChapterXmlParser() {
        // The list is created once here and nothing in this class clears it, so entries from a
        // later parse follow those of an earlier one.
        items = new ArrayList<ChapterItem>();
    }

    @Override
    public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
            throws SAXException, IOException {
        // External entities and DTDs are never loaded
        return new InputSource(new StringReader(""));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Tag names match case-insensitively, so UL and ul are treated alike.
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_UL;
            flags &= ~FLAG_LI;
            level--;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_LI;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            if ((flags & MASK_OBJECT_ITEM) == MASK_OBJECT_ITEM && currentItem != null) {
                // The level is the number of ul tags open at the end tag: an object in ul, li gets
                // 1, and one inside a nested ul gets 2.
                currentItem.mLevel = level;
                items.add(currentItem);
            }
            flags &= ~FLAG_OBJECT;
        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            flags &= ~FLAG_PARAM;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_UL;
            level++;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_LI;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_OBJECT;
            // A node is made only when the object sits inside both an li and a ul, so objects
            // elsewhere are ignored.
            if ((flags & MASK_OBJECT_ITEM) == MASK_OBJECT_ITEM) {
                currentItem = new ChapterNode();
            }
        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            flags |= FLAG_PARAM;
            if ((flags & MASK_PARAM_ITEM) == MASK_PARAM_ITEM) {
                // Only an attribute literally named Local is read, and its value is trimmed when
                // present.
                int idx = attributes.getIndex(null, "Local");
                if (idx != -1) {
                    currentItem.localName = attributes.getValue(null, "Local");
                    currentItem.localName = currentItem.localName == null ? currentItem.localName
                            : currentItem.localName.trim();
                }
            }
        }
    }

    public boolean parseFile(String file, String bookName) {
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream stream = new BufferedInputStream(fis);

            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            SAXParser parser = parserFactory.newSAXParser();

            // The parser calls back into startElement and endElement, which fill items, and true
            // means parsing ended without an exception.
            parser.parse(stream, this);

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any I/O, configuration or parse failure is printed and reported as false, and items
        // keeps any entries stored before the failure.
        return false;
    }

    public ArrayList<ChapterItem> getItems() {
        return this.items;
    }

}
