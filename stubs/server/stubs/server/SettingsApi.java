package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): settings and support - the version check, feedback
 * (kept per user), the font, skin and plugin lists with their files, comics (the store's Comics row and their
 * detail pages, chapter lists and chapters as zips of page images drawn here) and the answers to the
 * network-diagnosis probes.
 */
final class SettingsApi {
    /** The newest build this server offers: its build number (the app's p3), name and notes. */
    static int latestBuild = 391050;
    static String latestName = "8.7.0";
    static List<String> latestNotes = new ArrayList<>(List.of("Faster page turning", "Fixes for comic downloads"));

    /** Comics: id -> {name, author, chapter count, pages per chapter}. */
    static final Map<Integer, Object[]> comics = new LinkedHashMap<>();
    /** Feedback threads by user name ("" = not signed in); images uploaded with them by number. */
    static final Map<String, List<Map<String, Object>>> feedback = new LinkedHashMap<>();
    static final List<byte[]> images = new ArrayList<>();
    static int nextFeedback = 1;

    static {
        comics.put(90001, new Object[]{"Harbour Lights", "Mina Okafor", 3, 4});
        comics.put(90002, new Object[]{"The Clockwork Garden", "Tomas Reyes", 2, 5});
    }

    private SettingsApi() {
    }

    static void register() {
        BackendServer.route("/common/version/update", SettingsApi::versionUpdate);
        // Config task 1: the same newer-build answer, for the automatic check; none while the app is up to date.
        StartupApi.configTasks.put("1", req -> versionUpdate(req) instanceof Map ? Reply.GSON.toJson(versionUpdate(req)) : null);
        BackendServer.route("/apk/*", req -> Reply.bytes("application/vnd.android.package-archive",
                zip(List.of("AndroidManifest.xml"), List.of(latestName.getBytes(StandardCharsets.UTF_8)))));
        // The web pages the About screen, the Mine tab's Help row and the store's Help link open.
        BackendServer.route("/terms", req -> page("Terms of Service", TERMS));
        BackendServer.route("/privacy", req -> page("Privacy Policy", PRIVACY));
        BackendServer.route("/feedback", SettingsApi::helpPage);
        BackendServer.route("/u/p/feedback.php", SettingsApi::helpPage);
        BackendServer.route("/helpcenter/feedback/list", SettingsApi::feedbackList);
        BackendServer.route("/helpcenter/feedback/detail", SettingsApi::feedbackDetail);
        BackendServer.route("/helpcenter/feedback/upload_pic", SettingsApi::uploadPic);
        BackendServer.route("/helpcenter/feedback/submit", SettingsApi::feedbackSubmit);
        BackendServer.route("/helpcenter/feedback/reply", SettingsApi::feedbackReply);
        BackendServer.route("/feedback/pic/*", req -> {
            int n = Integer.parseInt(req.path.replaceAll(".*/", ""));
            return n < images.size() ? Reply.bytes("image/png", images.get(n)) : Reply.fail(404, "no such image").status(404);
        });
        BackendServer.route("/font/*", req -> {
            File f = new File(FONT_DIR, req.path.replaceAll(".*/", ""));
            return f.isFile() ? Reply.bytes("font/ttf", Files.readAllBytes(f.toPath())) : Reply.fail(404, "no such font").status(404);
        });
        BackendServer.route("/skin/*", req -> Reply.bytes("application/zip",
                zip(List.of("skin.txt"), List.of(req.path.getBytes(StandardCharsets.UTF_8)))));
        BackendServer.route("/comic/*", SettingsApi::comicChapterFile);
        // A comic's detail as the reader's opener asks for it (type 2, free); other books keep their handlers.
        for (String path : new String[]{"/store/book/detail_concise", "/store/book/detail_conciseV2"}) {
            BackendServer.Handler detail = BackendServer.find(path);
            BackendServer.route(path, req -> comics.containsKey(req.num("book_id", 0)) ? obj("book_detail", comicDetail(req), "download_info", obj())
                    : detail == null ? Reply.fail(404, "no such book") : detail.handle(req));
        }
        // A comic of the store's Comics row: the row's More, its covers on the detail pages, each comic's detail (type 2).
        BackendServer.Handler section = BackendServer.find("/store/section/books");
        BackendServer.route("/store/section/books", req -> "comics".equals(req.str("section_id"))
                ? obj("data", comicItems(req), "page", Reply.page(1, comics.size(), comics.size())) : section.handle(req));
        BackendServer.Handler covers = BackendServer.find("/store/book/list");
        BackendServer.route("/store/book/list", req -> {
            List<String> ids = List.of(req.str("book_ids", req.str("book_id", "")).split(","));
            List<Object> named = new ArrayList<>(comicItems(req));
            named.removeIf(c -> !ids.contains(((Map<?, ?>) c).get("id")));
            return named.isEmpty() ? covers.handle(req) : obj("book_list", named, "page", Reply.page(1, named.size(), named.size()));
        });
        BackendServer.Handler detail = BackendServer.find("/store/book/detail");
        BackendServer.route("/store/book/detail", req -> !comics.containsKey(req.num("book_id", 0)) ? detail.handle(req)
                : comicItems(req).get(new ArrayList<>(comics.keySet()).indexOf(req.num("book_id", 0))));
        // A trial read (native://trialread links): a comic's book info (type 2, free); other books go to any earlier handler.
        BackendServer.Handler trial = BackendServer.find("/download/trial");
        BackendServer.route("/download/trial", req -> comics.containsKey(req.num("book_id", 0))
                ? obj("mBookInfo", obj("mId", req.str("book_id", ""), "mFullName", comicDetail(req).get("full_name"), "mType", 2,
                        "mFeeUnit", 10, "lang", 0), "mDownLoadInfo", obj())
                : trial == null ? Reply.fail(404, "no such book") : trial.handle(req));
        // Network diagnosis: the link and CDN probes read the text "ok".
        BackendServer.route("/check/network.html", req -> Reply.bytes("text/html; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8)));
        BackendServer.route("/group1/*", req -> Reply.bytes("text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8)));
        // The legacy api.php and order.php keep their handlers; comic chapter lists, resource lists and comic orders are answered here.
        BackendServer.Handler legacy = BackendServer.find("/zyhw/u/p/api.php");
        BackendServer.route("/zyhw/u/p/api.php", req -> "ComicChapter".equals(req.str("Act")) ? comicChapters(req)
                : "getSource".equals(req.str("Act")) ? sources(req) : legacy == null ? Reply.fail(404, "no such action") : legacy.handle(req));
        BackendServer.Handler order = BackendServer.find("/zyhw/u/p/order.php");
        BackendServer.route("/zyhw/u/p/order.php", req -> comics.containsKey(req.num("bid", 0)) ? comicOrder(req)
                : order == null ? Reply.fail(404, "no such action") : order.handle(req));
    }

    static final String[][] TERMS = {
            {"Your account", "You may read without an account. An account keeps your shelf, coins and purchases on all your devices."},
            {"Coins and purchases", "Coins buy chapters and are not refundable once a chapter is unlocked. Vouchers expire on the date shown."},
            {"Content", "Books are for your personal reading. Do not copy or share paid chapters."},
            {"Changes", "We may change these terms; the date at the top of this page tells you when."}};
    static final String[][] PRIVACY = {
            {"What we keep", "Your account name, your shelf, reading progress, purchases and the feedback you send."},
            {"Why", "To sync your library, unlock what you bought and answer your questions."},
            {"Your choices", "You can delete your account from Settings; your data is removed after the waiting period."}};
    static final String[][] FAQ = {
            {"I bought a chapter but it is still locked", "Pull down on the contents to refresh, or sign in with the account you bought it with."},
            {"How do I move my books to a new phone?", "Sign in on the new phone; books bought in the store return to your shelf."},
            {"The app asks for a pattern I forgot", "Tap \"Forgot pattern?\" and pick the book that is on your shelf."}};

    /** A plain page: a title and sections of a heading and a paragraph. */
    static Reply page(String title, String[][] sections) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(StoreApi.esc(title))
                .append("</title></head><body><h1>").append(StoreApi.esc(title)).append("</h1>");
        for (String[] sec : sections) {
            html.append("<h2>").append(StoreApi.esc(sec[0])).append("</h2><p>").append(StoreApi.esc(sec[1])).append("</p>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The help centre: common questions and a form; a posted message joins the user's feedback threads. */
    static Object helpPage(Req req) {
        String content = req.str("content", "").trim();
        List<String[]> sections = new ArrayList<>(List.of(FAQ));
        if ("POST".equals(req.method) && !content.isEmpty()) {
            feedbackSubmit(req);
            sections.add(0, new String[]{"Thank you", "We got your message and will answer it in Feedback."});
        }
        Reply page = page("Help centre", sections.toArray(new String[0][]));
        String html = new String(page.data, StandardCharsets.UTF_8).replace("</body>", "<form method=\"post\"><textarea name=\"content\"></textarea>"
                + "<button type=\"submit\">Send feedback</button></form></body>");
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static final File FONT_DIR = new File("/usr/share/fonts/truetype/dejavu");

    /** "ok" when the app's build (p3) is the newest; else the newest build's download. */
    static Object versionUpdate(Req req) {
        String p3 = req.str("p3", req.client.getOrDefault("p3", ""));
        int build;
        try {
            build = Integer.parseInt(p3.trim());
        } catch (NumberFormatException e) {
            build = Integer.MAX_VALUE;
        }
        if (build >= latestBuild) {
            return Reply.raw("\"ok\"");
        }
        String file = "ireader_" + latestName + ".apk";
        return obj("VesionId", latestName, "FileName", file, "UpdateUrl", req.base() + "/apk/" + file, "diffFileUrl", "",
                "Updateinfo", latestNotes, "Force", false, "IsWIFIAuth", false);
    }

    // ---- feedback ----------------------------------------------------------------------------

    static List<Map<String, Object>> threads(Req req) {
        Store.User u = req.user();
        return feedback.computeIfAbsent(u == null ? "" : u.name, k -> new ArrayList<>());
    }

    static Map<String, Object> reply(Req req, String content) {
        List<Object> pics = list();
        for (String p : req.str("images", "").split(",")) {
            if (!p.trim().isEmpty()) {
                pics.add(p.trim());
            }
        }
        return obj("type", 0, "content", content, "create_time", Store.time(System.currentTimeMillis()), "pic_list", pics);
    }

    static Object feedbackList(Req req) {
        List<Map<String, Object>> all = new ArrayList<>(threads(req));
        java.util.Collections.reverse(all);
        int page = Math.max(1, req.num("page", 1));
        int size = Math.max(1, req.num("size", 10));
        List<Object> data = list();
        for (Map<String, Object> t : Reply.slice(all, page, size)) {
            data.add(obj("fb_id", t.get("fb_id"), "content", t.get("content"), "create_date", t.get("create_date"), "status", 0));
        }
        return obj("page", Reply.page(page, size, all.size()), "data", data);
    }

    static Map<String, Object> thread(Req req) {
        String id = req.str("fb_id", req.str("id", ""));
        for (Map<String, Object> t : threads(req)) {
            if (String.valueOf(t.get("fb_id")).equals(id)) {
                return t;
            }
        }
        return null;
    }

    static Object feedbackDetail(Req req) {
        Map<String, Object> t = thread(req);
        return t == null ? Reply.fail(404, "no such feedback") : t;
    }

    static Object feedbackSubmit(Req req) {
        String content = req.str("content", "");
        if (content.trim().isEmpty()) {
            return Reply.fail(1, "empty feedback");
        }
        List<Object> replies = list(reply(req, content));
        Map<String, Object> t = obj("fb_id", nextFeedback++, "content", content,
                "create_date", Store.time(System.currentTimeMillis()), "status", 0, "reply_list", replies);
        threads(req).add(t);
        return obj("status", 1);
    }

    @SuppressWarnings("unchecked")
    static Object feedbackReply(Req req) {
        Map<String, Object> t = thread(req);
        if (t == null) {
            return Reply.fail(404, "no such feedback");
        }
        ((List<Object>) t.get("reply_list")).add(reply(req, req.str("content", "")));
        return obj("status", 1);
    }

    /** Keeps the uploaded image (the body, or its multipart part) and answers its address. */
    static Object uploadPic(Req req) {
        byte[] data = req.body;
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String text = new String(data, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n") + 4;
            int end = text.lastIndexOf("\r\n--");
            data = start > 3 && end > start ? text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1) : data;
        }
        images.add(data);
        return obj("image_url", req.base() + "/feedback/pic/" + (images.size() - 1));
    }

    // ---- fonts, skins, plugins ---------------------------------------------------------------

    /** Act=getSource&type=: 1 and 7 (the English tab's) fonts (the fonts this machine has), 2 skins; other types none. */
    static Object sources(Req req) {
        int type = req.num("type", 0);
        List<Object> result = list();
        if (type == 1 || type == 7) {
            String[] names = FONT_DIR.list();
            if (names != null) {
                java.util.Arrays.sort(names);
                for (String n : names) {
                    File f = new File(FONT_DIR, n);
                    if (n.endsWith(".ttf") && !n.contains("-")) {
                        result.add(source(type, n.replace(".ttf", ""), n, req.base() + "/font/" + n, f.length()));
                    }
                }
            }
        } else if (type == 2) {
            for (String skin : new String[]{"Ocean", "Forest"}) {
                result.add(source(type, skin, skin.toLowerCase() + ".zip", req.base() + "/skin/" + skin.toLowerCase() + ".zip", 1024));
            }
        }
        return Reply.raw(Reply.GSON.toJson(obj("Result", result)));
    }

    static Map<String, Object> source(int type, String name, String file, String url, long size) {
        return obj("Hidden", 0, "Type", type, "ver", 1, "ShowName", name, "FileName", file, "ImageUrl", "",
                "DownloadUrl", url, "Introduce", name, "Crc", "1", "LowLimitVersion", "", "Size", (size + 1023) / 1024 + "K");
    }

    // ---- comics ------------------------------------------------------------------------------

    /** A comic as a book detail: type 2 (comic), fee unit 10 (free). */
    static Map<String, Object> comicDetail(Req req) {
        Object[] c = comics.get(req.num("book_id", 0));
        return obj("id", req.num("book_id", 0), "name", c[0], "full_name", c[0], "author", c[1], "type", 2, "fee_unit", 10, "lang", 0,
                "chapter_count", c[2], "is_finished", true);
    }

    /** The comics as the store's rows list them: type 2, which the store opens in the comic viewer. */
    static List<Object> comicItems(Req req) {
        List<Object> out = list();
        comics.forEach((id, c) -> out.add(obj("id", String.valueOf(id), "book_id", id, "name", c[0], "full_name", c[0], "author", c[1],
                "cover", EngageApi.pic(req, (String) c[0]), "pic_url", EngageApi.pic(req, (String) c[0]), "chapter_count", c[2], "type", 2,
                "book_type", 2, "bookType", 2, "authors", list(obj("id", c[1], "name", c[1])), "fee_unit", 10, "lang", 0, "is_complete", true, "popular_count", 0,
                "description", "A comic in " + c[2] + " chapters.")));
        return out;
    }

    /** Act=ComicChapter&bid=&sid=: {attr, freecp, chapters from sid on} (not in the envelope); every chapter is free here. */
    static Object comicChapters(Req req) {
        int id = req.num("bid", 0);
        Object[] c = comics.get(id);
        if (c == null) {
            return Reply.fail(404, "no such comic");
        }
        int count = (Integer) c[2];
        List<Object> free = list();
        List<Object> chapters = list();
        for (int i = 1; i <= count; i++) {
            free.add(i);
            if (i >= req.num("sid", 1)) { // sid: the first chapter the app does not have yet
                chapters.add(obj("id", i, "chapterName", "Chapter " + i, "size", chapterZip(id, i).length));
            }
        }
        Map<String, Object> attr = obj("bookId", String.valueOf(id), "bookName", c[0], "displayName", c[0], "totalcp", count,
                "author", c[1], "cs", req.base(), "version", 1);
        return Reply.raw(Reply.GSON.toJson(obj("attr", attr, "freecp", free, "chapters", chapters)));
    }

    /**
     * The order answer for a comic chapter: free; its DownloadUrl is the chapter's .zyh header (this
     * action with head=1), whose author is the URL of the chapter zip and bookName the comic's name.
     */
    static Object comicOrder(Req req) throws Exception {
        int id = req.num("bid", 0);
        int cp = req.num("cp", 1);
        if (cp < 1 || cp > (Integer) comics.get(id)[2]) {
            return Reply.raw(Reply.GSON.toJson(obj("Result", "fail", "Data", obj())));
        }
        if (req.num("head", 0) == 1) {
            List<Object> pages = list();
            for (int p = 1; p <= (Integer) comics.get(id)[3]; p++) {
                pages.add(obj("index", p - 1, "url", String.format("page_%03d.png", p), "fileLength",
                        FileApi.png(id + cp * 7 + p, 120, 180).length, "width", 120, "height", 180));
            }
            return Reply.raw(Reply.GSON.toJson(obj("title", "Chapter " + cp, "bookName", comics.get(id)[0], "author", req.base() + "/comic/" + id + "/" + cp + ".zip",
                    "pages", pages)));
        }
        Map<String, Object> charging = obj("FeeType", -1, "OrderUrl", "", "NextCacheMaxNum", 3, "Price", "0", "status", 0);
        Map<String, Object> info = obj("FileId", id, "DownloadUrl", req.base() + "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=" + id + "&cp=" + cp + "&head=1",
                "Ebk3DownloadUrl", "", "FileName", id + "_" + cp + ".zyh", "FileSize", chapterZip(id, cp).length, "Type", 2,
                "ChapterId", cp, "FeeUnit", 10, "Version", 1, "getDrmAuth", false);
        return Reply.raw(Reply.GSON.toJson(obj("Result", "ok", "Data", obj("Charging", charging, "DownloadInfo", info,
                "Banch", obj("Url", "")))));
    }

    /** /comic/<id>/<chapter>.zip */
    static Object comicChapterFile(Req req) throws Exception {
        String[] parts = req.path.split("/");
        int id = Integer.parseInt(parts[parts.length - 2]);
        int cp = Integer.parseInt(parts[parts.length - 1].replaceAll("\\..*", ""));
        Object[] c = comics.get(id);
        if (c == null || cp < 1 || cp > (Integer) c[2]) {
            return Reply.fail(404, "no such chapter").status(404);
        }
        return Reply.bytes("application/zip", chapterZip(id, cp));
    }

    /** A chapter as a zip of its page images, page_001.png ..., each page drawn in its own colour. */
    static byte[] chapterZip(int id, int chapter) {
        int pages = (Integer) comics.get(id)[3];
        List<String> names = new ArrayList<>();
        List<byte[]> data = new ArrayList<>();
        try {
            for (int p = 1; p <= pages; p++) {
                names.add(String.format("page_%03d.png", p));
                data.add(FileApi.png(id + chapter * 7 + p, 120, 180));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return zip(names, data);
    }

    static byte[] zip(List<String> names, List<byte[]> data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < names.size(); i++) {
                zip.putNextEntry(new ZipEntry(names.get(i)));
                zip.write(data.get(i));
                zip.closeEntry();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
