package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;
import static stubs.server.Reply.page;
import static stubs.server.Reply.slice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see BackendServer): the online store - home and channels, book
 * detail and related books, categories, rankings (and their rules page), search (the REST suggestions and the older
 * api.php search), book comments and user book lists. Everything is computed from {@link Store}:
 * a search lists the books whose title or author holds the keyword, a posted comment is listed
 * after, a created book list holds the books added to it.
 */
final class StoreApi {
    private StoreApi() {
    }

    static void register() {
        BackendServer.route("/store/nav", StoreApi::nav);
        BackendServer.route("/store/channel", StoreApi::channel);
        BackendServer.route("/store/section/books", StoreApi::sectionBooks);
        BackendServer.route("/store/book/tag/all", StoreApi::tagBooks);
        BackendServer.route("/store/subject/list", req -> obj("data", slice(topicItems(req, "banner_url"),
                Math.max(1, req.num("current_page", 1)), Math.max(1, req.num("page_size", 20)))));
        BackendServer.route("/store/activity/list", req -> {
            List<Object> items = topicItems(req, "image"); // and the web store's page, opened in the app's web view
            items.add(obj("id", "web", "title", "The web store", "content", "Every book of the store on one page.",
                    "image", FileApi.coverUrl(req, books(b -> true, "readers").get(0)),
                    "value_type", "inner", "value", req.base() + "/zyhw/app/app.php?ca=Channel.Index&key=FDA"));
            return obj("data", slice(items, Math.max(1, req.num("current_page", 1)), Math.max(1, req.num("page_size", 20))));
        });
        BackendServer.route("/store/fb_ads", req -> newPage(req, books(b -> true, "score").stream().map(b -> { // editor's picks
            Map<String, Object> j = book(req, b);
            j.putAll(obj("book_full_name", b.name, "content", b.intro, "image_url", FileApi.coverUrl(req, b)));
            return j;
        }).collect(Collectors.toList()), "current_page", "page_size"));
        BackendServer.route("/chatstory/list", StoreApi::chatStories);
        BackendServer.route("/chatstory/cover/*", req -> Reply.bytes("image/png", FileApi.png(
                req.path.replaceAll(".*/|(_small)?\\..*", "").hashCode(), req.path.contains("small") ? 60 : 90, req.path.contains("small") ? 80 : 120)));
        BackendServer.route("/store/category", StoreApi::categories);
        BackendServer.route("/store/category/list", req -> categoryItems(req));
        BackendServer.route("/store/category/books", req -> oldPage(req, inCategory(req.str("category_id", req.str("id", ""))), "page", "size"));
        BackendServer.route("/store/base_category/books", StoreApi::baseCategoryBooks);
        BackendServer.route("/store/ranking", StoreApi::rankings);
        BackendServer.route("/store/ranking/books", StoreApi::rankingBooks);
        BackendServer.route("/ranking", StoreApi::rankingRules); // the rules page of the Rankings tab's rules sheet
        BackendServer.route("/store/book/detail", StoreApi::detail);
        BackendServer.route("/store/book/detail_concise", StoreApi::concise);
        BackendServer.route("/store/book/detail_conciseV2", StoreApi::concise);
        BackendServer.route("/store/book/list", StoreApi::bookList);
        BackendServer.route("/store/book/related", req -> others(req, req.str("book_id", "")).stream()
                .limit(req.num("size", 12)).collect(Collectors.toList()));
        BackendServer.route("/store/book/recommend_book", StoreApi::recommend);
        BackendServer.route("/store/book/recommend_book/v2", StoreApi::recommend);
        // the reader's exit offer: the other books not on the user's shelf, as the reader's recommendation leaves them out
        BackendServer.route("/store/book/recommend_by_book/page", req -> newPage(req, books(b -> !String.valueOf(b.id).equals(req.str("bookId", "").trim())
                && !ReaderExtraApi.onShelf(req.user(), b), "score"), "currentPage", "pageSize"));
        BackendServer.route("/store/search/author", req -> newPage(req, books(b -> b.author.equalsIgnoreCase(req.str("author_name", "")), "readers"), "current_page", "page_size"));
        // The reader's chapter-end recommendations: from chapter 2, every 3 chapters, the store's other books.
        BackendServer.route("/store/search/tags", req -> obj("conf", obj("start_chapter", 2, "interval_chapter", 3),
                "data", others(req, req.str("book_id", ""))));
        BackendServer.route("/store/search/getBookTag", StoreApi::bookTags);
        BackendServer.route("/store/search/suggestion", StoreApi::suggestion);
        BackendServer.route("/activity/search/word/aggregation", req -> obj("activity", obj("linkUrl", "", "searchTerm", ""), "data", hotWords()));
        BackendServer.route("/store/search/hot_words", req -> obj("word_list", hotWords()));
        BackendServer.route("/store/search/recommend_books", req -> obj("book_list", books(b -> true, "score").stream()
                .map(b -> obj("book_name", b.name, "book_id", String.valueOf(b.id), "pic_url", FileApi.coverUrl(req, b)))
                .collect(Collectors.toList())));
        BackendServer.route("/u/p/api.php", StoreApi::legacyApi);
        BackendServer.route("/zybook3/u/p/api.php", StoreApi::legacyApi);
        BackendServer.route("/store/comment/list", StoreApi::commentList);
        BackendServer.route("/store/comment/detail", req -> {
            Store.Comment c = comment(req);
            return c == null ? Reply.fail(404, "no such comment") : comment(req, c);
        });
        BackendServer.route("/store/comment/info", StoreApi::commentInfo);
        BackendServer.route("/store/comment/add", StoreApi::commentAdd);
        BackendServer.route("/store/comment/like", StoreApi::commentLike);
        BackendServer.route("/store/comment/delete", StoreApi::commentDelete);
        BackendServer.route("/cmnt/booklist/client/*", StoreApi::bookLists);
        BackendServer.route("/zyhw/app/*", StoreApi::webPage);
        BackendServer.route("/app/app.php", StoreApi::askForBook);
        // reading preferences: the genre tags the user picked, kept on the user
        BackendServer.route("/store/prefer_tags/set", req -> {
            Store.User u = req.user();
            String tags = req.str("tags", "");
            if (u == null || tags.isEmpty()) {
                return Reply.fail(400, "no user or no tags");
            }
            u.preferTags = tags;
            return "Successful";
        });
        bookList("Keepers of the light", "mara", "Lanterns, engines and the ones who tend them.", List.of("Fantasy", "Science Fiction"), 101, 104);
        bookList("Small towns, long letters", "owen", "Harbours, orchards and what the neighbours write down.", List.of("Romance", "Mystery"), 103, 102);
    }

