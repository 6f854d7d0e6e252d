package stubs.server;

import static stubs.server.Reply.obj;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see BackendServer): what the reader asks for besides the book itself -
 * the book it recommends (another of the store's books, of the same category first, then the most read),
 * whether the user has yet to make a first recharge (no paid coin order held), the read-time task of
 * the corner (the store's "read" tasks, offered to a user who checked in today) and the chapter-end
 * invitation (the user's own invitation offer, as on the invitation entry).
 */
final class ReaderExtraApi {
    private ReaderExtraApi() {
    }

    static void register() {
        BackendServer.route("/store/launchBook/list", ReaderExtraApi::launchBook);
        BackendServer.route("/user/isFirstRecharge", ReaderExtraApi::firstRecharge);
        BackendServer.route("/activity/read/get", ReaderExtraApi::readTask);
        BackendServer.route("/activity/invitation/chapter/entry", req -> {
            Object entry = EngageApi.invitationEntry(req);
            return entry instanceof Reply ? entry : ((java.util.Map<?, ?>) entry).get("inviter");
        });
    }

    static Object launchBook(Req req) {
        Store.Book from = Store.book(req.str("bookId", ""));
        String category = from == null ? "" : from.category;
        Store.Book b = StoreApi.books(x -> x != from, "readers").stream()
                .sorted((x, y) -> Boolean.compare(!x.category.equals(category), !y.category.equals(category)))
                .findFirst().orElse(null);
        return b == null ? null : obj("bookId", String.valueOf(b.id), "bookName", b.name, "pic", FileApi.coverUrl(req, b),
                "recommendTitle", b.name, "recommendContent", b.intro, "type", req.num("recommendType", 0));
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
