package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): engagement - the seven-day check-in (one a day per
 * user, missed days of the week re-signed once a week), welfare tasks whose rewards go to the user's
 * vouchers once a day (the read tasks by the read time the reader reports), invitation codes (one per user, a user accepts one code once and never their own),
 * the message centre (messages held per user; system messages tell of rewards paid), campaign popups (each
 * shown once a day, and only while it still applies), the Rewards page and the welfare centre's tabs, shares
 * opened by friends, the shelf-book update check (config task 3, whose data changes when a chapter is
 * published) and the "catch the gift" campaign.
 */
final class EngageApi {
    /** Vouchers given for each day of the check-in week (Monday first). */
    static final int[] SIGN_GIFTS = {5, 5, 10, 10, 15, 15, 30};
    static final int SIGN_ACT = 1, INVITE_ACT = 2, READ_ACT = 3, INVITE_PRIZE = 50, RESIGNS_A_WEEK = 1;
    static final int POP_SIGN = 1, POP_INVITE = 2, POP_EXIT_STAY = 3;
    static final int GIFT_CAMPAIGN = 1, GIFT_CATCHES = 3, GIFT_CATCH_COST = 10, GIFT_VOUCHERS = 5;

    /** user -> "yyyy-MM-dd/taskId" of the task rewards taken. */
    static final Map<String, Set<String>> claimed = new HashMap<>();
    /** user -> days re-signed. */
    static final Map<String, Set<String>> resigned = new HashMap<>();
    /** user -> "yyyy-MM-dd/popId" of the popups shown. */
    static final Map<String, Set<String>> popsShown = new HashMap<>();
    /** "user/yyyy-MM-dd/activeId" -> catches used that day, and catches bought that day. */
    static final Map<String, Integer> catchesUsed = new HashMap<>(), catchesBought = new HashMap<>();
    /** "user/yyyy-MM-dd" -> seconds read that day, as the app reports them. */
    static final Map<String, Integer> readOn = new HashMap<>();
    /** "opener/sharer/activity" of the shares opened. */
    static final Set<String> opened = new java.util.HashSet<>();
    /** user -> day of their last share. */
    static final Map<String, String> shared = new HashMap<>();
    /** invitee -> inviter, for codes accepted. */
    static final Map<String, String> invitedBy = new HashMap<>();

    private EngageApi() {
    }

    static void register() {
        BackendServer.route("/activity/newInfo", EngageApi::signEnter);
        BackendServer.route("/activity/sign/new/signing", req -> sign(req, false));
        BackendServer.route("/activity/sign/new/resign", req -> sign(req, true));
        BackendServer.route("/activity/sign/report", req -> null);
        BackendServer.route("/itask/utask/detail_list_new_v2", EngageApi::welfareDetail);
        BackendServer.route("/itask/utask/detail_list", req -> tasks(req.user()));
        BackendServer.route("/itask/utask/draw_all", EngageApi::drawTasks);
        BackendServer.route("/itask/utask/info", EngageApi::taskInfo);
        BackendServer.route("/itask/ugift/list", EngageApi::taskGifts);
        BackendServer.route("/itask/utask/reward", EngageApi::claimTaskGift);
        BackendServer.route("/activity/read_data/report", EngageApi::readReport);
        BackendServer.route("/activity/read/receive/prize", EngageApi::readPrize);
        BackendServer.route("/activity/share/report", EngageApi::shareReport);
        BackendServer.route("/activity/invitation/entry", EngageApi::invitationEntry);
        BackendServer.route("/activity/invitation/entryV2", EngageApi::invitationEntry);
        BackendServer.route("/activity/invitation/getPop", EngageApi::invitationEntry);
        BackendServer.route("/user/invitation/invite", EngageApi::invite);
        BackendServer.route("/invite", EngageApi::invitePage);
        BackendServer.route("/user/invitation/inviteV2", EngageApi::invite);
        BackendServer.route("/user/notice/get", EngageApi::notices);
        BackendServer.route("/user/notice/empty", req -> deleteNotices(req, false));
        BackendServer.route("/user/notice/single/empty", req -> deleteNotices(req, true));
        BackendServer.route("/activity/popup/info", req -> popups(req).stream().findFirst().orElse(null));
        BackendServer.route("/activity/popup/list", req -> req.params.containsKey("book_id") ? readerPopups(req) : list());
        BackendServer.route("/activity/pic/*", EngageApi::picture);
        BackendServer.route("/author/chapter/publish", EngageApi::publishChapter);
        StartupApi.configTasks.put("3", req -> "{\"updated\":\"" + Store.books.values().stream().mapToLong(b -> b.updated).max().orElse(0) + "\"}");
        BackendServer.route("/activity/popup/info/v2", req -> obj("popInfo", popups(req).stream().findFirst().orElse(null)));
        BackendServer.route("/activity/popup/report", EngageApi::popupReport);
        BackendServer.route("/zyhw/u/p/api.php", EngageApi::legacyApi);
        BackendServer.route("/app/app.php", EngageApi::giftCampaign);
        BackendServer.route("/store/welfare/init", EngageApi::welfareInit);
        BackendServer.route("/store/welfare/list", EngageApi::welfareList);
        BackendServer.route("/store/welfare/page", EngageApi::welfarePage);
        BackendServer.route("/api/app/app.php", EngageApi::giftCampaign);
        BackendServer.route("/activity/book/recommend/get", EngageApi::recommendBooks);
        BackendServer.route("/activity/pop/aggregation/info", EngageApi::aggregation);
        BackendServer.route("/activity/pop/aggregation/infoV2", EngageApi::aggregation);
        BackendServer.Handler storeList = BackendServer.find("/store/book/list");
        BackendServer.route("/store/book/list", req -> req.params.containsKey("info_id") ? storeList.handle(req) : shelfUpdates(req));
    }

