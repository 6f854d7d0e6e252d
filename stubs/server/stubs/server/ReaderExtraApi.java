package stubs.server;

import static stubs.server.Reply.obj;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see BackendServer): what the reader asks for besides the book itself -
 * the book it recommends (another of the store's books not on the user's shelf, of the same category first, then
 * the most read),
 * whether the user has yet to make a first recharge (no paid coin order held), the read-time task of
 * the corner (the store's "read" tasks, offered to a user who checked in today) and the chapter-end
 * invitation (the user's own invitation offer, as on the invitation entry); the dictionary page the reader's
 * look-up opens (the words of the looked-up text that its own small word list explains).
 */
final class ReaderExtraApi {
    private ReaderExtraApi() {
    }

    static void register() {
        BackendServer.route("/store/launchBook/list", ReaderExtraApi::launchBook);
        BackendServer.route("/user/isFirstRecharge", ReaderExtraApi::firstRecharge);
        BackendServer.route("/activity/read/get", ReaderExtraApi::readTask);
        BackendServer.route("/search", ReaderExtraApi::dictionary);
        BackendServer.route("/activity/invitation/chapter/entry", req -> {
            Object entry = EngageApi.invitationEntry(req);
            return entry instanceof Reply ? entry : ((java.util.Map<?, ?>) entry).get("inviter");
        });
    }

    /** The server's word list: word, part of speech, meaning. */
    static final String[][] WORDS = {
            {"lantern", "noun", "a lamp with a transparent case protecting the flame or light"},
            {"keeper", "noun", "a person who looks after something or someone"},
            {"hill", "noun", "a raised area of land, smaller than a mountain"},
            {"wind", "noun", "the natural movement of the air"},
            {"walk", "verb", "to move at a regular pace by lifting and setting down each foot in turn"},
            {"walked", "verb", "past tense of walk: moved on foot at a regular pace"},
            {"chapter", "noun", "a main division of a book"},
            {"line", "noun", "a row of written or printed words"},
            {"hello", "exclamation", "used as a greeting"},
            {"said", "verb", "past tense of say: spoke words"},
            {"book", "noun", "a written work bound in a cover"},
            {"read", "verb", "to look at and understand written words"},
            {"story", "noun", "an account of people and events told for entertainment"},
            {"night", "noun", "the time of darkness between sunset and sunrise"},
            {"light", "noun", "the natural agent that makes things visible"},
            {"orchard", "noun", "a piece of land planted with fruit trees"},
            {"engine", "noun", "a machine that converts energy into motion"},
            {"harbor", "noun", "a place on the coast where ships may shelter"},
            {"letter", "noun", "a written message sent to someone"},
            {"quiet", "adjective", "making little or no noise"},
    };

    /** An HTML page with the meanings of the words of as_epq (the looked-up text) that the list holds. */
    static Object dictionary(Req req) {
        String text = req.str("as_epq", "").trim();
        StringBuilder body = new StringBuilder();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String w : text.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}]+")) {
            for (String[] e : WORDS) {
                if (e[0].equals(w) && seen.add(w)) {
                    body.append("<h2>").append(e[0]).append("</h2><p><i>").append(e[1]).append("</i> ").append(e[2]).append("</p>");
                }
            }
        }
        if (body.length() == 0) {
            body.append("<p>No entry for \"").append(text.replace("<", "&lt;")).append("\".</p>");
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + text.replace("<", "&lt;") + "</title></head><body>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The book the reader recommends on leaving it: one not on the user's shelf (as its cloud holds it), else none.
     * On leaving (recommendType 2) three or more such books make the exit offer's list instead (the app's
     * RecommendPopup.minBookCount), so the card names one only when fewer are left.
     * recommendTitle is the offer's heading over the book's own name.
     */
    static Object launchBook(Req req) {
        Store.Book from = Store.book(req.str("bookId", ""));
        String category = from == null ? "" : from.category;
        Store.User u = req.user();
        List<Store.Book> left = StoreApi.books(x -> x != from && !onShelf(u, x), "readers");
        if (req.num("recommendType", 0) == 2 && left.size() >= 3) {
            return null;
        }
        Store.Book b = left.stream()
                .sorted((x, y) -> Boolean.compare(!x.category.equals(category), !y.category.equals(category)))
                .findFirst().orElse(null);
        return b == null ? null : obj("bookId", String.valueOf(b.id), "bookName", b.name, "pic", FileApi.coverUrl(req, b),
                "recommendTitle", from == null ? "Recommended for you" : "Readers of " + from.name + " also read", "recommendContent", b.intro, "type", req.num("recommendType", 0));
    }

    /** Whether the book is on the user's shelf as the server knows it (its shelf or its cloud records). */
    static boolean onShelf(Store.User u, Store.Book b) {
        return u != null && (u.shelf.contains(b.id) || AccountApi.records(u).containsKey(String.valueOf(b.id)));
    }

    static Object firstRecharge(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        return obj("first_recharge", Store.orders.values().stream()
                .noneMatch(o -> o.user.equals(u.name) && o.status == 1 && "coins".equals(o.kind)));
    }

    /** The read task at taskIndex (0 = first) with the user's progress; none (no body) before today's check-in. */
    static Object readTask(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        List<Store.Task> reads = Store.tasks.values().stream().filter(t -> "read".equals(t.kind)).collect(Collectors.toList());
        int i = req.num("taskIndex", 0);
        if (!u.signIns.contains(Store.today()) || i < 0 || i >= reads.size()) {
            return null;
        }
        Store.Task t = reads.get(i);
        int done = EngageApi.progress(u, t);
        return obj("step", i + 1, "readTimeConfig", t.target / 60, "readTimeConfigSec", t.target, "amount", t.reward,
                "countDown", Math.max(0, t.target - done), "finished", done >= t.target,
                "nextTaskIndex", i + 1 < reads.size() ? i + 1 : 0);
    }
}