    /** A public book list of the server's own (an editor's), with its tags and books. */
    static void bookList(String name, String owner, String description, List<String> tags, int... books) {
        Store.BookList l = new Store.BookList();
        l.id = Store.nextId();
        l.name = name;
        l.owner = owner;
        l.description = description;
        l.tags.addAll(tags);
        for (int b : books) {
            addBook(l, String.valueOf(b), "");
        }
        l.created = l.updated = System.currentTimeMillis() - 3600000L * (Store.bookLists.size() + 1); // made an hour apart
        Store.bookLists.put(l.id, l);
    }

    /** Chat stories (told as messages; read in the chat story plugin): id, name, author, chapters, readers, votes,
     *  blurb; their covers are drawn here (/chatstory/cover/<id>.png, <id>_small.png). */
    static final List<Object[]> chatStories = List.of(
            new Object[]{"cs1", "Wrong Number", "Mara Ellison", 12, 820, 64, "A text meant for someone else starts a friendship."},
            new Object[]{"cs2", "Lighthouse Group Chat", "Owen Pryce", 8, 1450, 97, "Three keepers, one group chat, and a light that will not stay lit."});

    /** body{body[...]}: the stories by order_by (hot = most read, new = latest first, default as kept), paged. */
    static Object chatStories(Req req) {
        List<Object[]> all = new ArrayList<>(chatStories);
        String order = req.str("order_by", "default");
        if ("hot".equals(order)) {
            all.sort(Comparator.comparingInt((Object[] c) -> (Integer) c[4]).reversed());
        } else if ("new".equals(order)) {
            java.util.Collections.reverse(all);
        }
        List<Object> items = list();
        for (Object[] c : slice(all, Math.max(1, req.num("current_page", 1)), Math.max(1, req.num("page_size", 20)))) {
            items.add(obj("id", c[0], "name", c[1], "author", c[2], "chapter_count", c[3], "read_uv", c[4], "vote_count", c[5],
                    "des", c[6], "normal_image", req.base() + "/chatstory/cover/" + c[0] + ".png",
                    "small_image", req.base() + "/chatstory/cover/" + c[0] + "_small.png", "comment_count", 0, "is_vote", false));
        }
        return obj("body", items);
    }

    /** Books users asked for after a search found nothing (title, author, user, time). */
    static final List<Map<String, Object>> wantedBooks = new ArrayList<>();

    /** app.php?ca=ClientApi_Search.searchEmpty&book=&author=: keeps the request; a book name is needed. */
    static Object askForBook(Req req) {
        if (!"ClientApi_Search.searchEmpty".equals(req.str("ca", ""))) {
            return Reply.fail(404, "no such page: " + req.str("ca", ""));
        }
        String book = req.str("book", "").trim();
        if (book.isEmpty()) {
            return Reply.fail(20001, "the book's name is missing");
        }
        Store.User u = req.user();
        wantedBooks.add(obj("book", book, "author", req.str("author", "").trim(), "user", u == null ? "" : u.name,
                "time", Store.time(System.currentTimeMillis())));
        return obj("count", wantedBooks.size());
    }