    /** Books offered after a check-in: the three most read, each with its first chapter to start on. */
    static Object recommendBooks(Req req) {
        List<Object> items = list();
        Store.books.values().stream().sorted((a, b) -> b.readers - a.readers).limit(3).forEach(b -> items.add(obj(
                "bookId", b.id, "bookNameNoQuotation", b.name, "bookDescription", b.intro, "popularCountStr", String.valueOf(b.readers),
                "tag", b.category, "picUrl", FileApi.coverUrl(req, b), "chapterName", b.chapters.get(0).name,
                "chapterContent", b.chapters.get(0).text)));
        return obj("book_recommend_get", items, "btnDesc", obj("btnDesc", "Read now"));
    }

    /** The welfare page's invitation block (no recharge window or retention offer is run here). */
    static Object aggregation(Req req) {
        Object entry = invitationEntry(req);
        return entry instanceof Reply ? entry : obj("invitationEntry", entry);
    }

    /** The shelf update check (/store/book/list?book_ids= alone): each known book's chapter count and language. */
    static Object shelfUpdates(Req req) {
        List<Object> out = list();
        for (String id : req.str("book_ids", "").split(",")) {
            Store.Book b = Store.book(id);
            if (b != null) {
                out.add(obj("book_id", b.id, "chapter_count", b.chapters.size(), "lang", b.lang));
            }
        }
        return out;
    }

    static Set<String> of(Map<String, Set<String>> map, Store.User u) {
        return map.computeIfAbsent(u.name, k -> new LinkedHashSet<>());
    }

    /** The seven days (yyyy-MM-dd) of this week, Monday first. */
    static String[] week() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = f.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static int resignsLeft(Store.User u) {
        int used = 0;
        for (String d : week()) {
            used += of(resigned, u).contains(d) ? 1 : 0;
        }
        return Math.max(0, RESIGNS_A_WEEK - used);
    }

    /** The welfare entry: tap = vouchers still to be had by checking in today. */
    static Object signEnter(Req req) {
        Store.User u = req.user();
        String[] week = week();
        int today = java.util.Arrays.asList(week).indexOf(Store.today());
        boolean signed = u != null && u.signIns.contains(Store.today());
        return obj("tap_info", obj("tap", signed || today < 0 ? 0 : SIGN_GIFTS[today]));
    }

