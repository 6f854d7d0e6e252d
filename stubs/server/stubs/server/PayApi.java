package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): paid reading and money. Prices and fee
 * templates come from its books; an order spends the user's vouchers, then coins, and records the
 * chapters bought; a chapter file or pack is served only when free, bought or unlocked by waiting.
 * Top-up and VIP orders are created unpaid and stay so: Play purchases, PayPal and Codapay cannot be
 * confirmed here, and only {@link #markPaid} (a test's own call) pays one. Coupons and top-up cards
 * are the ones it holds for a user, usable until they expire: a coupon is spent by the chapter order
 * that uses it, a top-up card by the paid top-up that names it (its share of the coins as vouchers).
 */
public final class PayApi {
    /** Hours a chapter of a book waits before it unlocks (wait to read). */
    static final int WAIT_HOURS = 2;
    /** user -> book id -> {chapter id, wait start millis}. */
    static final Map<String, Map<Integer, long[]>> waits = new HashMap<>();
    /** user -> the day (yyyy-MM-dd) of the user's last wait; one wait a day. */
    static final Map<String, String> waitDays = new HashMap<>();
    /** user -> coupons {key, voucherName, discount, status (0 usable, 1 used, 2 expired), expireTime, ...}. */
    static final Map<String, List<Map<String, Object>>> coupons = new HashMap<>();
    /** user -> top-up cards {id, key, grantType, status, grantTime, expireTime, voucherLimitValue, discount}. */
    static final Map<String, List<Map<String, Object>>> topUpCards = new HashMap<>();
    /** Order id -> the top-up card it uses; the card is spent when the order is paid. */
    static final Map<String, Map<String, Object>> orderCards = new HashMap<>();
    /** Top-up card key -> voucher amount, while unclaimed. */
    static final Map<String, Integer> cards = new LinkedHashMap<>();
    /** Coupon gift key -> discount (share of the price paid), while unclaimed. */
    static final Map<String, Float> giftCoupons = new LinkedHashMap<>();
    /** user -> vouchers credited, oldest first {available_date, expiration_time, gift_type (source),
     *  use_status (3 unused, 1 partly used, 2 used up), value, use_amount}. */
    static final Map<String, List<Map<String, Object>>> voucherRecords = new HashMap<>();
    /** user -> check-in days whose prize was doubled after an ad (once a check-in). */
    static final Map<String, java.util.Set<String>> adBonuses = new HashMap<>();
    /** Coin packs: fee id, coins, price in cents. */
    static final Object[][] PACKS = {{"coins_4d99", 500, 499}, {"coins_9d99", 1050, 999}, {"coins_19d99", 2200, 1999}};
    /** Batch orders: chapter count, price factor (a larger batch costs less a chapter). */
    static final Object[][] BATCH = {{1, 1f}, {10, 0.95f}, {20, 0.9f}, {50, 0.85f}};
    /** VIP products: fee id, days, price in cents. */
    static final Object[][] VIP = {{"vip_month", 30, 999}, {"vip_year", 365, 5999}};
    /** Vouchers a VIP user receives as the daily VIP right. */
    static final int VIP_RIGHT = 10;
    /** user -> the day (yyyy-MM-dd) the user last received the daily VIP right. */
    static final Map<String, String> vipRightDays = new HashMap<>();

    private PayApi() {
    }

    static void register() {
        BackendServer.route("/download/fee_tpl/chapter", req -> chapterFee(req, req.num("chapter_id", 1), 1));
        BackendServer.route("/download/fee_tpl/chapter/subscription", req -> chapterFee(req, req.num("chapter_id", 1), 1));
        BackendServer.route("/download/fee_tpl/chapter/new_batch", req -> chapterFee(req, req.num("start_chapter_id", 1),
                req.num("chapter_count", 1)));
        BackendServer.route("/download/fee_tpl/book", PayApi::bookFee);
        BackendServer.route("/download/fee_tpl/book/subscription", PayApi::bookFee);
        BackendServer.route("/download/chapter", req -> buy(req, req.num("chapter_id", 1), 1));
        BackendServer.route("/download/chapter/batchNew", req -> buy(req, req.num("start_chapter_id", 1),
                req.num("chapter_count", 1)));
        BackendServer.route("/download/book", req -> buy(req, 1, Integer.MAX_VALUE));
        BackendServer.route("/download/batchV3", PayApi::batchOptions);
        BackendServer.route("/account/getBatchDiscountPortrait", PayApi::batchOptions);
        BackendServer.route("/download/pack", PayApi::pack);
        BackendServer.route("/download/purchased", PayApi::purchased);
        BackendServer.route("/download/chapter_content/batch", PayApi::contents);
        BackendServer.route("/store/book/price", PayApi::price);
        BackendServer.route("/download/delay_unlock/list", PayApi::waitList);
        BackendServer.route("/download/delay_unlock/add", PayApi::waitAdd);
        BackendServer.route("/download/delay_unlock/read", req -> signedIn(req, u -> null));
        BackendServer.route("/account/charge/page", PayApi::payWays);
        BackendServer.route("/pay/cashier", PayApi::cashierPage);
        BackendServer.route("/account/charge", PayApi::packs);
        BackendServer.route("/account/charge/v2", PayApi::packs);
        BackendServer.route("/account/charge/info/android", PayApi::newOrder);
        BackendServer.route("/account/charge/result/android", req -> orderState(req.str("order_id", "")));
        BackendServer.route("/account/charge/cashier/check_pay", req -> orderState(req.str("contractId", "")));
        BackendServer.route("/account/charge/paypal/pay", PayApi::newOrder);
        BackendServer.route("/account/charge/info/codapay", req -> {
            Object out = newOrder(req);
            return out instanceof Reply ? out : Reply.raw(Reply.GSON.toJson(obj("code", 0, "msg", "ok", "body", obj("data", out))));
        });
        BackendServer.route("/account/charge/googleplay/notify", req -> Reply.fail(10001, "purchase cannot be verified"));
        BackendServer.route("/account/charge/google/vip_subscribe", req -> Reply.fail(10001, "subscription cannot be verified"));
        BackendServer.route("/account/charge/vip", PayApi::vipPage);
        BackendServer.route("/account/charge/vip/subscription", PayApi::vipSubscription);
        BackendServer.route("/account/vip_info/package/mine", PayApi::vipMine);
        BackendServer.route("/account/vip_info/package/mineV2", PayApi::vipMine);
        BackendServer.route("/account/vip_info/package/vip_subscribe", req -> signedIn(req, u ->
                obj("status", u.vip() ? 1 : 0, "vipStatus", u.vip() ? 1 : 0)));
        BackendServer.route("/account/charge/vip_right/receive", PayApi::vipRight);
        BackendServer.route("/account/charge/vip/received", req -> signedIn(req, u -> obj("desc",
                Store.today().equals(vipRightDays.get(u.name)) ? "VIP daily right: " + VIP_RIGHT + " vouchers received" : "")));
        // Compensation is owed only for a failed VIP renewal; VIP orders here are never renewed, so none is owed.
        BackendServer.route("/account/vip/checkVipInfo", req -> signedIn(req, u -> obj("amount", 0,
                "content", u.vip() ? "VIP until " + Store.time(u.vipExpire) : "no VIP")));
        BackendServer.route("/account/voucher/list", PayApi::couponList);
        BackendServer.route("/account/coupon/info", PayApi::voucherRecordList);
        BackendServer.route("/user/recharge_voucher/list", req -> signedIn(req, u -> byStatus(req, topUpCards.get(u.name))));
        BackendServer.route("/activity/gift/obtain", PayApi::claimCard);
        BackendServer.route("/download/drm/cartoon", PayApi::cartoonDrm);
        // The reader's top-up panel: the server names no pay ways of its own, so the app offers its default ways.
        BackendServer.route("/account/charge/pageV3", req -> obj("show_type", 3, "recharge_list", list(), "doubleFold", 0));
    }

    interface UserHandler {
        Object handle(Store.User u) throws Exception;
    }

    static Object signedIn(Req req, UserHandler handler) throws Exception {
        Store.User u = req.user();
        return u == null ? Reply.fail(7, "login expired") : handler.handle(u);
    }

    // ---- what a user may read ----

    static boolean owned(Store.User u, Store.Book b, Store.Chapter c) {
        if (c.id <= b.freeChapters || c.price <= 0) {
            return true;
        }
        if (u == null) {
            return false;
        }
        Map<Integer, long[]> w = waits.get(u.name);
        long[] wait = w == null ? null : w.get(b.id);
        if (wait != null && wait[0] == c.id && waited(wait)) {
            u.bought.add(b.id * 10000 + c.id);
        }
        return u.vip() || u.bought.contains(b.id * 10000 + c.id);
    }

    /** Whether a wait {chapter id, start millis} has run its time; the chapter then stays unlocked. */
    static boolean waited(long[] wait) {
        return System.currentTimeMillis() - wait[1] >= WAIT_HOURS * 3600000L;
    }

    /** The chapters of a run [start, start + count) that exist, at most to the book's end. */
    static List<Store.Chapter> run(Store.Book b, int start, int count) {
        List<Store.Chapter> out = new ArrayList<>();
        for (Store.Chapter c : b.chapters) {
            if (c.id >= start && c.id - start < count) {
                out.add(c);
            }
        }
        return out;
    }

    /** The price factor of a batch of count chapters: that of the largest batch option it reaches. */
    static float batchFactor(int count) {
        float f = 1f;
        for (Object[] o : BATCH) {
            if (count >= (Integer) o[0]) {
                f = (Float) o[1];
            }
        }
        return f;
    }

    /** Price after a coupon: discounted and rounded down to a multiple of 6, as the client shows it. */
    static int discounted(int price, Map<String, Object> coupon) {
        if (coupon == null) {
            return price;
        }
        int p = (int) (price * ((Number) coupon.get("discount")).floatValue());
        return p - p % 6;
    }

    static Map<String, Object> usableCoupon(Store.User u, String key) {
        for (Map<String, Object> c : coupons.getOrDefault(u == null ? "" : u.name, new ArrayList<>())) {
            if (state(c) == 0 && (key == null || key.equals(c.get("key")))) {
                return c;
            }
        }
        return null;
    }

    static String chapterUrl(Req req, Store.Book b, Store.Chapter c) {
        return req.base() + "/r/chapter/" + b.id + "_" + c.id + ".chap2";
    }

    static String packUrl(Req req, Store.Book b, int start, int count) {
        return req.base() + "/download/pack?book_id=" + b.id + "&start_chapter_id=" + start + "&chapter_count=" + count
                + (req.user() == null ? "" : "&usr=" + req.user().name);
    }

    // ---- fee templates ----

    static Object chapterFee(Req req, int start, int count) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        List<Store.Chapter> chapters = run(b, start, count);
        if (chapters.isEmpty()) {
            return Reply.fail(100012, "no more chapters");
        }
        return fee(req, b, chapters);
    }

    static Object bookFee(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        return b == null ? Reply.fail(404, "no such book") : fee(req, b, b.chapters);
    }

    static Map<String, Object> fee(Req req, Store.Book b, List<Store.Chapter> chapters) {
        Store.User u = req.user();
        int price = 0;
        boolean all = true;
        for (Store.Chapter c : chapters) {
            if (!owned(u, b, c)) {
                price += c.price;
                all = false;
            }
        }
        int original = price;
        price = (int) (price * batchFactor(chapters.size()));
        Store.Chapter first = chapters.get(0), last = chapters.get(chapters.size() - 1);
        Map<String, Object> coupon = usableCoupon(u, null);
        Map<String, Object> info = obj("book_id", String.valueOf(b.id), "book_name", b.name, "book_type", 0,
                "chapter_name", first.name, "start_chapter_id", first.id, "end_chapter_id", last.id,
                "start_chapter_name", first.name, "fee_unit", StoreApi.feeUnit(b), "fee_chapter_count", chapters.size(), "price", price,
                "original_price", original, "coin_balance", u == null ? 0 : u.coins,
                "vouchers_balance", u == null ? 0 : u.vouchers, "is_vouchers_allowed", true);
        Map<String, Object> download = obj("url", !all ? "" : chapters.size() == 1 ? chapterUrl(req, b, first)
                : packUrl(req, b, first.id, chapters.size()), "canDownload", all ? 1 : 0,
                "start_chapter_id", first.id, "end_chapter_id", last.id);
        return obj("fee_info", info, "download_info", download, "is_download", all, "max_recharge_discount", 0,
                "voucher_list", coupon == null || all ? list() : list(coupon),
                "vip_info", obj("vipStatus", u != null && u.vip() ? 1 : 0, "payType", 2),
                "delay_info", chapters.size() == 1 && !all ? delayInfo(u, b, first) : null, "button_show", 0);
    }

    static Map<String, Object> delayInfo(Store.User u, Store.Book b, Store.Chapter c) {
        Map<Integer, long[]> w = u == null ? null : waits.get(u.name);
        long[] wait = w == null || w.get(b.id) == null || waited(w.get(b.id)) ? null : w.get(b.id);
        int status = wait == null ? -1 : wait[0] == c.id ? 0 : 2;
        long left = wait == null ? 0 : Math.max(0, WAIT_HOURS * 3600000L - (System.currentTimeMillis() - wait[1]));
        return obj("status", status, "book_locked", wait != null && wait[0] != c.id, "wait_time", WAIT_HOURS,
                "count_down", (int) (left / 1000), "last_chapter_limit", 1);
    }

    // ---- orders of chapters ----

    /**
     * Buys the chapters of a run not yet owned; vouchers are spent first, then coins. The answer's url is the chapter
     * file of a one-chapter order (/download/chapter), else a pack (the batch downloader unzips what it fetches).
     */
    static Object buy(Req req, int start, int count) throws Exception {
        return signedIn(req, u -> {
            Store.Book b = Store.book(req.str("book_id", ""));
            if (b == null) {
                return Reply.fail(404, "no such book");
            }
            List<Store.Chapter> chapters = run(b, start, count);
            if (chapters.isEmpty()) {
                return Reply.fail(100012, "no more chapters");
            }
            int price = 0;
            List<Store.Chapter> toBuy = new ArrayList<>();
            for (Store.Chapter c : chapters) {
                if (!owned(u, b, c)) {
                    price += c.price;
                    toBuy.add(c);
                }
            }
            price = (int) (price * batchFactor(chapters.size()));
            String key = req.str("voucher_key", "");
            Map<String, Object> coupon = key.isEmpty() || toBuy.isEmpty() ? null : usableCoupon(u, key);
            price = discounted(price, coupon);
            if (price > u.coins + u.vouchers) {
                return Reply.fail(10002, "balance not enough");
            }
            int fromVouchers = Math.min(u.vouchers, price);
            u.vouchers -= fromVouchers;
            spend(u, fromVouchers);
            u.coins -= price - fromVouchers;
            if (coupon != null) {
                coupon.put("status", 1);
            }
            for (Store.Chapter c : toBuy) {
                u.bought.add(b.id * 10000 + c.id);
            }
            if (!toBuy.isEmpty()) {
                Store.Order o = new Store.Order();
                o.id = "C" + Store.nextId();
                o.user = u.name;
                o.kind = "chapter";
                o.feeId = b.id + ":" + toBuy.get(0).id + "+" + toBuy.size();
                o.coins = price;
                o.status = 1;
                Store.orders.put(o.id, o);
            }
            Store.Chapter first = chapters.get(0);
            boolean pack = req.path.endsWith("batchNew") || chapters.size() > 1;
            return obj("url", !pack ? chapterUrl(req, b, first) : packUrl(req, b, first.id, chapters.size()),
                    "canDownload", 1, "start_chapter_id", first.id, "end_chapter_id", chapters.get(chapters.size() - 1).id);
        });
    }

    /**
     * A ZIP of the owned chapters of a run, entries named bookId_chapterId.cap (title line, then text), and an
     * entry "end" when the run reaches the book's last chapter. The pack downloader adds the run it wants
     * (startChapID..endChapID, 1-based, inclusive) to the URL; it goes before the URL's own.
     */
    static Object pack(Req req) throws Exception {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book").status(404);
        }
        Store.User u = req.user();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            int start = req.num("startChapID", req.num("start_chapter_id", 1));
            int count = req.str("endChapID") != null ? req.num("endChapID", 0) - start + 1 : req.num("chapter_count", b.chapters.size());
            List<Store.Chapter> chapters = run(b, start, count);
            for (Store.Chapter c : chapters) {
                if (owned(u, b, c)) {
                    zip.putNextEntry(new ZipEntry(b.id + "_" + c.id + ".cap"));
                    zip.write((c.name + "\n" + c.text + "\n").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            if (!chapters.isEmpty() && chapters.get(chapters.size() - 1).id == b.chapters.size()) {
                zip.putNextEntry(new ZipEntry("end"));
                zip.closeEntry();
            }
        }
        return Reply.bytes("application/zip", bytes.toByteArray());
    }

    /** The owned chapters of a book as one pack (re-download of what was bought). */
    static Object purchased(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        Store.User u = req.user();
        int n = 0, max = 0;
        for (Store.Chapter c : b.chapters) {
            if (owned(u, b, c)) {
                n++;
                max = c.id;
            }
        }
        return obj("download_count", String.valueOf(n), "download_url", packUrl(req, b, 1, b.chapters.size()),
                "max_chapter_id", String.valueOf(max), "type", "1");
    }

    /** chapter id -> text of the owned chapters of a run. */
    static Object contents(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (Store.Chapter c : run(b, req.num("start_chapter", 1), req.num("chapter_count", 1))) {
            if (owned(req.user(), b, c)) {
                out.put(String.valueOf(c.id), c.text);
            }
        }
        return out;
    }

    static Object price(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        return b == null ? Reply.fail(404, "no such book") : obj("fee_unit", StoreApi.feeUnit(b), "price_per_unit", b.price,
                "base_price", b.price, "free_chapter_count", b.freeChapters, "word_count", b.words());
    }

    /** The batch choices from a chapter on: each count the book still has, its factor and its fee answer. */
    static Object batchOptions(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null) {
            return Reply.fail(404, "no such book");
        }
        int start = req.num("start_chapter_id", 1);
        List<Object> items = list();
        for (Object[] o : BATCH) {
            List<Store.Chapter> chapters = run(b, start, (Integer) o[0]);
            if (!chapters.isEmpty() && (items.isEmpty() || chapters.size() == (Integer) o[0])) {
                items.add(obj("isSelected", items.isEmpty() ? 1 : 0, "discount", o[1], "chapterCount", chapters.size(),
                        "id", items.size() + 1, "chapter_tpl", fee(req, b, chapters)));
            }
        }
        return obj("discountInfo", items);
    }

    // ---- wait to read ----

    static Object waitList(Req req) throws Exception {
        return signedIn(req, u -> {
            List<Object> waiting = list(), unlocked = list();
            Map<Integer, long[]> w = waits.getOrDefault(u.name, new HashMap<>());
            for (Map.Entry<Integer, long[]> e : new ArrayList<>(w.entrySet())) {
                Store.Book b = Store.books.get(e.getKey());
                Store.Chapter c = b == null ? null : b.chapter((int) e.getValue()[0]);
                if (c == null) {
                    continue;
                }
                long start = e.getValue()[1], unlock = start + WAIT_HOURS * 3600000L;
                boolean done = owned(u, b, c);
                (done ? unlocked : waiting).add(obj("userid", u.name, "book_name", b.name, "book_id", String.valueOf(b.id),
                        "chapter_id", c.id, "cover", FileApi.coverUrl(req, b), "chapter_name", c.name,
                        "count_down", String.valueOf(Math.max(0, (unlock - System.currentTimeMillis()) / 1000)),
                        "unlock_time", Store.time(unlock), "expire_time", Store.time(unlock + 7 * 86400000L),
                        "create_time", Store.time(start), "book_type", 0));
            }
            return obj("wait_read_list", unlocked, "wait_lock_list", waiting, "expire_time", 7 * 24, "count_per_day", 1);
        });
    }

    /** Starts the wait for a chapter: one a day, one chapter a book at a time; the body is the book name. */
    static Object waitAdd(Req req) throws Exception {
        return signedIn(req, u -> {
            Store.Book b = Store.book(req.str("book_id", ""));
            Store.Chapter c = b == null ? null : b.chapter(req.num("chapter_id", 1));
            if (c == null) {
                return Reply.fail(404, "no such chapter");
            }
            Map<Integer, long[]> w = waits.computeIfAbsent(u.name, k -> new HashMap<>());
            if (w.containsKey(b.id) && !waited(w.get(b.id))) {
                return Reply.fail(2, "a chapter of this book is already waiting");
            }
            if (Store.today().equals(waitDays.get(u.name))) {
                return Reply.fail(1, "no more waits today");
            }
            waitDays.put(u.name, Store.today());
            w.put(b.id, new long[]{c.id, System.currentTimeMillis()});
            return b.name;
        });
    }

    // ---- top-up and VIP orders ----

    /** Pay ways of the top-up page: Play billing (36) and a web payment (45) whose order page is /pay/cashier. */
    static final Object[][] PAY_WAYS = {{36, "Google Play"}, {45, "PayPal"}};

    static Object payWays(Req req) {
        List<Object> ways = list();
        for (Object[] w : PAY_WAYS) {
            ways.add(obj("id", w[0], "name", w[1], "jump_url", ""));
        }
        return obj("rechargeList", ways);
    }

    /** The web payment page of an order: what it buys and that it stays unpaid (no payment can be taken here). */
    static Object cashierPage(Req req) {
        Store.Order o = Store.orders.get(req.str("order_id", ""));
        String text = o == null ? "No such order." : String.format("Order %s: %s for $%d.%02d. Status: %s.", o.id,
                "vip".equals(o.kind) ? o.coins + " days of VIP" : o.coins + " coins", o.amount / 100, o.amount % 100,
                o.status == 1 ? "paid" : "unpaid - payments cannot be taken here");
        return Reply.bytes("text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static Object packs(Req req) {
        List<Object> items = list();
        for (Object[] p : PACKS) {
            int coins = (Integer) p[1], cents = (Integer) p[2];
            String show = String.format("%d.%02d", cents / 100, cents % 100);
            items.add(obj("mID", p[0], "mFeeID", p[0], "mAmoutShow", "$" + show, "mBaseAmoutShow", "",
                    "mCoin", coins, "iCoins", coins, "mDoloar", cents / 100.0, "mAmount", cents / 100.0,
                    "mDefaultSelected", items.isEmpty() ? 1 : 0, "mGifts", list()));
        }
        Store.User u = req.user();
        return obj("items", items, "coin_balance", u == null ? 0 : u.coins, "voucher_balance", u == null ? 0 : u.vouchers,
                "vip_product_cashier_list", obj("list", list())); // the coin packs' cashier offers no VIP product
    }

    /** An unpaid order for a coin pack or VIP product; its payload names the order for the payment page. */
    static Object newOrder(Req req) throws Exception {
        return signedIn(req, u -> {
            String feeId = req.str("fee_id", req.str("productId", ""));
            Store.Order o = new Store.Order();
            o.user = u.name;
            o.feeId = feeId;
            for (Object[] p : PACKS) {
                if (p[0].equals(feeId)) {
                    o.kind = "coins";
                    o.coins = (Integer) p[1];
                    o.amount = (Integer) p[2];
                }
            }
            for (Object[] p : VIP) {
                if (p[0].equals(feeId)) {
                    o.kind = "vip";
                    o.coins = (Integer) p[1];
                    o.amount = (Integer) p[2];
                }
            }
            if (o.kind == null) {
                return Reply.fail(404, "no such product");
            }
            o.id = "P" + Store.nextId();
            o.status = 0;
            Store.orders.put(o.id, o);
            Map<String, Object> card = "coins".equals(o.kind) ? usableCard(u, req.num("voucher_id", 0), o.amount) : null;
            if (card != null) {
                orderCards.put(o.id, card);
            }
            String payload = Reply.GSON.toJson(obj("feeId", feeId, "user", u.name, "orderId", o.id, "amount", o.amount));
            String page = req.base() + "/pay/cashier?order_id=" + o.id;
            return obj("order_id", o.id, "PayLoad", payload, "url", page, "jump_url", page, "trade_id", o.id, "status", 0,
                    "sign_status", 0, "approvalUrl", page, "contractId", o.id);
        });
    }

    static Object orderState(String id) {
        Store.Order o = Store.orders.get(id);
        return o == null ? Reply.fail(404, "no such order") : obj("order_id", o.id, "status", o.status, "amount", o.amount);
    }

    /** For tests: a new guest user without coins; its name. */
    public static String newUser() {
        synchronized (Store.class) {
            return Store.newUser("").name;
        }
    }

    /** For tests: a new session token of the user, as a sign-in gives it. */
    public static String session(String user) {
        synchronized (Store.class) {
            return Store.newSession(Store.users.get(user));
        }
    }

    /** For tests: the user's waits started the given hours earlier (time passes). */
    public static void passWaitTime(String user, int hours) {
        synchronized (Store.class) {
            for (long[] wait : waits.getOrDefault(user, new HashMap<>()).values()) {
                wait[1] -= hours * 3600000L;
            }
        }
    }

    /** Pays a waiting order (for tests only; no endpoint reaches it): coins or VIP days are granted. */
    public static synchronized boolean markPaid(String orderId) {
        synchronized (Store.class) {
            Store.Order o = Store.orders.get(orderId);
            Store.User u = o == null ? null : Store.users.get(o.user);
            if (u == null || o.status != 0) {
                return false;
            }
            o.status = 1;
            Map<String, Object> card = orderCards.remove(orderId);
            if ("coins".equals(o.kind)) {
                u.coins += o.coins;
                if (card != null && state(card) == 0) {
                    card.put("status", 1);
                    credit(u, (int) (o.coins * ((Number) card.get("discount")).floatValue()), 0);
                }
            } else if ("vip".equals(o.kind)) {
                u.vipLevel = Math.max(u.vipLevel, 1);
                u.vipExpire = Math.max(u.vipExpire, System.currentTimeMillis()) + o.coins * 86400000L;
            }
            return true;
        }
    }

    static Object vipPage(Req req) {
        Store.User u = req.user();
        List<Object> items = list();
        for (Object[] p : VIP) {
            int cents = (Integer) p[2];
            items.add(obj("id", p[0], "fee_id", p[0], "name", p[1] + " days", "price", cents / 100.0,
                    "price_show", String.format("$%d.%02d", cents / 100, cents % 100), "base_price_show", "",
                    "days", p[1], "discount", 0, "deration", 0, "is_discount", 0, "is_subsciption", 1, "voucher", 0,
                    "desc", "", "gifts", list()));
        }
        return obj("user_vip_info", vipInfo(u), "items", items, "privileges", list());
    }

    /** The subscribe page: the user's running VIP, if any, and the VIP products on offer. */
    static Object vipSubscription(Req req) {
        Map<String, Object> out = vipCards(req.user());
        out.put("isShowSubscribed", req.user() != null && req.user().vip());
        return out;
    }

    /** The user's running VIP, if any, and the VIP products on offer (also the Mine tab's cards in user info). */
    static Map<String, Object> vipCards(Store.User u) {
        List<Object> cashier = list();
        for (Object[] p : VIP) {
            int cents = (Integer) p[2];
            String price = String.format("$%d.%02d", cents / 100, cents % 100);
            cashier.add(obj("productId", p[0], "externalProductId", p[0], "nameShow", p[1] + " days",
                    "titleShow", p[1] + " days VIP", "priceShow", price, "normalPriceShow", price,
                    "introducePrice", obj("currency", "USD", "amount", cents / 100f),
                    "rightShow", list("Every chapter free for " + p[1] + " days"), "firstGetRightShow", "Every chapter free for " + p[1] + " days",
                    "productCycleType", (Integer) p[1] > 31 ? 2 : 1));
        }
        boolean vip = u != null && u.vip();
        return obj("vip_subscription_info", !vip ? list() : list(obj("productId", "vip",
                "nameShow", "VIP", "vipStatus", 1, "periodExpireTime", u.vipExpire, "cycleType", 2)),
                "vip_product_cashier_list", obj("list", cashier));
    }

    /** The daily VIP right: VIP_RIGHT vouchers, once a day, for a user whose VIP runs. */
    static Object vipRight(Req req) throws Exception {
        return signedIn(req, u -> {
            if (!u.vip()) {
                return Reply.fail(10003, "not a VIP");
            }
            if (Store.today().equals(vipRightDays.put(u.name, Store.today()))) {
                return Reply.fail(10004, "received today");
            }
            credit(u, VIP_RIGHT, 0);
            return obj("amount", VIP_RIGHT);
        });
    }

    static Object vipMine(Req req) throws Exception {
        return signedIn(req, u -> vipInfo(u));
    }

    static Map<String, Object> vipInfo(Store.User u) {
        boolean vip = u != null && u.vip();
        return obj("vipStatus", vip ? 1 : 0, "level", vip ? u.vipLevel : -1,
                "expireAt", vip ? Store.time(u.vipExpire) : "", "expire_time", vip ? Store.time(u.vipExpire) : "",
                "remainingDays", vip ? (int) ((u.vipExpire - System.currentTimeMillis() + 86399999L) / 86400000L) : 0,
                "renewEnabled", false);
    }

    // ---- coupons and top-up cards ----

    static Object couponList(Req req) throws Exception {
        return signedIn(req, u -> byStatus(req, coupons.get(u.name)));
    }

    /** A coupon's or card's status; a usable one past its expireTime becomes 2 (expired). */
    static int state(Map<String, Object> c) {
        if (((Number) c.get("status")).intValue() == 0 && Store.time(System.currentTimeMillis()).compareTo((String) c.get("expireTime")) > 0) {
            c.put("status", 2);
        }
        return ((Number) c.get("status")).intValue();
    }

    /** One page of the items of a use_status: 0 usable, 3 no longer usable (used or expired), other: all. */
    static Object byStatus(Req req, List<Map<String, Object>> items) {
        int status = req.num("use_status", req.num("status", -1));
        List<Object> all = list();
        for (Map<String, Object> c : items == null ? new ArrayList<Map<String, Object>>() : items) {
            int s = state(c);
            if (status < 0 || (status == 3 ? s != 0 : s == status)) {
                all.add(c);
            }
        }
        int page = req.num("current_page", req.num("page", 1));
        int size = req.num("page_size", req.num("pageSize", 20));
        return obj("page", Reply.page(page, size, all.size()), "data", Reply.slice(all, page, size));
    }

    /** For tests: gives the user a coupon (share of the price paid, e.g. 0.8) that expires in the given days; its key. */
    public static String giveCoupon(String user, String name, float discount, int days) {
        synchronized (Store.class) {
            String key = "CP" + Store.nextId();
            coupons.computeIfAbsent(user, k -> new ArrayList<>()).add(obj("key", key, "voucherName", name,
                    "discount", discount, "status", 0, "expireTime", Store.time(System.currentTimeMillis() + days * 86400000L),
                    "voucherLimitType", 0, "voucherLimitValue", ""));
            return key;
        }
    }

    /** For tests: gives the user a top-up card (extra share of the coins as vouchers on a top-up over limit dollars); its id. */
    public static int giveCard(String user, float discount, int limit, int days) {
        synchronized (Store.class) {
            int id = Store.nextId();
            long now = System.currentTimeMillis();
            topUpCards.computeIfAbsent(user, k -> new ArrayList<>()).add(obj("id", id, "key", "TC" + id, "grantType", 2,
                    "status", 0, "grantTime", Store.time(now), "expireTime", Store.time(now + days * 86400000L),
                    "voucherLimitValue", String.valueOf(limit), "discount", discount));
            return id;
        }
    }

    /** The user's usable top-up card with that id that a top-up of the given cents may use, or null. */
    static Map<String, Object> usableCard(Store.User u, int id, int cents) {
        for (Map<String, Object> c : topUpCards.getOrDefault(u.name, new ArrayList<>())) {
            if (((Number) c.get("id")).intValue() == id && state(c) == 0
                    && cents > Float.parseFloat((String) c.get("voucherLimitValue")) * 100) {
                return c;
            }
        }
        return null;
    }

    /**
     * Claims a gift once: a keyed coupon gift becomes the user's coupon, a keyed card gives its
     * vouchers; gift_type 2 without a key is the ad bonus after a check-in (the latest check-in's prize again).
     */
    static Object claimCard(Req req) throws Exception {
        return signedIn(req, u -> {
            synchronized (Store.class) {
                String key = req.str("gift_key", "");
                Float discount = giftCoupons.remove(key);
                if (discount != null) {
                    giveCoupon(u.name, "Gift", discount, 7);
                    return obj("successful", true, "status", 1);
                }
                Integer amount = key.isEmpty() && req.num("gift_type", 0) == 2 ? adBonus(u, req.num("gift_amount", 0)) : cards.remove(key);
                if (amount == null) {
                    return obj("successful", false, "status", 0);
                }
                credit(u, amount, key.isEmpty() ? 78 : 0);
                return obj("successful", true, "status", 1);
            }
        });
    }

    /** The prize of the user's latest check-in (this week) if it is amount and not yet doubled; else null. */
    static Integer adBonus(Store.User u, int amount) {
        String last = null;
        for (String day : u.signIns) {
            last = day;
        }
        int i = java.util.Arrays.asList(EngageApi.week()).indexOf(last);
        return i >= 0 && EngageApi.SIGN_GIFTS[i] == amount
                && adBonuses.computeIfAbsent(u.name, k -> new java.util.HashSet<>()).add(last) ? amount : null;
    }

    /** Credits amount vouchers to the user and records them, with their source (gift_type; 78 = ad gift, 0 = other). */
    static void credit(Store.User u, int amount, int giftType) {
        u.vouchers += amount;
        voucherRecords.computeIfAbsent(u.name, k -> new ArrayList<>()).add(obj("available_date", Store.time(System.currentTimeMillis()),
                "expiration_time", "", "gift_type", giftType, "use_status", 3, "value", amount, "use_amount", 0));
    }

    /** Marks amount vouchers spent on the user's records, oldest first. */
    static void spend(Store.User u, int amount) {
        for (Map<String, Object> r : voucherRecords.getOrDefault(u.name, new ArrayList<>())) {
            int value = (Integer) r.get("value"), used = (Integer) r.get("use_amount"), take = Math.min(amount, value - used);
            if (take > 0) {
                r.put("use_amount", used + take);
                r.put("use_status", used + take == value ? 2 : 1);
                amount -= take;
            }
        }
    }

    /** One page of the user's voucher records, newest first: sort_type 1 the ones left to use, 2 the used up. */
    static Object voucherRecordList(Req req) throws Exception {
        return signedIn(req, u -> {
            List<Object> all = list();
            for (Map<String, Object> r : voucherRecords.getOrDefault(u.name, new ArrayList<>())) {
                if (((Integer) r.get("use_status") == 2) == (req.num("sort_type", 1) == 2)) {
                    all.add(0, r);
                }
            }
            int page = req.num("current_page", 1);
            int size = req.num("page_size", 10);
            return obj("page", Reply.page(page, size, all.size()), "data", list(obj("coupon_details", Reply.slice(all, page, size))));
        });
    }

    /** A comic chapter's DRM token: its licence {book_id, chapter_id, user_id, dev_id}, Base64 (every comic chapter is free here). */
    static Object cartoonDrm(Req req) {
        int id = req.num("book_id", 0);
        int cp = req.num("chapter_id", 0);
        Object[] c = SettingsApi.comics.get(id);
        if (c == null || cp < 1 || cp > (Integer) c[2]) {
            return Reply.fail(404, "no such chapter");
        }
        Store.User u = req.user();
        String licence = Reply.GSON.toJson(obj("book_id", id, "chapter_id", cp, "user_id", u == null ? "" : u.name, "dev_id", req.str("dev_id", "")));
        return obj("token", java.util.Base64.getEncoder().encodeToString(licence.getBytes(StandardCharsets.UTF_8)));
    }
}