    // ---- web store pages (/zyhw/app/app.php?ca=..., book.php, user.php) ---------------------

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The web store: the books, with links to the book lists (Channel.Index), one book list (Booklist.Detail&key=4B552_<id>),
     *  or the page's name. */
    static Object webPage(Req req) {
        String ca = req.str("ca", req.path.substring(req.path.lastIndexOf('/') + 1));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        List<Store.Book> shown = new ArrayList<>();
        String title = ca;
        if (ca.startsWith("Channel")) {
            title = "Book store";
            shown = books(b -> true, "readers");
        } else if (ca.startsWith("Booklist")) {
            Store.BookList l = Store.bookLists.get(req.num("id", parseTail(req.str("key", ""))));
            title = l == null ? "No such book list" : l.name;
            if (l != null) {
                for (int id : l.books) {
                    shown.add(Store.books.get(id));
                }
            }
        }
        html.append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        if (ca.startsWith("Channel")) { // the book lists open in the app, through its bridge (TorbeDorJS)
            for (String[] link : new String[][]{{"BookListChannel", "Book lists"}, {"MyBookList", "My book lists"}}) {
                String command = "{\"Action\":\"Client\",\"Data\":{\"Enable\":\"booklist\",\"Action\":\"" + link[0] + "\"}}";
                html.append("<p><a class=\"booklist\" href=\"javascript:TorbeDorJS.do_command('").append(esc(command))
                        .append("')\">").append(link[1]).append("</a></p>");
            }
        }
        for (Store.Book b : shown) {
            html.append("<div class=\"book\" data-id=\"").append(b.id).append("\"><img src=\"").append(FileApi.coverUrl(req, b))
                    .append("\"><h2>").append(esc(b.name)).append("</h2><p>").append(esc(b.author)).append("</p><p>")
                    .append(esc(b.intro)).append("</p></div>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The number after the last '_' of a page key (4B552_1003 -> 1003), or -1. */
    static int parseTail(String key) {
        try {
            return Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
        } catch (Exception e) {
            return -1;
        }
    }

    // ---- books ------------------------------------------------------------------------------

    /** A book as the store's lists and parsers read it (old snake_case, camelCase and search names); lang is the
     *  language code the parsers read as a number (0, as in AccountApi's shelf answers: all books here are English). */
    static Map<String, Object> book(Req req, Store.Book b) {
        String cover = FileApi.coverUrl(req, b);
        String tags = String.join(",", b.tags);
        List<Object> tagList = b.tags.stream().map(t -> obj("name", t)).collect(Collectors.toList());
        return obj("id", String.valueOf(b.id), "book_id", b.id, "bookId", b.id, "name", b.name, "book_name", b.name,
                "bookName", b.name, "full_name", b.name, "displayBookName", b.name, "display_book_name", b.name, "author", b.author,
                "author_name", b.author, "authorName", b.author, "bookAuthor", b.author,
                "authors", list(obj("id", b.author, "name", b.author)), "cover", cover, "pic_url", cover,
                "picUrl", cover, "coverUrl", cover, "description", b.intro, "desc", b.intro, "intro", b.intro, "bookDescription", b.intro,
                "tags", tagList, "tag", tags, "categorys", list(b.category), "category", b.category, "score", b.score,
                "word_count", b.words(), "chapter_count", b.chapters.size(), "is_complete", b.complete,
                "complete_status", b.complete ? 1 : 0, "type", 0, "book_type", 0, "bookType", 0, "lang", 0,
                "read_uv", b.readers, "bookUv", b.readers, "popular_count", b.readers, "popularCount", b.readers,
                "fileName", b.name, "corner", "", "corner_type", 0, "is_kr_forbid", false, "isVip", b.price > 0 ? 1 : 0);
    }

    /** The books that pass the test, best first by measure ("readers", "score" or "updated"). */
    static List<Store.Book> books(Predicate<Store.Book> test, String measure) {
        Comparator<Store.Book> order = "score".equals(measure) ? Comparator.comparingDouble(b -> b.score)
                : "updated".equals(measure) ? Comparator.comparingLong(b -> b.updated)
                : Comparator.comparingInt(b -> b.readers);
        return Store.books.values().stream().filter(test).sorted(order.reversed()).collect(Collectors.toList());
    }

    static List<Store.Book> inCategory(String ids) {
        List<String> wanted = List.of(ids.split(","));
        return books(b -> Store.categories.values().stream().anyMatch(c -> wanted.contains(String.valueOf(c.id))
                && c.books.contains(b.id)), "readers");
    }

    /** The store's other books, for "readers also liked". */
    static List<Map<String, Object>> others(Req req, String bookId) {
        return books(b -> !String.valueOf(b.id).equals(bookId.trim()), "score").stream()
                .map(b -> book(req, b)).collect(Collectors.toList());
    }

    static List<Map<String, Object>> json(Req req, List<Store.Book> books) {
        return books.stream().map(b -> book(req, b)).collect(Collectors.toList());
    }

    /** body{data, page{current_page, page_count, record_count, current_size}} of the older lists. */
    static Object oldPage(Req req, List<Store.Book> all, String pageKey, String sizeKey) {
        int p = Math.max(1, req.num(pageKey, 1));
        int size = Math.max(1, req.num(sizeKey, 10));
        return obj("data", json(req, slice(all, p, size)), "page", page(p, size, all.size()), "popular_count_show", 1);
    }

    /** body{data, page{currentPage, totalPage}} of the newer lists (items may already be JSON). */
    static Object newPage(Req req, List<?> all, String pageKey, String sizeKey) {
        int p = Math.max(1, req.num(pageKey, 1));
        int size = Math.max(1, req.num(sizeKey, 10));
        List<Object> items = new ArrayList<>();
        for (Object o : slice(all, p, size)) {
            items.add(o instanceof Store.Book ? book(req, (Store.Book) o) : o);
        }
        return obj("data", items, "page", obj("currentPage", p, "totalPage", Math.max(1, (all.size() + size - 1) / size),
                "current_page", p, "page_count", Math.max(1, (all.size() + size - 1) / size), "record_count", all.size()));
    }

    // ---- home, channels, categories, rankings -----------------------------------------------

    /** Topics: id, title, blurb and their books. */
    static final List<Object[]> topics = List.of(
            new Object[]{"t1", "Lights in the dark", "Keepers, watchers and the things they keep out.", List.of(101, 104)},
            new Object[]{"t2", "Letters and ledgers", "Small lives, written down day by day.", List.of(103, 102)});

    /** The topics as the topic tab (image) and the topic list (banner_url) read them; a tap opens the topic's channel. */
    static List<Object> topicItems(Req req, String imageKey) {
        List<Object> out = list();
        for (Object[] t : topics) {
            Store.Book first = Store.books.get(((List<?>) t[3]).get(0));
            out.add(obj("id", t[0], "title", t[1], "content", t[2], imageKey, FileApi.coverUrl(req, first),
                    "value_type", "channel", "value", "topic_" + t[0]));
        }
        return out;
    }

    static final String[] weekDays = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    /** The day of the week (0 = Monday) a book was last updated. */
    static int weekDay(Store.Book b) {
        return java.time.Instant.ofEpochMilli(b.updated).atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue() - 1;
    }

    /** The store tabs: the featured channel, categories, topics, editor's picks, chat stories and the weekly updates
     *  (one page a weekday that has updated books, today's or the first selected); for the first, its sections. */
    static Object nav(Req req) {
        List<Object> weeks = list();
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        for (int d = 0; d < 7; d++) {
            int day = d;
            if (Store.books.values().stream().anyMatch(b -> weekDay(b) == day)) {
                weeks.add(obj("resources_id", "week_" + d, "name", weekDays[d], "is_selected", d == today));
            }
        }
        List<Object> tabs = list(obj("id", "featured", "key", "featured", "name", "Featured", "type", "channel"),
                obj("id", "category", "key", "category", "name", "Categories", "type", "category"),
                obj("id", "topics", "key", "native://activitylist", "name", "Topics", "type", "inner"),
                obj("id", "picks", "key", "picks", "name", "Editor's picks", "type", "fb_ads"),
                obj("id", "chat", "key", "chatstory", "name", "Chat stories", "type", "chatstory"),
                obj("id", "weekly", "key", "weekly", "name", "Weekly updates", "type", "weekupdate", "week_list", weeks));
        return obj("nav_type", req.num("nav_type", 0), "tabs", tabs, "sections", sections(req));
    }

    /** A channel: featured (the rankings' sections), a topic (topic_<id>: its books) or a weekday (week_<n>: the books
     *  last updated on that day). */
    static Object channel(Req req) {
        String id = req.str("channel_id", "");
        for (Object[] t : topics) {
            if (id.equals("topic_" + t[0])) {
                List<Store.Book> in = new ArrayList<>();
                for (Object b : (List<?>) t[3]) {
                    in.add(Store.books.get(b));
                }
                return obj("id", id, "sections", list(obj("id", t[0], "name", t[1], "style", "SECTION_STYLE_HORIZON",
                        "type", "section", "items", json(req, in))));
            }
        }
        if (id.startsWith("week_")) {
            int day = parseTail(id);
            return obj("id", id, "sections", list(obj("id", id, "name", "Updated on " + weekDays[Math.floorMod(day, 7)],
                    "style", "SECTION_STYLE_HORIZON", "type", "section", "items", json(req, books(b -> weekDay(b) == day, "updated")))));
        }
        return obj("id", id, "sections", sections(req));
    }

    /** Sections of a channel: the most read, the best rated and the newest books, and the comics (type 2). */
    static List<Object> sections(Req req) {
        List<Object> out = list();
        for (Store.Ranking r : Store.rankings.values()) {
            out.add(obj("id", r.id, "name", r.name, "style", "SECTION_STYLE_HORIZON", "type", "section",
                    "items", json(req, books(b -> true, r.measure))));
        }
        out.add(obj("id", "comics", "name", "Comics", "style", "SECTION_STYLE_HORIZON", "type", "section", "items", SettingsApi.comicItems(req)));
        return out;
    }

    /** One section's books, paged: a topic's (section_id t<n>), a weekday's (week_<n>, last updated first) or a
     *  ranking's in its order (section_id names the ranking). */
    static Object sectionBooks(Req req) {
        String id = req.str("section_id", "");
        for (Object[] t : topics) {
            if (id.equals(t[0])) {
                return oldPage(req, ((List<?>) t[3]).stream().map(Store.books::get).collect(Collectors.toList()), "page", "size");
            }
        }
        if (id.startsWith("week_")) {
            return oldPage(req, books(b -> weekDay(b) == parseTail(id), "updated"), "page", "size");
        }
        Store.Ranking r = Store.rankings.get(req.num("section_id", -1));
        return r == null ? Reply.fail(404, "no such section") : oldPage(req, books(b -> true, r.measure), "page", "size");
    }

    static Object tagBooks(Req req) {
        String tag = req.str("tag_name", "");
        List<Store.Book> all = books(b -> b.tags.stream().anyMatch(t -> t.equalsIgnoreCase(tag)), "readers");
        int p = Math.max(1, req.num("current_page", 1));
        int size = Math.max(1, req.num("page_size", 10));
        // the tag first (its chip is checked), then the other tags of its books
        java.util.Set<String> tags = new java.util.LinkedHashSet<>(List.of(tag));
        all.forEach(b -> b.tags.stream().filter(t -> !t.equalsIgnoreCase(tag)).forEach(tags::add));
        return obj("tag_info", obj("name", tag, "count", all.size(), "tag_list", new ArrayList<>(tags)),
                "data", json(req, slice(all, p, size)), "page", page(p, size, all.size()));
    }

    /** The categories of the category pages: their ids, picture, the tags of their books and the states to filter by. */
    static List<Object> categoryItems(Req req) {
        List<Object> items = list();
        for (Store.Category c : Store.categories.values()) {
            java.util.Set<String> tags = new java.util.LinkedHashSet<>(List.of("All"));
            List<Store.Book> in = inCategory(String.valueOf(c.id));
            in.forEach(b -> tags.addAll(b.tags));
            tags.remove(c.name);
            items.add(obj("id", c.id, "category_ids", String.valueOf(c.id), "name", c.name, "count", c.books.size(),
                    "book_count", c.books.size(), "pic_url", in.isEmpty() ? "" : FileApi.coverUrl(req, in.get(0)),
                    "big_pic_url", in.isEmpty() ? "" : FileApi.coverUrl(req, in.get(0)),
                    "filter_tags", String.join(",", tags), "filter_status", list(obj("name", "All", "status", ""),
                            obj("name", "Ongoing", "status", "0"), obj("name", "Completed", "status", "1"))));
        }
        return items;
    }

    /** The books of the categories, with a tag (All = any) and a state (0 ongoing, 1 completed, empty = any). */
    static Object baseCategoryBooks(Req req) {
        String tag = req.str("filter_tags", "All");
        String status = req.str("filter_status", "");
        List<Store.Book> found = inCategory(req.str("category_ids", "")).stream()
                .filter(b -> tag.equals("All") || b.tags.contains(tag))
                .filter(b -> status.isEmpty() || status.equals(b.complete ? "1" : "0")).collect(Collectors.toList());
        return newPage(req, found, "current_page", "page_size");
    }

    /** The category tree: one group holding every category, each with its book_num most read books. */
    static Object categories(Req req) {
        List<Object> items = list();
        for (Store.Category c : Store.categories.values()) {
            List<Store.Book> top = inCategory(String.valueOf(c.id));
            items.add(obj("id", c.id, "name", c.name, "image", top.isEmpty() ? "" : FileApi.coverUrl(req, top.get(0)), "count", c.books.size(),
                    "books", json(req, slice(top, 1, Math.max(0, req.num("book_num", 3))))));
        }
        return obj("category", obj("id", req.str("id", "0"), "name", "All", "items", list(obj("id", 0, "name", "All", "items", items))));
    }

    /** One ranking group a category (0 = all), with one list a ranking. */
    static Object rankings(Req req) {
        List<Object> lists = list();
        for (Store.Ranking r : Store.rankings.values()) {
            lists.add(obj("rankingId", r.id, "rankingType", r.measure, "rankingTypeName", r.name, "rankingRuleId", r.id,
                    "content", "Ordered by " + r.measure, "icon", "", "selectedIcon", ""));
        }
        return obj("rankingInfoList", list(obj("categoryId", 0, "rankingName", "All books", "rankRuleId", 1, "list", lists)),
                "ruleContent", "Most read counts readers; top rated averages the readers' scores; recently updated "
                        + "lists the books with the newest chapters first.");
    }

    static Object rankingBooks(Req req) {
        Store.Ranking r = Store.rankings.get(req.num("rankingId", 1));
        return r == null ? Reply.fail(404, "no such ranking")
                : newPage(req, books(b -> true, r.measure), "currentPage", "pageSize");
    }

    /** The rankings' rules page: each ranking's name, what it orders the books by and the book it ranks first now. */
    static Object rankingRules(Req req) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Ranking rules</title></head><body><h1>Ranking rules</h1>");
        for (Store.Ranking r : Store.rankings.values()) {
            List<Store.Book> ranked = books(b -> true, r.measure);
            html.append("<h2>").append(esc(r.name)).append("</h2><p>").append(switch (r.measure) {
                case "score" -> "Books are ordered by the average of their readers' scores, the highest first.";
                case "updated" -> "Books are ordered by the day of their newest chapter, the most recently updated first.";
                default -> "Books are ordered by how many readers they have, the most read first.";
            }).append(ranked.isEmpty() ? "" : " First now: " + esc(ranked.get(0).name) + ".").append("</p>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- book detail ------------------------------------------------------------------------

    static Map<String, Object> detailJson(Req req, Store.Book b) {
        Map<String, Object> d = book(req, b);
        d.putAll(obj("price", b.price, "pub_price", 0, "pub_price_unit", "", "base_price", b.price,
                "price_per_unit", b.price, "chapter_price_unit", b.price, "fee_unit", feeUnit(b),
                "vip_price", -1, "is_vouchers", 0, "chapter_begin", b.freeChapters + 1,
                "file_size", b.text().length(), "original_flag", true, "porn", 0, "publisher", "", "isbn", "",
                "copyright_code", "", "area", list(), "promo_type", 0, "put_away_date", Store.time(b.created),
                "last_chapter_time", Store.time(b.updated), "is_free", b.price == 0,
                "rel_book", obj("type", 0, "id", ""), "preview", list()));
        return d;
    }

    static Object detail(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        Map<String, Object> d = detailJson(req, b);
        List<Store.Comment> all = topComments(b.id, "hot");
        int size = req.num("with_comments", 5);
        d.put("comment", obj("data", comments(req, slice(all, 1, size)), "page", page(1, Math.max(1, size), all.size())));
        return d;
    }

    /**
     * How a book is sold and fetched: 10 whole (its header, then all chapters in packs), 20 chapter by chapter
     * (its header, then each chapter as it is read). Every book here is sold by the chapter; a free book's cost nothing.
     */
    static int feeUnit(Store.Book b) {
        return 20;
    }

    /** The concise detail that opens a book: the book, and where its first chapter (20) or its packs (10) are fetched. */
    static Object concise(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        Map<String, Object> download = obj("url", PayApi.chapterUrl(req, b, b.chapters.get(0)), "canDownload", 1,
                "file_size", b.text().length(), "is_need_drm", false, "drm_version", 0, "start_chapter_id", 1,
                "end_chapter_id", b.chapters.size(), "batch_url", PayApi.packUrl(req, b, 1, b.chapters.size()),
                "is_chapter_divided", true);
        return obj("book_detail", detailJson(req, b), "comment_count", topComments(b.id, "").size(), "download_info", download);
    }

    static Object bookList(Req req) {
        String ids = req.str("book_ids", req.str("book_id", ""));
        List<Object> covers = list();
        for (String id : ids.split(",")) {
            Store.Book b = Store.book(id);
            if (b != null) {
                covers.add(obj("book_id", String.valueOf(b.id), "pic_url", FileApi.coverUrl(req, b)));
            }
        }
        int p = Math.max(1, req.num("page", 1));
        int size = Math.max(1, req.num("size", 10));
        return obj("book_list", slice(covers, p, size), "page", page(p, size, covers.size()));
    }

    /** The end-of-book page: the author's other books and books readers also liked. */
    static Object recommend(Req req) {
        String id = req.str("book_id", "");
        Store.Book b = Store.book(id);
        String author = req.str("author_name", b == null ? "" : b.author);
        List<Map<String, Object>> byAuthor = json(req, books(x -> x.author.equalsIgnoreCase(author)
                && !String.valueOf(x.id).equals(id), "readers"));
        return obj("data", others(req, id), "author_book", byAuthor, "author_book_count", byAuthor.size(), "author_books", byAuthor, "books", others(req, id), "recommend_books", others(req, id),
                "is_complete", b != null && b.complete);
    }

    static Object bookTags(Req req) {
        List<Object> items = list();
        for (String id : req.str("bookIdList", "").split(",")) {
            Store.Book b = Store.book(id.replaceAll("[\\[\\]\" ]", ""));
            if (b != null) {
                items.add(obj("bookId", b.id, "book_id", b.id, "tags", new ArrayList<Object>(b.tags)));
            }
        }
        return obj("data", items);
    }

    // ---- search -----------------------------------------------------------------------------

    static boolean matches(Store.Book b, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return !k.isEmpty() && (b.name.toLowerCase(Locale.ROOT).contains(k) || b.author.toLowerCase(Locale.ROOT).contains(k));
    }

    static List<Object> hotWords() {
        List<Object> words = list();
        for (Store.Book b : books(x -> true, "readers")) {
            words.add(obj("word", b.name, "style", 0, "url_type", "", "url", ""));
        }
        return words;
    }

    /** Titles and authors holding the keyword, as {value, type: book|author}. */
    static Object suggestion(Req req) {
        String k = req.str("keyword", "");
        List<Object> out = list();
        for (Store.Book b : books(x -> matches(x, k), "readers")) {
            if (b.name.toLowerCase(Locale.ROOT).contains(k.trim().toLowerCase(Locale.ROOT))) {
                out.add(obj("value", b.name, "type", "book", "word", b.name));
            } else {
                out.add(obj("value", b.author, "type", "author", "word", b.author));
            }
        }
        return obj("suggestion", out.stream().limit(req.num("size", 10)).collect(Collectors.toList()));
    }

    /** The older search API (api.php?Act=...). */
    static Object legacyApi(Req req) {
        String act = req.str("Act", "");
        switch (act) {
            case "getChapterList":
                return ReaderApi.chapterListXml(req);
            case "searchMultiple": {
                String k = req.str("keyWord", "");
                List<Store.Book> found = books(b -> matches(b, k), "readers");
                int p = Math.max(1, req.num("currentPage", 1));
                int size = Math.max(1, req.num("pageSize", 10));
                if ("bkList".equals(req.str("type"))) { // the public book lists named with the keyword or holding a book found
                    List<Store.BookList> lists = publicLists(l -> l.name.toLowerCase(Locale.ROOT).contains(k.trim().toLowerCase(Locale.ROOT))
                            || l.books.stream().anyMatch(id -> found.contains(Store.books.get(id))));
                    return obj("bkList", obj("page", obj("currentPage", p, "totalPage", Math.max(1, (lists.size() + size - 1) / size),
                            "totalRecord", lists.size(), "pageSize", size), "datas", slice(lists, p, size).stream().map(l -> listJson(req, l)).collect(Collectors.toList())));
                }
                List<Object> datas = list();
                for (Store.Book b : slice(found, p, size)) {
                    datas.add(obj("data_type", 0, "fullUrl", "", "data_info", book(req, b)));
                }
                int pages = Math.max(1, (found.size() + size - 1) / size);
                List<Object> liked = list(); // "you may like": the best rated of the books not found
                for (Store.Book b : books(b -> !found.contains(b), "score").stream().limit(3).collect(Collectors.toList())) {
                    Map<String, Object> info = book(req, b);
                    info.put("popular", b.readers);
                    liked.add(obj("fullUrl", "", "data_info", info));
                }
                return obj("book", obj("order", 0, "page", obj("currentPage", p, "totalPage", pages,
                        "totalRecord", found.size(), "pageSize", size), "datas", datas, "tags", list()),
                        "recom_you_like", obj("datas", liked));
            }
            case "getOneKeyDown":
                return ReaderApi.oneKeyDown(req);
            case "getSuggestionWithType": {
                String w = req.str("word", "");
                List<Object> out = list();
                for (Store.Book b : books(x -> matches(x, w), "readers")) {
                    boolean byName = b.name.toLowerCase(Locale.ROOT).contains(w.trim().toLowerCase(Locale.ROOT));
                    out.add(obj("word", byName ? b.name : b.author, "type", byName ? 1 : 2));
                }
                return obj("suggestion", out, "direct", list());
            }
            case "searchIndexPage": {
                List<Object> keys = list();
                for (Store.Book b : books(x -> true, "readers")) {
                    keys.add(obj("name", b.name, "hot", b.readers));
                }
                return obj("keywords", obj("keys", list()), "keywordsOutside", obj("keys", keys),
                        "activities", obj("body", obj("activitys", list())));
            }
            case "userUploadPhoto":
                return AccountApi.uploadPhoto(req);
            case "searchSetIsbnNotice":
                return Reply.raw("{\"status\":0,\"res\":true,\"msg\":\"ok\"}");
            default:
                return Reply.fail(404, "no such action: " + act);
        }
    }

    // ---- comments ---------------------------------------------------------------------------

    static Store.Comment comment(Req req) {
        return Store.comments.get(req.num("comment_id", -1));
    }

    /** The top comments on a topic, newest first, or by likes for order=hot. */
    static List<Store.Comment> topComments(int topic, String order) {
        Comparator<Store.Comment> by = "hot".equals(order)
                ? Comparator.comparingInt((Store.Comment c) -> c.likes.size()).thenComparingLong(c -> c.time)
                : Comparator.comparingLong((Store.Comment c) -> c.time).thenComparingInt(c -> c.id);
        return Store.comments.values().stream().filter(c -> c.topic == topic && c.parent == 0)
                .sorted(by.reversed()).collect(Collectors.toList());
    }

    static List<Store.Comment> replies(Store.Comment c) {
        return Store.comments.values().stream().filter(r -> r.parent == c.id).collect(Collectors.toList());
    }

    static Map<String, Object> userJson(String name) {
        Store.User u = Store.users.get(name);
        return obj("name", name, "nick", u == null ? name : u.nick, "avatar", u == null ? "" : u.avatar,
                "is_vip", u != null && u.vip());
    }

    static Map<String, Object> comment(Req req, Store.Comment c) {
        Store.User me = req.user();
        List<Store.Comment> replies = replies(c);
        List<Object> replyJson = list();
        for (Store.Comment r : replies) {
            replyJson.add(obj("id", r.id, "content", r.content, "create_time", Store.time(r.time), "agree", r.likes.size(),
                    "user", userJson(r.user), "user_name", r.user, "user_nick", userJson(r.user).get("nick")));
        }
        return obj("id", c.id, "content", c.content, "agree", c.likes.size(), "is_agree", me != null && c.likes.contains(me.name),
                "reply_all", replies.size(), "reply", replies.size(), "vote", c.vote, "create_time", Store.time(c.time),
                "status", 0, "topic_id", c.topic, "user", userJson(c.user), "reply_list", replyJson);
    }

    static List<Object> comments(Req req, List<Store.Comment> list) {
        return list.stream().map(c -> comment(req, c)).collect(Collectors.toList());
    }

    static Object commentList(Req req) {
        int topic = req.num("topic_id", -1);
        String users = req.str("user_names", "");
        String order = req.str("type", req.str("order", "")); // hot: the liked comments, most liked first
        List<Store.Comment> all = topComments(topic, order).stream()
                .filter(c -> !"hot".equals(order) || !c.likes.isEmpty())
                .filter(c -> users.isEmpty() || List.of(users.split(",")).contains(c.user)).collect(Collectors.toList());
        int p = Math.max(1, req.num("page", 1));
        int size = Math.max(1, req.num("size", 10));
        return obj("data", comments(req, slice(all, p, size)), "page", page(p, size, all.size()));
    }

    static Object commentInfo(Req req) {
        Store.Comment c = comment(req);
        if (c == null) {
            return Reply.fail(404, "no such comment");
        }
        Store.Book b = Store.books.get(c.topic);
        Map<String, Object> topic = b == null ? obj("id", c.topic) : book(req, b);
        List<Object> replies = comments(req, replies(c));
        return obj("comments", comment(req, c), "info", obj("topic", topic), "reply_list", replies,
                "page", page(1, Math.max(1, replies.size()), replies.size()));
    }

    /** A new comment (or a reply, with comment_id) by the signed-in user; an empty one is refused. */
    static Object commentAdd(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(20001, "the comment is empty");
        }
        Store.Comment c = new Store.Comment();
        c.id = Store.nextId();
        c.user = u.name;
        c.content = content;
        c.topic = req.num("topic_id", 0);
        c.vote = req.num("vote", 0);
        c.parent = req.num("comment_id", 0);
        Store.comments.put(c.id, c);
        return obj("id", c.id, "create_time", Store.time(c.time), "user_name", u.name, "user_nick", u.nick,
                "content", c.content);
    }

    /** Likes the comment for the user, or takes the like back when given twice. */
    static Object commentLike(Req req) {
        Store.User u = req.user();
        Store.Comment c = comment(req);
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        if (c == null) {
            return Reply.fail(404, "no such comment");
        }
        boolean liked = c.likes.add(u.name) || !c.likes.remove(u.name);
        return obj("agree", c.likes.size(), "is_agree", liked);
    }

    static Object commentDelete(Req req) {
        Store.User u = req.user();
        Store.Comment c = comment(req);
        if (c == null) {
            return Reply.fail(404, "no such comment");
        }
        if (u == null || !u.name.equals(c.user)) {
            return Reply.fail(403, "only the writer may delete a comment");
        }
        Store.comments.values().removeIf(x -> x.id == c.id || x.parent == c.id);
        return obj("id", c.id);
    }

    // ---- book lists (/cmnt/booklist/client/<call>) -------------------------------------------

    static Store.BookList bookListOf(Req req) {
        return Store.bookLists.get(req.num("booklist_id", req.num("id", -1)));
    }

    static Map<String, Object> listJson(Req req, Store.BookList l) {
        Store.User me = req.user();
        Store.User owner = Store.users.get(l.owner);
        Store.Book first = l.books.isEmpty() ? null : Store.books.get(l.books.get(0));
        long comments = Store.comments.values().stream().filter(c -> c.topic == l.id && c.parent == 0).count();
        return obj("id", String.valueOf(l.id), "name", l.name, "description", l.description,
                "cover", first == null ? "" : FileApi.coverUrl(req, first), "count", l.books.size(), "total", l.books.size(),
                "like", l.likes.size(), "fav_num", l.favs.size(), "comment_num", comments,
                "create_time", Store.time(l.created), "update_time", Store.time(l.updated), "favorite_time", Store.time(l.updated),
                "user_name", l.owner, "create_by", l.owner, "user_nick", owner == null ? l.owner : owner.nick,
                "user_level", 1, "avatar", "", "type", "0", "status", "0", "tags", new ArrayList<Object>(l.tags),
                "is_public", l.isPublic ? "public" : "private", "can_add", l.canAdd ? "yes" : "no",
                "likable", String.valueOf(me == null || !l.likes.contains(me.name)),
                "favorite_able", String.valueOf(me == null || !l.favs.contains(me.name)));
    }

    static Object listPage(Req req, List<Store.BookList> all) {
        int p = Math.max(1, req.num("page", req.num("p", 1)));
        int size = Math.max(1, req.num("size", 10));
        List<Object> items = slice(all, p, size).stream().map(l -> listJson(req, l)).collect(Collectors.toList());
        return obj("booklist_info", obj("total", all.size(), "book_lists", items), "total", all.size(), "book_lists", items,
                "has_more", p * size < all.size() ? "1" : "0");
    }

    static List<Store.BookList> publicLists(Predicate<Store.BookList> test) {
        return Store.bookLists.values().stream().filter(l -> l.isPublic && test.test(l))
                .sorted(Comparator.comparingLong((Store.BookList l) -> l.updated).reversed()).collect(Collectors.toList());
    }

    /** books=[{id, desc}] (JSON) or a comma list of ids, added in order; unknown or repeated ids are skipped. */
    static void addBooks(Store.BookList l, String books) {
        books = books == null ? "" : books.trim();
        if (books.startsWith("[")) {
            JsonArray array = JsonParser.parseString(books).getAsJsonArray();
            for (JsonElement e : array) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                String desc = e.isJsonObject() && e.getAsJsonObject().has("desc") ? e.getAsJsonObject().get("desc").getAsString() : "";
                addBook(l, id, desc);
            }
        } else {
            for (String id : books.split(",")) {
                addBook(l, id, "");
            }
        }
    }

    static void addBook(Store.BookList l, String id, String desc) {
        Store.Book b = Store.book(id);
        if (b != null && !l.books.contains(b.id)) {
            l.books.add(b.id);
            l.bookNotes.put(b.id, desc);
            l.updated = System.currentTimeMillis();
        }
    }

    static Object bookLists(Req req) {
        String call = req.path.substring(req.path.lastIndexOf('/') + 1);
        Store.User u = req.user();
        Store.BookList l = bookListOf(req);
        switch (call) {
            case "client_list_v1": { // one section's next page: start is the 1-based offset
                List<Store.BookList> all = publicLists(x -> true);
                int start = Math.min(all.size(), Math.max(0, req.num("start", 1) - 1));
                List<Object> items = all.subList(start, Math.min(all.size(), start + Math.max(1, req.num("size", 10))))
                        .stream().map(x -> listJson(req, x)).collect(Collectors.toList());
                return obj("booklist_info", obj("total", all.size(), "book_lists", items));
            }
            case "client_indexpage_v1":
                return list(obj("class_name", "New lists", "id", "new", "size", 10, "has_more", "0",
                        "booklist_info", obj("total", publicLists(x -> true).size(),
                                "book_lists", publicLists(x -> true).stream().map(x -> listJson(req, x)).collect(Collectors.toList()))));
            case "client_list_by_tag_v1": {
                String tag = req.str("tag", "");
                return listPage(req, publicLists(x -> x.tags.contains(tag)));
            }
            case "client_all_tags_v1": {
                List<Object> values = Store.categories.values().stream().map(c -> c.name).collect(Collectors.toList());
                return list(obj("name", "Genres", "values", values));
            }
            case "client_booklist_info_v2":
            case "client_more_books_info_v2":
            case "client_get_addition_books_v1":
            case "client_get_addition_books_v2": {
                if (l == null) {
                    return Reply.fail(404, "no such book list");
                }
                Map<String, Object> body = listJson(req, l);
                List<Object> books = list();
                for (int id : l.books) {
                    Store.Book b = Store.books.get(id);
                    Map<String, Object> j = book(req, b);
                    j.put("description", l.bookNotes.getOrDefault(id, ""));
                    j.put("can_add_bookshelf", "true");
                    j.put("like", 0);
                    books.add(j);
                }
                body.put("books", books);
                body.put("addition_books", obj("total", 0, "addition_books", list()));
                return body;
            }
            case "client_my_list_v1":
            case "client_my_showbk_list_v1":
                return u == null ? Reply.fail(7, "login expired")
                        : listPage(req, Store.bookLists.values().stream().filter(x -> x.owner.equals(u.name)).collect(Collectors.toList()));
            case "client_get_favorite_v1":
                return u == null ? Reply.fail(7, "login expired")
                        : listPage(req, publicLists(x -> x.favs.contains(u.name)));
            case "client_list_booklist_comment_v1": {
                if (l == null) {
                    return Reply.fail(404, "no such book list");
                }
                List<Object> news = list();
                for (Store.Comment c : topComments(l.id, "")) {
                    news.add(listComment(req, c));
                }
                return obj("count", news.size(), "list", news); // read by ActivityComment.parseResponse
            }
            case "client_reply_specialist_v1":
            case "client_reply_allist_v1": {
                Store.Comment c = Store.comments.get(req.num("cmnt_id", -1));
                if (c == null) {
                    return Reply.fail(404, "no such comment");
                }
                List<Object> replies = list(); // each with the replies to it, as the comment page binds them
                for (Store.Comment r : replies(c)) {
                    Map<String, Object> reply = listComment(req, r);
                    reply.put("reply_list", replies(r).stream().map(x -> listComment(req, x)).collect(Collectors.toList()));
                    replies.add(reply);
                }
                Map<String, Object> body = listComment(req, c);
                body.put("cmnt", listComment(req, c)); // the comment itself, read by ActivityCommentDetail.parseResponse
                body.put("reply_list", replies);
                body.put("parent_info", list());
                return body;
            }
            default:
                break;
        }
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        switch (call) {
            case "client_add_booklist": {
                String name = req.str("name", "").trim();
                if (name.isEmpty()) {
                    return Reply.fail(20001, "a book list needs a name");
                }
                Store.BookList n = new Store.BookList();
                n.id = Store.nextId();
                n.name = name;
                n.owner = u.name;
                n.description = req.str("description", "");
                n.isPublic = yes(req.str("is_public", "public"));
                n.canAdd = yes(req.str("can_add", "yes"));
                addBooks(n, req.str("books", req.str("book_info_list", "")));
                Store.bookLists.put(n.id, n);
                return listJson(req, n);
            }
            case "client_add_books_v1":
            case "client_update_booklist_v1":
            case "client_delete_book_v1":
            case "client_delete_booklist_v1":
                if (l == null) {
                    return Reply.fail(404, "no such book list");
                }
                if (!l.owner.equals(u.name)) {
                    return Reply.fail(403, "not your book list");
                }
                if (call.equals("client_add_books_v1")) {
                    addBooks(l, req.str("books", req.str("book_info_list", req.str("book_id", ""))));
                } else if (call.equals("client_update_booklist_v1")) {
                    l.name = req.str("name", l.name);
                    l.description = req.str("description", l.description);
                    l.isPublic = yes(req.str("is_public", l.isPublic ? "public" : "private"));
                    l.canAdd = yes(req.str("can_add", l.canAdd ? "yes" : "no"));
                    if (req.str("books") != null) { // the books whose note changed: their notes change, the others stay
                        Store.BookList sent = new Store.BookList();
                        addBooks(sent, req.str("books"));
                        sent.books.stream().filter(l.books::contains).forEach(id -> l.bookNotes.put(id, sent.bookNotes.get(id)));
                    }
                } else if (call.equals("client_delete_book_v1")) {
                    for (String id : req.str("book_id", "").split(",")) {
                        l.books.remove((Integer) Integer.parseInt(id.trim()));
                    }
                } else {
                    Store.bookLists.remove(l.id);
                }
                l.updated = System.currentTimeMillis();
                return listJson(req, l);
            case "client_like_v1":
            case "client_add_favorite_v1":
            case "client_del_favorite_v1":
                if (l == null) {
                    return Reply.fail(404, "no such book list");
                }
                if (call.equals("client_like_v1")) {
                    l.likes.add(u.name);
                } else if (call.equals("client_add_favorite_v1")) {
                    l.favs.add(u.name);
                } else {
                    l.favs.remove(u.name);
                }
                return obj("like", l.likes.size(), "fav_num", l.favs.size());
            case "client_submit_booklist_comment_v1":
            case "client_qreply_v1": {
                String content = req.str("content", "").trim();
                if (content.isEmpty()) {
                    return Reply.fail(20001, "the comment is empty");
                }
                Store.Comment c = new Store.Comment();
                c.id = Store.nextId();
                c.user = u.name;
                c.content = content;
                c.topic = req.num("booklist_id", 0);
                c.parent = req.num("parent", req.num("cmnt_id", 0));
                Store.comments.put(c.id, c);
                return listComment(req, c);
            }
            case "client_delete_comment_v1": {
                Store.Comment c = Store.comments.get(req.num("cmnt_id", -1));
                if (c == null || !c.user.equals(u.name)) {
                    return Reply.fail(403, "only the writer may delete a comment");
                }
                Store.comments.values().removeIf(x -> x.id == c.id || x.parent == c.id);
                return obj("id", String.valueOf(c.id));
            }
            default:
                return Reply.fail(404, "no such book list call: " + call);
        }
    }

    /** A switch as the client sends it: public/private, yes/no, true/false or 1/0. */
    static boolean yes(String v) {
        return List.of("public", "yes", "true", "1").contains(v.trim().toLowerCase(Locale.ROOT));
    }

    /** A book list comment as BookCommentParser reads it. */
    static Map<String, Object> listComment(Req req, Store.Comment c) {
        Map<String, Object> user = userJson(c.user);
        return obj("id", String.valueOf(c.id), "content", c.content, "user_name", c.user, "user_nick", user.get("nick"),
                "avatar", user.get("avatar"), "time", Store.time(c.time), "agree", c.likes.size(),
                "reply", replies(c).size(), "reply_all", replies(c).size(), "parent", String.valueOf(c.parent),
                "addition_books", list());
    }
}