    /** The week's days: 1 missed, 2 signed, 3 today not signed, 4 to come. */
    static Object signInfo(Store.User u) {
        List<Object> dates = list();
        String today = Store.today();
        String[] week = week();
        for (int i = 0; i < 7; i++) {
            int status = u.signIns.contains(week[i]) ? 2 : week[i].equals(today) ? 3 : week[i].compareTo(today) < 0 ? 1 : 4;
            dates.add(obj("signDate", week[i], "signStatus", status, "currentGift", SIGN_GIFTS[i], "today", week[i].equals(today) ? 1 : 0));
        }
        return obj("signDateList", dates, "signActivity", obj("id", SIGN_ACT, "reSignNum", resignsLeft(u),
                "signRule", obj("textList", list("Check in every day to collect vouchers; the seventh day gives the most.",
                        "A missed day of this week can be made up " + RESIGNS_A_WEEK + " time(s) a week."))));
    }

    /** Checks in today (or re-signs a missed day of this week) once; the day's vouchers are credited. */
    static Object sign(Req req, boolean resign) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        String day = req.str(resign ? "reSignDate" : "signDate", Store.today());
        String[] week = week();
        int index = java.util.Arrays.asList(week).indexOf(day);
        if (index < 0 || (resign ? day.compareTo(Store.today()) >= 0 : !day.equals(Store.today()))) {
            return Reply.fail(30001, "this day cannot be signed");
        }
        if (u.signIns.contains(day)) {
            return Reply.fail(30002, "already signed");
        }
        if (resign && resignsLeft(u) == 0) {
            return Reply.fail(30003, "no re-sign left this week");
        }
        if (resign) {
            of(resigned, u).add(day);
        }
        u.signIns.add(day);
        PayApi.credit(u, SIGN_GIFTS[index], 0);
        message(u, 0, "Check-in reward", SIGN_GIFTS[index] + " iVouchers for checking in on " + day + " were added to your account.");
        // surplusDays: the days left to the week's last day; multiple: its vouchers as a multiple of the first day's
        return obj("prizeAmount", String.valueOf(SIGN_GIFTS[index]), "expireTime", 7, "surplusDays", 6 - index,
                "multiple", SIGN_GIFTS[6] / SIGN_GIFTS[0]);
    }

    /** Pays a task's reward in vouchers, told in a system message. */
    static void reward(Store.User u, Store.Task t) {
        PayApi.credit(u, t.reward, 0);
        message(u, 0, "Task reward", t.reward + " iVouchers for \"" + t.name + "\" were added to your account.");
    }

    /** 0 not done, 1 done and claimable, 2 claimed (today). */
    static int taskStatus(Store.User u, Store.Task t) {
        if (of(claimed, u).contains(Store.today() + "/" + t.id)) {
            return 2;
        }
        return progress(u, t) >= t.target ? 1 : 0;
    }

    static int progress(Store.User u, Store.Task t) {
        switch (t.kind) {
            case "sign":
                return u.signIns.contains(Store.today()) ? 1 : 0;
            case "read":
                return readOn.getOrDefault(u.name + "/" + Store.today(), 0);
            case "share":
                return Store.today().equals(shared.get(u.name)) ? 1 : 0;
            default:
                return 0;
        }
    }

    static List<Object> tasks(Store.User u) {
        List<Object> out = list();
        for (Store.Task t : Store.tasks.values()) {
            int status = u == null ? 0 : taskStatus(u, t);
            out.add(obj("id", String.valueOf(t.id), "display_name", t.name, "description", t.name, "show_type", "iVouchers",
                    "gift_list", list(obj("amount", String.valueOf(t.reward), "type", "voucher", "name", "vouchers")),
                    "op_info", obj("url", "read".equals(t.kind) ? "native://bookstore" : ""),
                    "status", obj("status", status),
                    "target_info", obj("type_id", t.id, "current", u == null ? 0 : Math.min(progress(u, t), t.target),
                            "quota", t.target, "status", status, "type_name", t.kind)));
        }
        return out;
    }

    static Object welfareDetail(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        List<Object> daily = tasks(u);
        daily.removeIf(t -> "read".equals(((Map<?, ?>) ((Map<?, ?>) t).get("target_info")).get("type_name")));
        return obj("sign_info", signInfo(u), "task_info", list(obj("main_task_type", 2, "main_title", "Daily tasks", "task_tag", "daily",
                "content", daily)), "read_task_info", readTasks(u));
    }

    /** The read tasks as the steps of the reading block: minutes to read today, vouchers, taken yet. */
    static Object readTasks(Store.User u) {
        List<Object> steps = list();
        int step = 0;
        for (Store.Task t : Store.tasks.values()) {
            if ("read".equals(t.kind)) {
                steps.add(obj("step", ++step, "readTimeConfig", t.target / 60, "amount", t.reward,
                        "receiveStatus", taskStatus(u, t) == 2, "awardKey", t.id));
            }
        }
        return obj("readList", steps, "readTimeNow", progress(u, Store.tasks.get(2)), "actId", READ_ACT, "activityName", "Reading rewards");
    }

    /** Takes the rewards of the read steps named (step = "1,2") that are done and not yet taken today: status 1 when any. */
    static Object readPrize(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        List<String> steps = java.util.Arrays.asList(req.str("step", "").split(","));
        int step = 0, paid = 0;
        for (Store.Task t : Store.tasks.values()) {
            if ("read".equals(t.kind) && steps.contains(String.valueOf(++step)) && taskStatus(u, t) == 1) {
                of(claimed, u).add(Store.today() + "/" + t.id);
                reward(u, t);
                paid++;
            }
        }
        return obj("status", paid > 0 ? 1 : 0);
    }

    /** The reader's read time (read_data = {today{day, book[{bookID, time}]}, history[...]}), seconds since its last report. */
    static Object readReport(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        com.google.gson.JsonObject data = Reply.GSON.fromJson(req.str("read_data", "{}"), com.google.gson.JsonObject.class);
        List<com.google.gson.JsonElement> days = new java.util.ArrayList<>();
        if (data.has("today") && data.get("today").isJsonObject()) {
            days.add(data.get("today"));
        }
        if (data.has("history") && data.get("history").isJsonArray()) {
            data.getAsJsonArray("history").forEach(days::add);
        }
        for (com.google.gson.JsonElement d : days) {
            com.google.gson.JsonObject day = d.getAsJsonObject();
            if (!day.has("book") || !day.get("book").isJsonArray()) {
                continue;
            }
            for (com.google.gson.JsonElement b : day.getAsJsonArray("book")) {
                int seconds = Math.max(0, b.getAsJsonObject().get("time").getAsInt());
                u.readSeconds.merge(b.getAsJsonObject().get("bookID").getAsInt(), seconds, Integer::sum);
                readOn.merge(u.name + "/" + day.get("day").getAsString(), seconds, Integer::sum);
            }
        }
        return null;
    }

    /** Takes the reward of a done task (task_id 0 = all done tasks); each task pays once a day. */
    static Object drawTasks(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        int id = req.num("task_id", 0);
        int amount = 0;
        for (Store.Task t : Store.tasks.values()) {
            if ((id == 0 || id == t.id) && taskStatus(u, t) == 1) {
                of(claimed, u).add(Store.today() + "/" + t.id);
                reward(u, t);
                amount += t.reward;
            }
        }
        return obj("successful", amount > 0 ? 1 : 0, "amount", amount);
    }

    /** One task of the task detail page: its names, its one gift, its link and the user's progress. */
    static Object taskInfo(Req req) {
        Store.User u = req.user();
        Store.Task t = Store.tasks.get(req.num("task_id", 0));
        if (t == null) {
            return Reply.fail(404, "no such task");
        }
        int current = u == null ? 0 : Math.min(progress(u, t), t.target);
        return obj("id", t.id, "type_id", t.id, "name", t.name, "display_name", t.name, "description", t.name,
                "show_progressbar", 1, "gift_list", list(obj("amount", String.valueOf(t.reward), "name", "vouchers")),
                "op_info", obj("url", "read".equals(t.kind) ? "native://bookstore" : "native://rewards", "url_desc", "Go"),
                "status", obj("can_draw", u != null && taskStatus(u, t) == 1),
                "progress_value", list(obj("progress", t.target, "gift_ids", list(t.id))),
                "target_info", obj("current", current, "quota", t.target));
    }

    /** The gifts of a task: its vouchers (gift id = task id), with their state 0 not reached, 1 to claim, 2 claimed. */
    static Object taskGifts(Req req) {
        Store.User u = req.user();
        Store.Task t = Store.tasks.get(req.num("task_id", 0));
        if (t == null) {
            return Reply.fail(404, "no such task");
        }
        return obj("gift_list", list(obj("id", t.id, "name", t.reward + " vouchers", "status", u == null ? 0 : taskStatus(u, t))));
    }

    /** Claims a task's gift once a day: code 0 claimed, 1 not claimable. */
    static Object claimTaskGift(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        Store.Task t = Store.tasks.get(req.num("task_id", 0));
        if (t == null || req.num("gift_id", 0) != t.id || taskStatus(u, t) != 1) {
            return obj("code", 1);
        }
        of(claimed, u).add(Store.today() + "/" + t.id);
        reward(u, t);
        return obj("code", 0);
    }

    /**
     * A user opened the app through another user's share (share_user, the sharer's name, and activity_id from the
     * shared link): the sharer's share counts for today, once for each user who opens it, never for the sharer.
     */
    static Object shareReport(Req req) {
        Store.User u = req.user();
        Store.User sharer = Store.users.get(req.str("share_user", ""));
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        if (sharer == null || sharer == u || !opened.add(u.name + "/" + sharer.name + "/" + req.str("activity_id", ""))) {
            return Reply.fail(30010, "share not counted");
        }
        shared.put(sharer.name, Store.today());
        return obj("successful", true);
    }

    /** The invitation page that the inviter's link opens in the app: their code, what it gives, who joined. */
    static Object invitePage(Req req) {
        Store.User owner = null;
        for (Store.User x : Store.users.values()) {
            if (code(x).equals(req.str("code", ""))) {
                owner = x;
            }
        }
        String body = owner == null ? "<h1>No such invitation</h1>"
                : "<h1>Invite friends</h1><p>Your invitation code: <b>" + code(owner) + "</b></p><p>A friend who enters it under Mine &gt; "
                + "Fill in invitation code gets " + INVITE_PRIZE + " iVouchers, and so do you.</p><p>Friends who joined: "
                + invitedBy.values().stream().filter(owner.name::equals).count() + "</p>";
        return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Invite friends</title></head><body>"
                + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Each user's own invitation code, made from their name. */
    static String code(Store.User u) {
        return Integer.toString(Math.abs(u.name.hashCode()) % 1679616 + 1679616, 36).toUpperCase();
    }

    static Object invitationEntry(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        long invited = invitedBy.values().stream().filter(u.name::equals).count();
        String inviter = invitedBy.get(u.name);
        return obj("actId", String.valueOf(INVITE_ACT), "type", 1, "isCashType", false,
                "inviter", obj("prizeAmount", INVITE_PRIZE, "canInvite", true, "deepRead", false,
                        "linkUrl", req.base() + "/invite?code=" + code(u), "bookName", "", "picUrl", "", "bookId", ""),
                "invitees", obj("actId", String.valueOf(INVITE_ACT), "user", inviter == null ? "" : Store.users.get(inviter).nick, "rechargeAmount", "0",
                        "prizeAmount", INVITE_PRIZE, "invitedAmount", invited, "invitedAllAmount", invited * INVITE_PRIZE,
                        "type", 1, "countDown", 0, "isCashType", false, "isCompleteInvitation", inviter == null ? 0 : 1,
                        "isNewUser", System.currentTimeMillis() - u.created < 7 * 86400000L));
    }

    /** Accepts another user's code once: both get the prize in vouchers. */
    static Object invite(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        String code = req.str("invitation_code", "").trim().toUpperCase();
        Store.User owner = null;
        for (Store.User x : Store.users.values()) {
            if (code(x).equals(code)) {
                owner = x;
            }
        }
        if (owner == null) {
            return Reply.fail(-2001, "invalid invitation code");
        }
        if (owner == u) {
            return Reply.fail(-2009, "that is your own code");
        }
        if (invitedBy.containsKey(u.name)) {
            return Reply.fail(-2002, "an invitation code was already entered");
        }
        invitedBy.put(u.name, owner.name);
        PayApi.credit(u, INVITE_PRIZE, 0);
        PayApi.credit(owner, INVITE_PRIZE, 0);
        message(owner, 1, "A friend joined", u.nick + " entered your invitation code: " + INVITE_PRIZE + " iVouchers are yours.");
        return obj("actId", String.valueOf(INVITE_ACT), "user", owner.nick, "rechargeAmount", "0", "prizeAmount", INVITE_PRIZE,
                "type", 1, "countDown", 0, "isCashType", false, "isCompleteInvitation", 1);
    }

    /** A page of the user's messages of one type (1 = to the user, 0 = system); listing marks them read. */
    static Object notices(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        int type = req.num("type", 0);
        int p = Math.max(1, req.num("current_page", 1));
        int size = Math.max(1, req.num("page_size", 10));
        List<Store.Message> mine = new java.util.ArrayList<>();
        for (Store.Message m : u.messages) {
            if (m.type == type) {
                mine.add(0, m);
            }
        }
        List<Object> datas = list();
        for (Store.Message m : Reply.slice(mine, p, size)) {
            m.read = true;
            datas.add(obj("noticeId", m.id, "title", m.title, "content", m.content, "type", type == 1 ? "remind" : "common",
                    "subType", String.valueOf(type), "startTime", Store.time(m.time), "endTime", "", "sendUserNick", "",
                    "sendUserAvatar", "", "receiveUser", u.name, "url", "", "validDay", 30));
        }
        return obj("page", Reply.page(p, size, mine.size()), "datas", datas);
    }

    static Object deleteNotices(Req req, boolean single) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        int type = req.num("type", 0);
        int id = req.num("notice_id", 0);
        u.messages.removeIf(m -> m.type == type && (!single || m.id == id));
        return null;
    }

    /** Adds a message for the user (1 = to the user, e.g. a friend's invitation; 0 = system). */
    static Store.Message message(Store.User u, int type, String title, String content) {
        Store.Message m = new Store.Message();
        m.id = Store.nextId();
        m.type = type;
        m.title = title;
        m.content = content;
        u.messages.add(m);
        return m;
    }

    /** The welfare centre's tabs: the new-user tab for a user of under a week; no pre-sale books are kept. */
    static Object welfareInit(Req req) {
        Store.User u = req.user();
        boolean isNew = u != null && System.currentTimeMillis() - u.created < 7 * 86400000L;
        return obj("isnew", isNew, "is_presale", 0);
    }

    /** One welfare tab (tab_id 1 new user, 2 daily, 3 tasks): its header and campaigns. */
    static Object welfareList(Req req) {
        Store.User u = req.user();
        List<Object> campaigns = list();
        String tab = req.str("tab_id", "2");
        if ("3".equals(tab)) {
            for (Store.Task t : Store.tasks.values()) {
                campaigns.add(campaign(t.id, t.name, t.reward + " vouchers", u != null && taskStatus(u, t) == 1, "native://rewards"));
            }
        } else if ("1".equals(tab)) {
            campaigns.add(campaign(INVITE_ACT, "Invite friends", INVITE_PRIZE + " vouchers for you and each friend", false, "native://rewards"));
        } else {
            boolean signed = u != null && u.signIns.contains(Store.today());
            campaigns.add(campaign(SIGN_ACT, "Daily check-in", signed ? "Checked in today" : "Check in for vouchers", !signed, "native://rewards"));
        }
        String title = "1".equals(tab) ? "New reader rewards" : "3".equals(tab) ? "Tasks" : "Daily rewards";
        return obj("info", obj("title", title, "desc", "Collect rewards as you read", "pic", ""), "campaign_list", campaigns);
    }

    /**
     * The rewards page: the signed-in user's coins and vouchers, and the activity strip - the check-in (type 0) and the
     * invitation (type 2, while the user can invite). No reward video (ads have no ad) or subject is run here.
     */
    static Object welfarePage(Req req) {
        Store.User u = req.user();
        List<Object> activities = list(obj("id", SIGN_ACT, "activity_type", 0, "name", "Daily check-in",
                "content", "Check in every day for vouchers", "pic_url", pic(req, "Daily check-in")));
        activities.add(obj("id", INVITE_ACT, "activity_type", 2, "name", "Invite friends",
                "content", INVITE_PRIZE + " vouchers for you and each friend", "pic_url", pic(req, "Invite friends")));
        return obj("title", "Rewards", "sub_title", "Collect rewards as you read", "subject_title", "",
                "user_info", u == null ? null : obj("name", u.name, "nick", u.nick, "avatar", u.avatar,
                        "coin_amount", u.coins, "voucher_amount", u.vouchers),
                "activity_list", activities, "subject_list", list());
    }

    static Object campaign(int id, String name, String desc, boolean corner, String url) {
        return obj("campaign_id", String.valueOf(id), "name", name, "desc", desc, "pic_url", "", "is_corner", corner,
                "button_info", obj("jump_url", url));
    }

    /** The address of a campaign picture showing text. */
    static String pic(Req req, String text) {
        return req.base() + "/activity/pic/" + java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    /**
     * A campaign picture (/activity/pic/<text>.png): the text on a field of one colour, drawn here; where this machine
     * has no font to draw with, the plain field.
     */
    static Object picture(Req req) throws Exception {
        String text = java.net.URLDecoder.decode(req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.png$", ""),
                java.nio.charset.StandardCharsets.UTF_8);
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(360, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0xE8554D));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.setColor(java.awt.Color.WHITE);
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 44));
            java.awt.FontMetrics m = g.getFontMetrics();
            List<String> lines = new java.util.ArrayList<>();
            for (String word : text.split(" ")) {
                int last = lines.size() - 1;
                if (last >= 0 && m.stringWidth(lines.get(last) + " " + word) <= img.getWidth() - 32) {
                    lines.set(last, lines.get(last) + " " + word);
                } else {
                    lines.add(word);
                }
            }
            int y = (img.getHeight() - lines.size() * m.getHeight()) / 2 + m.getAscent();
            for (String line : lines) {
                g.drawString(line, Math.max(8, (img.getWidth() - m.stringWidth(line)) / 2), y);
                y += m.getHeight();
            }
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return Reply.bytes("image/png", out.toByteArray());
        } catch (Throwable noFont) {
            return Reply.bytes("image/png", FileApi.png(text.hashCode(), 360, 480));
        }
    }

    /** The popups that still apply to the user and were not shown today. */
    static List<Object> popups(Req req) {
        Store.User u = req.user();
        List<Object> out = list();
        if (u == null) {
            return out;
        }
        Set<String> shown = of(popsShown, u);
        if (!u.signIns.contains(Store.today()) && !shown.contains(Store.today() + "/" + POP_SIGN)) {
            int today = java.util.Arrays.asList(week()).indexOf(Store.today());
            out.add(obj("id", POP_SIGN, "position", 1, "pop_template", 1, "title", "Daily check-in",
                    "sub_title", "Check in today for free vouchers", "tip", "Seven days in a row give the most.", "img_url", "",
                    "native_url", "native://rewards", "bookId", "", "gift_info", list(obj("id", SIGN_ACT, "gift_type", 2,
                            "key", String.valueOf(SIGN_GIFTS[Math.max(0, today)]), "content", "iVouchers for today's check-in",
                            "expire_time", Store.today(), "receive", true, "btn_receive", "Check in", "btn_unreceive", "Check in",
                            "native_url", "native://rewards"))));
        }
        if (!invitedBy.containsKey(u.name) && !shown.contains(Store.today() + "/" + POP_INVITE)) {
            out.add(obj("id", POP_INVITE, "position", 1, "pop_template", 2, "title", "Invite friends",
                    "sub_title", INVITE_PRIZE + " iVouchers for you and each friend who joins", "tip", "Invite",
                    "img_url", pic(req, "Invite friends"),
                    "native_url", "native://rewards", "bookId", "", "gift_info", list()));
        }
        return out;
    }

    /**
     * The popups the reader asks for when a book opens (/activity/popup/list?book_id=): the exit-retention offer of
     * books like this one (template 14, shown when the reader is left), once a day. No float view or banner is run.
     */
    static Object readerPopups(Req req) {
        Store.User u = req.user();
        List<Object> out = list();
        if (u != null && Store.book(req.str("book_id", "")) != null && !of(popsShown, u).contains(Store.today() + "/" + POP_EXIT_STAY)) {
            out.add(obj("id", POP_EXIT_STAY, "position", 0, "pop_template", 14, "title", "Before you go: readers of this book also liked",
                    "sub_title", "", "tip", "", "img_url", "", "native_url", "", "bookId", req.str("book_id", ""), "gift_info", list()));
        }
        return out;
    }

    /**
     * The authoring side of the backend (the app does not call it): the next chapter of an ongoing book is published,
     * priced as the book's paid chapters; the shelf update check (config task 3) then finds it.
     */
    static Object publishChapter(Req req) {
        Store.Book b = Store.book(req.str("book_id", ""));
        if (b == null || b.complete) {
            return Reply.fail(404, "no ongoing book " + req.str("book_id", ""));
        }
        Store.Chapter c = new Store.Chapter();
        c.id = b.chapters.size() + 1;
        c.name = req.str("name", "Chapter " + c.id);
        c.text = req.str("text", "");
        c.price = c.id <= b.freeChapters ? 0 : b.price;
        b.chapters.add(c);
        b.updated = System.currentTimeMillis();
        return obj("book_id", b.id, "chapter_count", b.chapters.size());
    }

    static Object popupReport(Req req) {
        Store.User u = req.user();
        if (u != null) {
            of(popsShown, u).add(Store.today() + "/" + req.str("pop_id", ""));
        }
        return obj("successful", u != null);
    }

    /**
     * The "catch the gift" campaign (app.php?ca=Activity_Christmas.*&activeId=): DrawReward uses one of
     * the day's catches (GIFT_CATCHES a day plus those bought) and wins a voucher or a blessing;
     * GetChanceByPay buys one more catch for GIFT_CATCH_COST coins.
     */
    static Object giftCampaign(Req req) {
        if (!req.str("ca", "").startsWith("Activity_Christmas.")) {
            return StoreApi.askForBook(req); // the same path carries the search's "ask for a book"
        }
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        int active = req.num("activeId", 0);
        if (active != GIFT_CAMPAIGN) {
            return Reply.fail(50001, "no such campaign");
        }
        String key = u.name + "/" + Store.today() + "/" + active;
        int used = catchesUsed.getOrDefault(key, 0);
        int left = GIFT_CATCHES + catchesBought.getOrDefault(key, 0) - used;
        switch (req.str("ca", "")) {
            case "Activity_Christmas.Index":
                return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Catch the gift</title>"
                        + "</head><body><h1>Catch the gift</h1><p>Catches left today: " + Math.max(0, left) + "</p><p>Each day gives "
                        + GIFT_CATCHES + " catches; one more costs " + GIFT_CATCH_COST + " coins. A catch wins " + GIFT_VOUCHERS
                        + " iVouchers or a blessing.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            case "Activity_Christmas.DrawReward":
                if (left <= 0) {
                    return Reply.fail(50002, "no catches left");
                }
                catchesUsed.put(key, used + 1);
                if (Store.random.nextInt(3) == 0) {
                    return obj("type", 2, "content", "May every chapter bring you joy!", "remainCount", left - 1);
                }
                PayApi.credit(u, GIFT_VOUCHERS, 0);
                return obj("type", 1, "content", String.valueOf(GIFT_VOUCHERS), "remainCount", left - 1);
            case "Activity_Christmas.GetChanceByPay":
                if (u.coins < GIFT_CATCH_COST) {
                    return Reply.fail(50003, "not enough coins");
                }
                u.coins -= GIFT_CATCH_COST;
                catchesBought.merge(key, 1, Integer::sum);
                return obj("remainCount", left + 1);
            default:
                return Reply.fail(404, "no such action");
        }
    }

    /** api.php?Act=checkBookUpdateOnline: for the ids posted ({"ebk3":[..],"magazine":[..]}), the books' chapter counts. */
    static Object legacyApi(Req req) {
        if (!"checkBookUpdateOnline".equals(req.str("Act", ""))) {
            return StoreApi.legacyApi(req);
        }
        List<Object> ebk3 = list();
        com.google.gson.JsonObject ids = Reply.GSON.fromJson(req.str("ids", "{}"), com.google.gson.JsonObject.class);
        if (ids != null && ids.has("ebk3")) {
            for (com.google.gson.JsonElement e : ids.getAsJsonArray("ebk3")) {
                Store.Book b = Store.book(e.getAsString());
                if (b != null) {
                    ebk3.add(obj("id", b.id, "vId", b.chapters.size(), "updated", Store.time(b.updated)));
                }
            }
        }
        // No magazines are kept here.
        return obj("ebk3", ebk3, "magazine", list());
    }
}
