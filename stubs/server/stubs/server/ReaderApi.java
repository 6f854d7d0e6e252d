package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): what the reader and the shelf ask for. An online
 * book arrives in the plain forms the engine stand-in reads: the book header (/r/download?type=3) is
 * a UTF-8 properties text (bookId, name, author, chapters); each chapter file is UTF-8 text whose first
 * line is the chapter title. The chapter order answer (order.php getOrderTmpInfo, cp 1-based) names
 * the chapter file; a chapter is free below the book's free count or once bought. Also the chapter
 * list and preview text, the shelf recommendation, and the content error reports it keeps.
 */
final class ReaderApi {
    /** Content error reports as sent (book_id, chapter_id, labels, revise_context, ...). */
    static final List<Map<String, String>> corrections = new ArrayList<>();

    private ReaderApi() {
    }

    static void register() {
        BackendServer.route("/r/download", ReaderApi::download);
        BackendServer.route("/r/chapter/*", ReaderApi::chapterFile);
        BackendServer.route("/zyhw/u/p/order.php", ReaderApi::order);
        BackendServer.route("/download/chapter/new", ReaderApi::chapterNew);
        BackendServer.route("/store/book/chapters", ReaderApi::chapters);
        BackendServer.route("/store/book/chapter_content", req -> {
            Store.Chapter c = chapter(req, req.str("book_id", ""), req.num("chapter_id", 1));
            return c == null ? Reply.fail(404, "no such chapter") : c.text;
        });
        BackendServer.route("/store/bookshelf/recommend", ReaderApi::shelfRecommend);
        BackendServer.route("/store/bookshelf/recommend/report", req -> "ok");
        BackendServer.route("/helpcenter/correction/submit", req -> {
            corrections.add(new java.util.LinkedHashMap<>(req.params));
            return null;
        });
        BackendServer.route("/store/book/complete_status", req -> {
            Store.Book b = Store.book(req.str("book_id", ""));
            return b == null ? Reply.fail(404, "no such book") : obj("book_id", b.id, "complete_status", b.complete ? 1 : 0);
        });
        BackendServer.route("/download/chapter/page/aggregation", ReaderApi::feePage);
        BackendServer.route("/download/chapter/page/sub/aggregation", ReaderApi::feePage);
        BackendServer.route("/account/asset/getUserAssetChapterIds", req -> PayApi.signedIn(req, u -> {
            List<Integer> ids = new ArrayList<>();
            for (int key : u.bought) {
                if (key / 10000 == req.num("bookId", 0)) {
                    ids.add(key % 10000);
                }
            }
            return obj("chapterIdList", ids);
        }));
        BackendServer.route("/store/chapter/md5", ReaderApi::chapterMd5);
        BackendServer.route("/store/book/maxDiscountByPortrait", req -> {
            Store.Book b = Store.book(req.str("bookId", ""));
            float least = 1f;
            for (Object[] o : PayApi.BATCH) {
                least = Math.min(least, (Float) o[1]);
            }
            return obj("showBanner", b != null && b.price > 0, "maxDiscount", b != null && b.price > 0 ? least : 1f);
        });
        // Books here carry no DRM: the config (task 9) turns the reader's token check off, and a token asked for
        // anyway is refused; the reader then keeps the answer as the chapter's DRM file and reads on.
        StartupApi.configTasks.put("9", req -> "{\"ebkDRM\":\"N\",\"isUseColdLaunch\":\"Y\"}");
        BackendServer.route("/download/drm/ebkdrm", req -> Reply.fail(100020, "this book carries no DRM"));
    }

    /**
     * The reader's fee page for one chapter (start_chapter_id, 1-based): its fee answer (as PayApi's fee
     * templates), its opening lines as the preview (keyed by the chapter id) and the batch options from it.
     */
    static Object feePage(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        int id = req.num("start_chapter_id", 1);
        Store.Chapter c = b.chapter(id);
        if (c == null) {
            return Reply.fail(100012, "no more chapters");
        }
        Map<String, String> preview = new LinkedHashMap<>();
        preview.put(String.valueOf(id), c.name + "\n" + c.text.substring(0, c.text.indexOf('.') + 1));
        return obj("getChapterFeeTpl", PayApi.fee(req, b, List.of(c)), "preChapterContent", preview,
                "getBatchDiscountPortrait", PayApi.batchOptions(req));
    }

