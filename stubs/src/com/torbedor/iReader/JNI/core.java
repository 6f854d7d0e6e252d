// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI;

import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.Book_Property;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The book model of the engine: it reads a book (TXT, HTML, EPUB text, or an online book whose
 * chapters arrive as plain files), splits it into chapters, lays each chapter out into pages for
 * the view size and font, and keeps the reading place as a chapter index and a character offset.
 * Positions are strings "chapter,block,offset" (see {@link Positon}); the block is always 0.
 *
 * Plain forms read here: an online book file (.ebk3) is a UTF-8 properties text with the keys
 * bookId, name, author and chapters (the count); each chapter file is UTF-8 text whose first line
 * is the chapter title. Merged chapters are kept beside the book in "<book file>.chaps/<index>".
 */
public class core {
    public static final Pattern CHAPTER_LINE = Pattern.compile(
            "^[ \\t\\u3000]*(第[0-9０-９零〇一二三四五六七八九十百千万两]+[章回节卷集部篇][^\\n]{0,30}|(?i:chapter)[ \\t]+[0-9A-Za-z]+\\b[^\\n]{0,50})[ \\t\\u3000]*$",
            Pattern.MULTILINE);

    public static class Chapter {
        public String title;
        public String text;
        public List<int[]> lines;   // {start, end, 1 if it opens a paragraph}
        public List<Integer> pages; // first line of each page

        public Chapter(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    public String mBookPath;
    public Book_Property mProperty;
    public List<Chapter> mChapters = new ArrayList<>();
    public boolean mOpened;
    public int mChap;
    public int mPage;
    public int mWidth;
    public int mHeight;
    public float mFontSize = 42f;
    public float mLineSpace = 0.4f;
    public float mSectSpace = 0.6f;
    public float mIndent = 2f;
    public int mPadL = 40, mPadT = 30, mPadR = 40, mPadB = 30;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HashMap<Character, Float> mWidths = new HashMap<>();

    // ---- reading a book ----

    public static String ext(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    public static byte[] readBytes(InputStream in) throws java.io.IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int r;
            while ((r = is.read(buf)) > 0) out.write(buf, 0, r);
            return out.toByteArray();
        }
    }

