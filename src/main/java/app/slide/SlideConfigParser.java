/*
 * Parses side-menu XML with a SAX handler into a list of SlideLine, each holding Slide entries,
 * which in turn hold PluginInfo entries. The anonymous handler keeps the line, slide and plugin
 * currently open. Start tags create them and end tags attach each one to its parent, so children
 * are added to a parent that is itself attached only when it closes. Banner attributes of the
 * resources tag are kept as fields for callers to read after parse.
 */
package app.slide;

import com.torbedor.iReader.app.URL;

import app.util3.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Single-use SAX reader. Each parse call replaces slideLines, and banner fields persist from the
 * last resources tag seen.
 */
public class SlideConfigParser implements Serializable {

    public static final long serialVersionUID = 7835803744671770999L;

    public static final String TAG_SLIDE_LINE = "SlideLine";
    public static final String TAG_SLIDE = "Slide";
    public static final String TAG_PLUGIN = "Plugin";

    public static final String TAG_RESOURCES = "resources";
    public static final String ATTR_BANNER_URL = "bannerUrl";
    public static final String ATTR_BANNER = "banner";

    /**
     * Bits OR'ed into parseState while inside the matching element and cleared at its end: 1 for
     * line, 2 for slide, 4 for plugin.
     */
    public static final int FLAG_LINE = 0x1;
    public static final int FLAG_SLIDE = 0x1 << 1;
    public static final int FLAG_PLUGIN = 0x1 << 2;

    public static final String ATTR_SLIDE_NAME = "SlideName";
    public static final String ATTR_SLIDE_ICON_NAME = "SlideIconName";
    public static final String ATTR_SLIDE_ICON_URL = "SlideIconUrl";

    public static final String ATTR_SLIDE_URL = "SlideURL";
    public static final String ATTR_SLIDE_INTRODUCE = "SlideIntroduce";

    public static final String ATTR_ID = "id";

    public String bannerUrl = "";
    public String banner = "";
    public ArrayList<SlideLine> slideLines;// 配置清单

    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * Slide列表是否为空
     */
    public boolean isSlideLinesEmpty() {
        return null == slideLines || slideLines.isEmpty();
    }

    public String getBanner() {
        return banner;
    }

    public ArrayList<SlideLine> getSlideLines() {
        return slideLines;
    }

    public boolean parse(InputStream in) {
        boolean success = false;
        // The list is reset before the null check, so a null stream leaves getSlideLines returning
        // an empty list, not the previous one.
        slideLines = new ArrayList<SlideLine>();
        if (in == null) {
            return false;
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // Turning off external entities keeps the parser from fetching outside resources
                // named in the XML; a factory that rejects these features keeps its defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // 解析器不支持这些特性时保持默认设置
            }
            SAXParser parser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                private Slide currentSlide;
                private SlideLine currentSlideLine;
                private int parseState;
                private PluginInfo currentPlugin;

                public void startDocument() throws SAXException {
                }

                public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, name, attributes);
                    if (localName.compareTo(TAG_RESOURCES) == 0) {
                        // getValue returns null for an absent attribute, so a resources tag with
                        // only banner sets bannerUrl to null.
                        if (attributes.getLength() > 0) {
                            banner = attributes.getValue(ATTR_BANNER);
                            bannerUrl = attributes.getValue(ATTR_BANNER_URL);
                        }
                    } else if (localName.compareTo(TAG_SLIDE_LINE) == 0) {
                        // Starting a line clears the state bits and drops the previous slide and
                        // plugin, so later tags cannot attach to the last line's entries.
                        parseState = 0;
                        parseState |= FLAG_LINE;
                        currentSlideLine = new SlideLine();

                        currentSlide = null;
                        currentPlugin = null;
                    } else if (localName.compareTo(TAG_SLIDE) == 0) {
                        parseState |= FLAG_SLIDE;
                        // Argument order matches the six-argument Slide constructor: name, icon
                        // name, icon URL, URL, introduction, id.
                        currentSlide = new Slide(attributes.getValue(ATTR_SLIDE_NAME)
                                , attributes.getValue(ATTR_SLIDE_ICON_NAME)
                                , attributes.getValue(ATTR_SLIDE_ICON_URL)
                                , attributes.getValue(ATTR_SLIDE_URL)
                                , attributes.getValue(ATTR_SLIDE_INTRODUCE)
                                , attributes.getValue(ATTR_ID));
                    } else if (localName.compareTo(TAG_PLUGIN) == 0) {
                        parseState |= FLAG_PLUGIN;
                        String hideStr = attributes.getValue("hide");
                        currentPlugin = new PluginInfo();
                        currentPlugin.pluginVersion = attributes.getValue("pluginVersion");
                        currentPlugin.pluginUrl = URL.appendAllParams(attributes.getValue("pluginURL"));
                        currentPlugin.pluginShowName = attributes.getValue("pluginShowName");
                        currentPlugin.pluginName = attributes.getValue("pluginName");
                        currentPlugin.pluginCrc = attributes.getValue("pluginCRC");
                        currentPlugin.iconUrl = attributes.getValue("iconURL");
                        currentPlugin.applyVersion = attributes.getValue("applyVersion");
                        // A blank hide attribute means 0; a value such as "1" parses to 1, while a
                        // non-number throws and makes the whole parse return false.
                        currentPlugin.hide = StringUtils.isBlank(hideStr) ? 0 : Integer.parseInt(hideStr);
                        currentPlugin.id = attributes.getValue("id");
                        // A Plugin must sit within a Slide: before any Slide in the line,
                        // currentSlide is null, and the exception ends the parse with false.
                        currentSlide.type = Slide.TYPE_PLUGIN;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String name) throws SAXException {
                    super.endElement(uri, localName, name);

                    if (localName.compareTo(TAG_SLIDE_LINE) == 0) {
                        parseState &= ~FLAG_LINE;
                        // A line is added when it closes, even if it has no slides.
                        slideLines.add(currentSlideLine);
                    } else if (localName.compareTo(TAG_SLIDE) == 0) {
                        parseState &= ~FLAG_SLIDE;
                        // A slide outside any line is dropped; a slide inside a line is added to
                        // it when the slide closes.
                        if (null != currentSlideLine)
                            currentSlideLine.addSlide(currentSlide);
                    } else if (localName.compareTo(TAG_PLUGIN) == 0) {
                        parseState &= ~FLAG_PLUGIN;
                        if (null != currentSlide)
                            currentSlide.addPlugin(currentPlugin);
                    }

                }
            };
            parser.parse(in, handler);
            // Success needs at least one closed SlideLine; well-formed XML with none still returns
            // false.
            success = !slideLines.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            // The caller's stream is closed here on every path, so it cannot be reused after
            // parse.
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }


}