    /** The MD5 of a chapter file as served; reload 1 when the reader holds another (the chapter changed). */
    static Object chapterMd5(Req req) throws Exception {
        Store.Chapter c = chapter(req, req.str("bookId", ""), req.num("chapterId", 1));
        if (c == null) {
            return Reply.fail(404, "no such chapter");
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((c.name + "\n" + c.text + "\n").getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        String held = req.str("chapterMd5", "null"); // "null" while the reader holds none
        return obj("bookId", req.str("bookId", ""), "chapterId", String.valueOf(c.id), "chapterMd5", hex,
                "reload", held.equals("null") || held.equalsIgnoreCase(hex) ? 0 : 1);
    }

    /** Act=getChapterList&dt=xml&bid=: the chapter list as XML (vs version, totalRecord, bs source, cp{id, cn, cs, cv}). */
    static Object chapterListXml(Req req) {
        Store.Book b = Store.book(req.str("bid", ""));
        if (b == null) {
            return Reply.bytes("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><root/>".getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><vs>").append(b.chapters.size())
                .append("</vs><totalRecord>").append(b.chapters.size()).append("</totalRecord><bs>N</bs>");
        for (Store.Chapter c : b.chapters) {
            xml.append("<cp><id>").append(c.id).append("</id><cn>").append(StoreApi.esc(c.name)).append("</cn><cs>0</cs><cv>0</cv></cp>");
        }
        return Reply.bytes("text/xml; charset=utf-8", xml.append("</root>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Store.Chapter chapter(Req req, String bookId, int chapterId) {
        Store.Book b = Store.book(bookId);
        return b == null ? null : b.chapter(chapterId);
    }

    private static boolean free(Req req, Store.Book b, Store.Chapter c) {
        Store.User u = req.user();
        return c.id <= b.freeChapters || c.price <= 0 || u != null && u.bought.contains(b.id * 10000 + c.id);
    }

    /** type=3: the book header file. */
    private static Object download(Req req) {
        Store.Book b = Store.book(req.str("bid", ""));
        if (b == null) {
            return Reply.fail(404, "no such book").status(404);
        }
        String header = "bookId=" + b.id + "\nname=" + b.name + "\nauthor=" + b.author + "\nchapters=" + b.chapters.size() + "\n";
        return Reply.bytes("application/octet-stream", escape(header).getBytes(StandardCharsets.UTF_8));
    }

    /** Properties text is read as ISO-8859-1 with \\u escapes: keep it so for any letter. */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            sb.append(ch < 0x80 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        return sb.toString();
    }

    /** /r/chapter/<bookId>_<chapterId>.chap2: the chapter's title line, then its text. */
    private static Object chapterFile(Req req) {
        String[] ids = req.path.replaceAll(".*/|\\..*", "").split("_");
        Store.Book b = Store.book(ids[0]);
        Store.Chapter c = b == null || ids.length < 2 ? null : chapter(req, ids[0], Integer.parseInt(ids[1]));
        if (c == null) {
            return Reply.fail(404, "no such chapter").status(404);
        }
        if (!free(req, b, c)) {
            return Reply.fail(403, "chapter not bought").status(403);
        }
        return Reply.bytes("text/plain; charset=utf-8", (c.name + "\n" + c.text + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String chapterUrl(Req req, Store.Book b, Store.Chapter c) {
        return req.base() + "/r/chapter/" + b.id + "_" + c.id + ".chap2";
    }

    /** Act=getOrderTmpInfo&bid=&cp= (1-based): the old order answer, outside the envelope. */
    private static Object order(Req req) {
        Store.Book b = Store.book(req.str("bid", ""));
        Store.Chapter c = b == null ? null : b.chapter(req.num("cp", 1));
        if (c == null) {
            return Reply.raw(Reply.GSON.toJson(obj("Result", "fail", "Data", obj())));
        }
        boolean free = free(req, b, c);
        Map<String, Object> charging = obj("FeeType", free ? -1 : 2, "OrderUrl", "", "NextCacheMaxNum", 3,
                "Price", String.valueOf(free ? 0 : c.price), "status", 0);
        Map<String, Object> info = obj("FileId", b.id, "DownloadUrl", chapterUrl(req, b, c), "Ebk3DownloadUrl", "",
                "FileName", b.id + ".ebk3", "FileSize", c.text.length(), "Type", 2, "ChapterId", c.id,
                "FeeUnit", 10, "Version", 1, "getDrmAuth", false);
        return Reply.raw(Reply.GSON.toJson(obj("Result", "ok", "Data", obj("Charging", charging, "DownloadInfo", info,
                "Banch", obj("Url", "")))));
    }

    /** Act=getOneKeyDown&bid=: a book list's "Add to library", the command that downloads the book as the store's add does. */
    static Object oneKeyDown(Req req) {
        Store.Book b = Store.book(req.str("bid", ""));
        Store.Chapter c = b == null ? null : b.chapter(1);
        if (c == null) {
            return Reply.fail(404, "no such book");
        }
        Map<String, Object> info = obj("FileId", b.id, "FileName", b.name + ".ebk3", "DownloadUrl", chapterUrl(req, b, c),
                "Type", free(req, b, c) ? 1 : 0, "ChapterId", c.id, "FeeUnit", StoreApi.feeUnit(b), "FileSize", c.text.length());
        return Reply.raw(Reply.GSON.toJson(obj("command", obj("Data", obj("Charging", obj("FeeType", 0, "OrderUrl", "", "Price", "0"),
                "DownloadInfo", info)))));
    }

    private static Object chapterNew(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        Store.Chapter c = b == null ? null : b.chapter(req.num("chapter_id", 1));
        if (c == null) {
            return Reply.fail(404, "no such chapter");
        }
        return obj("book_type", 0, "chapter_id", c.id, "fee_unit", StoreApi.feeUnit(b), "download_type", free(req, b, c) ? 1 : 0,
                "file_id", b.id, "file_name", b.name + ".ebk3", "file_size", c.text.length(),
                "download_url", chapterUrl(req, b, c));
    }

    private static Object chapters(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        int page = req.num("page", 1), size = req.num("size", 100);
        List<Object> data = list();
        for (Store.Chapter c : Reply.slice(b.chapters, page, size)) {
            data.add(obj("id", c.id, "name", c.name, "word_count", c.words(),
                    "price", c.id <= b.freeChapters ? 0 : c.price));
        }
        return obj("data", data, "page", Reply.page(page, size, b.chapters.size()));
    }

    /** The first book not on the user's shelf, placed third on the shelf. */
    private static Object shelfRecommend(Req req) {
        Store.User u = req.user();
        for (Store.Book b : Store.books.values()) {
            if (u == null || !u.shelf.contains(b.id)) {
                return obj("testId", 1, "testPosition", 3, "bookId", b.id, "bookName", b.name, "author", b.author,
                        "picUrl", FileApi.coverUrl(req, b), "desc", b.intro);
            }
        }
        return null;
    }
}