    /** UTF-8 (with or without a BOM, or UTF-16 with a BOM) when the bytes are valid, else GBK. */
    public static String decodeText(byte[] b) {
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) return new String(b, 2, b.length - 2, Charset.forName("UTF-16LE"));
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF) return new String(b, 2, b.length - 2, Charset.forName("UTF-16BE"));
        int off = b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF ? 3 : 0;
        try {
            return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(b, off, b.length - off)).toString();
        } catch (CharacterCodingException e) {
            return new String(b, Charset.forName("GBK"));
        }
    }

    public static String stripTags(String html) {
        String s = html.replaceAll("(?is)<(head|script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h[1-6]|li|tr)>", "\n")
                .replaceAll("<[^>]*>", "");
        s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
        return s.replaceAll("[ \\t\\r]*\\n[\\s]*", "\n").trim();
    }

    /** Splits at chapter heading lines; text before the first heading becomes its own chapter. */
    public static List<Chapter> splitChapters(String text, String bookName) {
        text = text.replace("\r\n", "\n").replace('\r', '\n');
        List<Chapter> list = new ArrayList<>();
        Matcher m = CHAPTER_LINE.matcher(text);
        int last = 0;
        String title = bookName;
        while (m.find()) {
            String part = text.substring(last, m.start());
            if (last > 0 || part.trim().length() > 0) list.add(new Chapter(title, part.trim()));
            title = m.group(1).trim();
            last = m.start();
        }
        list.add(new Chapter(title, text.substring(last).trim()));
        return list;
    }

    public static String nameOf(String path) {
        String n = new File(path).getName();
        return n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    public static String chapDir(String bookPath) { return bookPath + ".chaps"; }

    public static Properties readProps(String path) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            p.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            // an unreadable header gives an empty one
        }
        return p;
    }

    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The EPUB's OPF document and its folder, or null. */
    public static String[] opf(ZipFile zip) throws Exception {
        ZipEntry c = zip.getEntry("META-INF/container.xml");
        String path = null;
        if (c != null) {
            Matcher m = Pattern.compile("full-path=\"([^\"]+)\"").matcher(new String(readBytes(zip.getInputStream(c)), "UTF-8"));
            if (m.find()) path = m.group(1);
        }
        if (path == null || zip.getEntry(path) == null) return null;
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        return new String[]{new String(readBytes(zip.getInputStream(zip.getEntry(path))), "UTF-8"), dir};
    }

    public static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "[^>]*>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Book header values of a file, without reading its text; null when the file is missing. */
    public static Book_Property readProperty(String path) {
        if (path == null || !new File(path).exists()) return null;
        Book_Property p = new Book_Property();
        p.mBookName = nameOf(path);
        String ext = ext(path);
        if (ext.equals("ebk3")) {
            Properties h = readProps(path);
            p.mBookName = h.getProperty("name", p.mBookName);
            p.mAuthor = h.getProperty("author", "");
            p.mBookID = parseInt(h.getProperty("bookId", "0"), 0);
            p.mBookType = 10;
            p.mOnline = true;
        } else if (ext.equals("epub")) {
            p.mBookType = 5;
            try (ZipFile zip = new ZipFile(path)) {
                String[] o = opf(zip);
                if (o != null) {
                    String t = tag(o[0], "title"), a = tag(o[0], "creator"), r = tag(o[0], "rights");
                    if (t != null && t.length() > 0) p.mBookName = t;
                    if (a != null) p.mAuthor = a;
                    if (r != null) p.mCopyright = r;
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            p.mBookType = ext.startsWith("htm") || ext.equals("xhtml") ? 4 : ext.equals("umd") ? 2 : ext.equals("chm") ? 3 : 1;
        }
        return p;
    }

    public static List<Chapter> readChapters(String path, Book_Property p) throws Exception {
        String ext = ext(path);
        List<Chapter> list = new ArrayList<>();
        if (ext.equals("ebk3")) {
            int n = parseInt(readProps(path).getProperty("chapters", "0"), 0);
            for (int i = 0; i < n; i++) list.add(new Chapter("Chapter " + (i + 1), null));
            String[] names = new File(chapDir(path)).list();
            if (names != null) {
                for (String name : names) {
                    int i = parseInt(name, -1);
                    if (i < 0) continue;
                    while (list.size() <= i) list.add(new Chapter("Chapter " + (list.size() + 1), null));
                    loadChapterFile(list.get(i), new File(chapDir(path), name).getPath());
                }
            }
        } else if (ext.equals("epub")) {
            try (ZipFile zip = new ZipFile(path)) {
                String[] o = opf(zip);
                if (o == null) return list;
                HashMap<String, String> hrefs = new HashMap<>();
                Matcher m = Pattern.compile("<(?:\\w+:)?item\\s[^>]*>").matcher(o[0]);
                while (m.find()) {
                    Matcher id = Pattern.compile("\\bid=\"([^\"]+)\"").matcher(m.group());
                    Matcher href = Pattern.compile("\\bhref=\"([^\"]+)\"").matcher(m.group());
                    if (id.find() && href.find()) hrefs.put(id.group(1), href.group(1));
                }
                Matcher s = Pattern.compile("<(?:\\w+:)?itemref\\s[^>]*idref=\"([^\"]+)\"").matcher(o[0]);
                while (s.find()) {
                    String href = hrefs.get(s.group(1));
                    ZipEntry e = href == null ? null : zip.getEntry(o[1] + java.net.URLDecoder.decode(href, "UTF-8"));
                    if (e == null) continue;
                    String html = new String(readBytes(zip.getInputStream(e)), "UTF-8");
                    String text = stripTags(html);
                    if (text.length() == 0) continue;
                    Matcher h = Pattern.compile("(?is)<h[1-3][^>]*>(.*?)</h[1-3]>").matcher(html);
                    String title = h.find() ? stripTags(h.group(1)) : tag(html, "title");
                    list.add(new Chapter(title == null || title.length() == 0 ? "Chapter " + (list.size() + 1) : title, text));
                }
            }
        } else {
            String text = decodeText(readBytes(new FileInputStream(path)));
            if (ext.startsWith("htm") || ext.equals("xhtml")) text = stripTags(text);
            list = splitChapters(text, p.mBookName);
        }
        return list;
    }

    /** A plain chapter file: first line the title, then the text. */
    public static boolean loadChapterFile(Chapter c, String file) {
        try {
            String t = decodeText(readBytes(new FileInputStream(file))).replace("\r\n", "\n");
            int nl = t.indexOf('\n');
            String title = (nl < 0 ? t : t.substring(0, nl)).trim();
            if (title.length() > 0) c.title = title;
            c.text = t.trim();
            c.lines = null;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The chapter index in a chapter file name "<bookId>_<index>.<ext>", or -1. */
    public static int indexOfChapFile(String path) {
        Matcher m = Pattern.compile("_(\\d+)\\.[^.]*$").matcher(new File(path).getName());
        return m.find() ? parseInt(m.group(1), -1) : -1;
    }

    public static boolean copyFile(String from, String to) {
        try {
            new File(to).getParentFile().mkdirs();
            byte[] b = readBytes(new FileInputStream(from));
            try (FileOutputStream out = new FileOutputStream(to)) {
                out.write(b);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- static services ----

    public static String createPosition(int chapIndex, int offset, boolean flag) {
        return new Positon(chapIndex, 0, offset).getPositionString();
    }
    public static int getPositionChapIndex(String position) {
        return Positon.createFromString(position).mChapIndex;
    }
    public static int comparePosition(String a, String b) {
        return Long.compare(Positon.createFromString(a).getPositionLong(), Positon.createFromString(b).getPositionLong());
    }

    /** No simplified/traditional tables here: the text comes back unchanged. */
    public static String convertStrFanJian(String s, int mode) { return s; }

    /** No pinyin table here: the sort key is the lower-cased text. */
    public static String getPinYinStr(String s) { return s == null ? "" : s.toLowerCase(); }

    public static String getFileMD5(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(readBytes(new FileInputStream(path)));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Writes an EPUB's cover image (the first image entry whose name holds "cover") to imgPath. */
    public static boolean extractCover(String bookPath, String imgPath) {
        if (!"epub".equals(ext(bookPath))) return false;
        try (ZipFile zip = new ZipFile(bookPath)) {
            java.util.Enumeration<? extends ZipEntry> en = zip.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                String n = e.getName().toLowerCase();
                if (n.contains("cover") && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
                    new File(imgPath).getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(imgPath)) {
                        out.write(readBytes(zip.getInputStream(e)));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** The wall-clock time in milliseconds (its callers compare it with Date.getTime and take it as System.currentTimeMillis). */
    public static long getTimeStamp() { return System.currentTimeMillis(); }

    public static String sDictPath;
    public static String sMemTime;

    public static void setDictPath(String path) { sDictPath = path; }
    public static void setMemTime(String time) { sMemTime = time; }
    public static void enableHaiWaiEdition() { }

    /** Whether chapter index has been merged into the online book at bookPath. */
    public static boolean hasChap(String bookPath, int index) {
        return bookPath != null && new File(chapDir(bookPath), String.valueOf(index)).exists();
    }

    /** Merges a downloaded chapter file into the book (kept beside it). */
    public static boolean appendChapFile(String bookPath, String chapPath, int bookId, ZLError error) {
        int index = indexOfChapFile(chapPath);
        boolean ok = index >= 0 && bookPath != null && copyFile(chapPath, new File(chapDir(bookPath), String.valueOf(index)).getPath());
        if (error != null) error.code = ok ? 0 : (index < 0 ? 2 : 1);
        return ok;
    }

    public static boolean appendEpubFile(String bookPath, String filePath) {
        return appendChapFile(bookPath, filePath, 0, null);
    }

    // ---- layout ----

    public float charWidth(char ch) {
        Float w = mWidths.get(ch);
        if (w == null) {
            w = mPaint.measureText(String.valueOf(ch));
            if (w <= 0) w = mFontSize * 0.5f;
            mWidths.put(ch, w);
        }
        return w;
    }

    public float textWidth(String t, int s, int e) {
        float w = 0;
        for (int i = s; i < e; i++) w += charWidth(t.charAt(i));
        return w;
    }

    public void resetLayout() {
        mPaint.setTextSize(mFontSize);
        mWidths.clear();
        for (Chapter c : mChapters) c.lines = null;
    }

    public float lineHeight() { return mFontSize * (1 + mLineSpace); }
    public float textTop() { return mPadT + mFontSize * 1.2f; }
    public float textBottom() { return mHeight - mPadB - mFontSize * 1.2f; }

    /** Wraps text into lines {start, end, paragraph start} for the given width. */
    public List<int[]> wrap(String text, float width) {
        List<int[]> lines = new ArrayList<>();
        int n = text.length(), ps = 0;
        while (ps < n) {
            int pe = text.indexOf('\n', ps);
            if (pe < 0) pe = n;
            int s = ps;
            while (s < pe && Character.isWhitespace(text.charAt(s))) s++;
            boolean first = true;
            while (s < pe) {
                float avail = width - (first ? mIndent * mFontSize : 0), x = 0;
                int i = s, lastSpace = -1;
                while (i < pe) {
                    char ch = text.charAt(i);
                    float cw = charWidth(ch);
                    if (x + cw > avail && i > s) break;
                    if (ch == ' ') lastSpace = i;
                    x += cw;
                    i++;
                }
                int e = i < pe && lastSpace > s && text.charAt(i) != ' ' ? lastSpace + 1 : i;
                lines.add(new int[]{s, e, first ? 1 : 0});
                s = e;
                while (s < pe && text.charAt(s) == ' ') s++;
                first = false;
            }
            ps = pe + 1;
        }
        return lines;
    }

    public Chapter layout(int index) {
        Chapter c = mChapters.get(index);
        if (c.lines != null) return c;
        mPaint.setTextSize(mFontSize);
        c.lines = c.text == null ? new ArrayList<int[]>() : wrap(c.text, Math.max(mFontSize, mWidth - mPadL - mPadR));
        c.pages = new ArrayList<>();
        c.pages.add(0);
        float avail = Math.max(lineHeight(), textBottom() - textTop()), y = 0;
        for (int i = 0; i < c.lines.size(); i++) {
            float h = lineHeight() + (c.lines.get(i)[2] == 1 && y > 0 ? mSectSpace * mFontSize : 0);
            if (y + h > avail && y > 0) {
                c.pages.add(i);
                h = lineHeight();
                y = 0;
            }
            y += h;
        }
        return c;
    }

    public int pageCount(int chap) { return layout(chap).pages.size(); }

    /** First character of a page. */
    public int pageStart(int chap, int page) {
        Chapter c = layout(chap);
        if (page >= c.pages.size()) return c.text == null ? 0 : c.text.length();
        int line = c.pages.get(page);
        return line < c.lines.size() ? c.lines.get(line)[0] : 0;
    }

    public int pageEnd(int chap, int page) {
        Chapter c = layout(chap);
        return page + 1 < c.pages.size() ? pageStart(chap, page + 1) : c.text == null ? 0 : c.text.length();
    }

    public int pageOf(int chap, int offset) {
        Chapter c = layout(chap);
        int p = 0;
        while (p + 1 < c.pages.size() && pageStart(chap, p + 1) <= offset) p++;
        return p;
    }

    public int curOffset() { return mOpened && mChap < mChapters.size() ? pageStart(mChap, mPage) : 0; }

    // ---- what callers ask of a book ----

    public boolean isBookOpened() { return mOpened; }
    public boolean isDividePageFinished() { return true; }
    public boolean isTempChapterCur() { return false; }

    public int getBookPageCount() {
        int n = 0;
        for (int i = 0; i < mChapters.size(); i++) n += pageCount(i);
        return n;
    }

    /** The current page counted from the start of the book. */
    public int getPageIndexCur() {
        int n = 0;
        for (int i = 0; i < mChap && i < mChapters.size(); i++) n += pageCount(i);
        return n + mPage;
    }

    public float getPositionPercent() {
        if (!mOpened || mChapters.isEmpty()) return 0f;
        Chapter c = mChapters.get(mChap);
        float in = c.text == null || c.text.length() == 0 ? 0f : (float) curOffset() / c.text.length();
        return (mChap + in) / mChapters.size();
    }

    public String getChapterNameCur() {
        return mOpened && mChap < mChapters.size() ? mChapters.get(mChap).title : "";
    }

    public String getChapterNameByPageIndex(int page) {
        for (int i = 0; i < mChapters.size(); i++) {
            int n = pageCount(i);
            if (page < n) return mChapters.get(i).title;
            page -= n;
        }
        return "";
    }

    public String getChapterNameByPercent(float percent) {
        if (mChapters.isEmpty()) return "";
        int i = Math.max(0, Math.min(mChapters.size() - 1, (int) (percent * mChapters.size())));
        return mChapters.get(i).title;
    }

    public ChapterItem getCatalogItemCur() { return mOpened ? getCatalogItemByPositon(mChap) : null; }

    public ChapterItem getCatalogItemByPositon(int index) {
        if (index < 0 || index >= mChapters.size()) return null;
        ChapterItem item = new ChapterItem(mChapters.get(index).title, index);
        item.mMissing = mChapters.get(index).text == null;
        item.mPosition = createPosition(index, 0, false);
        return item;
    }

    public void setEnableLanguageDetect(boolean enable) { }

    /** A resource of the open book (an EPUB entry), or a file. */
    public InputStream createResStream(String path) throws java.io.IOException {
        try {
            if (mBookPath != null && "epub".equals(ext(mBookPath)) && path != null) {
                try (ZipFile zip = new ZipFile(mBookPath)) {
                    ZipEntry e = zip.getEntry(path.startsWith("/") ? path.substring(1) : path);
                    if (e != null) return new java.io.ByteArrayInputStream(readBytes(zip.getInputStream(e)));
                }
            }
            return path != null && new File(path).isFile() ? new FileInputStream(path) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void onSurfaceChange(int w, int h) { }
    public void drawPage(Canvas canvas) { }
}
