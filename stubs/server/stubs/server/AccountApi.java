package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): the account. Codes sent by SMS, voice or mail
 * (generated and kept here, one per number or address, single use, at most one a minute, valid ten
 * minutes), logins by phone, mail or account and password that issue sessions, binding a phone or
 * a mail address, the profile and its uploaded avatar, account deletion requests, authorising another app, the cloud shelf
 * and notes (request and answer bodies gzip-compressed as the app's cloud client sends and reads
 * them) and the purchase, spending and recharge history. Third-party sign-ins (bindingV2, bind/third)
 * are refused: this server cannot check a platform's token.
 */
public final class AccountApi {
    static final int CODE_WRONG = 30002;      // wrong or expired code, wrong password
    static final int CODE_TOO_OFTEN = 30003;  // a code was sent less than a minute ago
    static final int CODE_IN_USE = 30004;     // the number or address belongs to another account
    static final int CODE_NOT_VERIFIED = 50001;
    static final long CODE_LIFE = 10 * 60 * 1000L;
    static final int CODE_INTERVAL = 60;

    static final Map<String, Long> codeTimes = new HashMap<>();          // phone or mail -> when its code was sent
    static final Map<String, String> pendingPasswords = new HashMap<>(); // mail -> password chosen before its code
    static final Map<String, Map<String, Object>> profiles = new HashMap<>(); // user -> sex, birth
    static final Map<String, Long> cancellations = new HashMap<>();      // user -> when deletion was asked
    static final Map<String, Map<String, JsonObject>> cloud = new HashMap<>(); // user -> book id -> record
    static final Map<String, String> zyeIds = new HashMap<>();           // user -> its zyeid, set once

    private AccountApi() {
    }

    static void register() {
        BackendServer.route("/user/spcode/send", AccountApi::sendPhoneCode);
        BackendServer.route("/user/login/token", AccountApi::registerInfo);
        BackendServer.route("/user/login/phoneV2", AccountApi::phoneLogin);
        BackendServer.route("/user/sbind/phone", AccountApi::phoneLogin);
        BackendServer.route("/user/login/emailV2", AccountApi::mailLogin);
        BackendServer.route("/user/slogin", AccountApi::passwordLogin);
        BackendServer.route("/user/smail/verify", AccountApi::sendMailCode);
        BackendServer.route("/user/smail/activate", AccountApi::sendMailCode);
        BackendServer.route("/user/login/email/pcodeV2", AccountApi::mailCodeLogin);
        BackendServer.route("/user/smail/bind/pcode", AccountApi::bindMail);
        BackendServer.route("/user/smail/password/forget", req -> obj("signed", userByMail(req.str("email", "")) != null
                && !userByMail(req.str("email", "")).password.isEmpty()));
        BackendServer.route("/user/login/bindingV2", req -> Reply.fail(CODE_NOT_VERIFIED, "platform sign-in cannot be verified"));
        BackendServer.route("/user/bind/third", req -> Reply.fail(CODE_NOT_VERIFIED, "platform sign-in cannot be verified"));
        BackendServer.route("/user/bind/list", AccountApi::bindList);
        // The account's zyeid, given on the first request and the same ever after.
        BackendServer.route("/user/szyeid/get_on_empty_set", req -> signedIn(req, u -> obj("zyeid",
                zyeIds.computeIfAbsent(u.name, k -> "zy" + Store.nextId()))));
        BackendServer.route("/user/asset/merge", AccountApi::mergeAssets);
        BackendServer.route("/user/cancellation/add", AccountApi::cancelAccount);
        BackendServer.route("/user/cancellation/del", req -> signedIn(req, u -> cancellations.remove(u.name) == null ? "" : "ok"));
        BackendServer.route("/user/profile/get", AccountApi::profile);
        BackendServer.route("/user/scomm/user_info", AccountApi::profile);
        BackendServer.route("/user/profile/update", AccountApi::updateProfile);
        BackendServer.route("/open/authcode/generate", req -> signedIn(req, u -> obj("authorization_code", newToken())));
        BackendServer.route("/user/slogin/genauthcode", req -> signedIn(req, u -> obj("auth_code", newToken())));
        // The account's id for that app: the lower-case hex MD5 of "name_appId", as the app computes it to reuse a saved token.
        BackendServer.route("/open/token/clientcred", req -> signedIn(req, u -> obj("open_uid",
                openUid(u.name + "_" + req.str("app_id", "")), "access_token", Store.newSession(u), "expires_in", 7200)));
        BackendServer.route("/cloud/storage2/uploadData", AccountApi::cloudUpload);
        BackendServer.route("/cloud/storage2/downloadData", AccountApi::cloudDownload);
        BackendServer.route("/cloud/storage2/getUserDataVer", AccountApi::cloudVersions);
        BackendServer.route("/cloud/storage2/getCloudBookList", AccountApi::cloudBookList);
        BackendServer.route("/cloud/storage2/getCloudBookListV2", AccountApi::cloudBookList);
        BackendServer.route("/cloud/storage2/getCloudBookInfoV2", AccountApi::cloudBookInfo);
        BackendServer.route("/cloud/storage2/getUserNotebooks", AccountApi::notebooks);
        BackendServer.route("/cloud/storage2/delMarkOrNote", AccountApi::deleteNotes);
        BackendServer.route("/cloud/storage2/delBooks", AccountApi::deleteBooks);
        BackendServer.route("/account/recharge/list", AccountApi::rechargeList);
        BackendServer.route("/account/others_recharge/list", AccountApi::otherSpending);
        BackendServer.route("/account/asset/list", AccountApi::boughtBooks);
        BackendServer.route("/account/chapters/list", AccountApi::boughtChapters);
        BackendServer.route("/avatar/*", req -> {
            byte[] data = avatars.get(req.path.substring("/avatar/".length()));
            return data == null ? Reply.fail(404, "no such picture").status(404) : Reply.bytes("image/jpeg", data);
        });
    }

    static String openUid(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Uploaded pictures by file name (served under /avatar/). */
    static final Map<String, byte[]> avatars = new HashMap<>();

    /**
     * api.php?Act=userUploadPhoto: the picture of the multipart part "upfile" becomes the user's avatar,
     * served under /avatar/; the answer gives its address.
     */
    static Object uploadPhoto(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] picture = at < 0 ? null : part(req.body, ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1), "upfile");
        if (picture == null || picture.length == 0) {
            return Reply.fail(CODE_WRONG, "no picture");
        }
        String file = u.name + "_" + Store.nextId() + ".jpg";
        avatars.put(file, picture);
        u.avatar = req.base() + "/avatar/" + file;
        return obj("avatar", u.avatar);
    }

    /** The data of the named part of a multipart body, or null. */
    static byte[] part(byte[] body, byte[] boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(mark); start >= 0; start = text.indexOf(mark, start + mark.length())) {
            int head = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + mark, start + mark.length());
            if (head < 0 || end < 0) {
                return null;
            }
            if (text.substring(start, head).contains("name=\"" + name + "\"")) {
                return java.util.Arrays.copyOfRange(body, head + 4, end);
            }
        }
        return null;
    }

    /** The code last sent to a phone (country code + number) or mail address and not used yet, or null. */
    public static String sentCode(String to) {
        synchronized (Store.class) {
            return Store.codes.get(to);
        }
    }

    interface UserHandler {
        Object handle(Store.User u) throws Exception;
    }

    /** The handler's answer for the signed-in user; code 7 (login expired) without one. */
    static Object signedIn(Req req, UserHandler handler) throws Exception {
        Store.User u = req.user();
        return u == null ? Reply.fail(7, "login expired") : handler.handle(u);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- codes ----

    /** Sends (keeps) a new code unless one went to the same number or address less than a minute ago. */
    static Reply sendCode(String to) {
        Long last = codeTimes.get(to);
        long now = System.currentTimeMillis();
        if (last != null && now - last < CODE_INTERVAL * 1000L) {
            int remains = (int) (CODE_INTERVAL - (now - last) / 1000);
            return Reply.envelope(CODE_TOO_OFTEN, "a code was sent less than a minute ago",
                    obj("interval", CODE_INTERVAL, "remains", remains));
        }
        Store.newCode(to);
        codeTimes.put(to, now);
        return Reply.ok(obj("interval", CODE_INTERVAL, "remains", CODE_INTERVAL));
    }

    /** True when the code is the one last sent to the number or address and still valid; it is used up. */
    static boolean useCode(String to, String code) {
        String sent = Store.codes.get(to);
        Long time = codeTimes.get(to);
        if (sent == null || code == null || !sent.equals(code.trim()) || time == null
                || System.currentTimeMillis() - time > CODE_LIFE) {
            return false;
        }
        Store.codes.remove(to);
        return true;
    }

    static String phoneKey(Req req) {
        return req.str("country_code", "") + req.str("phone", "");
    }

    static Object sendPhoneCode(Req req) {
        return req.str("phone", "").matches("\\d+") ? sendCode(phoneKey(req)) : Reply.fail(CODE_WRONG, "invalid phone number");
    }

    static Object sendMailCode(Req req) {
        String email = req.str("email", "").trim();
        if (!email.contains("@")) {
            return Reply.fail(CODE_WRONG, "invalid mail address");
        }
        if (req.params.containsKey("password")) {
            pendingPasswords.put(email, req.str("password", ""));
        }
        return sendCode(email);
    }

    // ---- logins ----

    /**
     * The login answer with a new session. mergeStatus 0 asks the app to confirm the switch when the
     * guest it leaves holds coins or purchases (which /user/asset/merge can take over), else -1.
     */
    static Object login(Req req, Store.User u, boolean newlyBound) {
        Store.User before = req.user();
        boolean assets = before != null && before != u && "0".equals(before.regType)
                && (before.coins > 0 || !before.bought.isEmpty());
        return obj("name", u.name, "reg_type", u.regType, "token", Store.newSession(u), "nick", u.nick,
                "avatar", u.avatar, "zyeid", zyeIds.getOrDefault(u.name, ""), "fid", u.fid, "language", u.language,
                "mergeStatus", assets ? 0 : -1, "is_newly_bind", newlyBound, "merged_flag", false);
    }

    static Store.User userByPhone(String phone) {
        return Store.users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
    }

    static Store.User userByMail(String email) {
        return Store.users.values().stream().filter(x -> email.equalsIgnoreCase(x.email)).findFirst().orElse(null);
    }

    /**
     * Phone and code: the account of that number; else, with is_bindme=1, the signed-in guest takes
     * the number; else a new account is made for it.
     */
    static Object phoneLogin(Req req) {
        String phone = phoneKey(req);
        if (!useCode(phone, req.str("pcode"))) {
            return Reply.fail(CODE_WRONG, "wrong or expired code");
        }
        Store.User u = userByPhone(phone);
        boolean bound = false;
        if (u == null) {
            Store.User current = req.user();
            u = current != null && current.phone.isEmpty() && "1".equals(req.str("is_bindme")) ? current
                    : Store.newUser(req.str("imei", ""));
            u.phone = phone;
            u.regType = "1";
            bound = true;
        }
        return Reply.ok(login(req, u, bound));
    }

    static Object mailLogin(Req req) {
        Store.User u = userByMail(req.str("email", "").trim());
        if (u == null || u.password.isEmpty() || !u.password.equals(req.str("password"))) {
            return Reply.fail(CODE_WRONG, "wrong mail or password");
        }
        return Reply.ok(login(req, u, false));
    }

    /**
     * The device's account record (AccountSync, for an account without a session). Its token is kept
     * as a session in the very form the app stores it: the JSON text of {DesKey, Data}.
     */
    static Object registerInfo(Req req) {
        Store.User u = req.user();
        if (u == null) {
            u = Store.userByDevice(req.str("device_id", ""));
        }
        if (u == null) {
            return Reply.fail(7, "no account for this device");
        }
        Map<String, Object> token = obj("DesKey", "", "Data", newToken());
        Store.sessions.put(Reply.GSON.toJson(token), u.name);
        Map<String, Object> p = profiles.getOrDefault(u.name, new HashMap<>());
        return obj("name", u.name, "nick", u.nick, "avatar", u.avatar, "status", 1, "zyeid", "", "sex", p.getOrDefault("sex", "0"),
                "fid", u.fid, "area", "", "language", u.language, "create_time", Store.time(u.created), "reg_type", u.regType,
                "token", token);
    }

    /** Account name (or its phone or mail) and password. */
    static Object passwordLogin(Req req) {
        String name = req.str("user_name", "");
        Store.User u = Store.users.containsKey(name) ? Store.users.get(name)
                : userByPhone(name) != null ? userByPhone(name) : userByMail(name);
        if (u == null || u.password.isEmpty() || !u.password.equals(req.str("password"))) {
            return Reply.fail(CODE_WRONG, "wrong account or password");
        }
        return Reply.ok(login(req, u, false));
    }

    /** Mail and the code sent to it: the account of that address, made (from the signed-in guest when it has none) with the password chosen before. */
    static Object mailCodeLogin(Req req) {
        String email = req.str("email", "").trim();
        if (!useCode(email, req.str("pcode"))) {
            return Reply.fail(CODE_WRONG, "wrong or expired code");
        }
        Store.User u = userByMail(email);
        boolean bound = false;
        if (u == null) {
            Store.User current = req.user();
            u = current != null && current.email.isEmpty() && "0".equals(current.regType) ? current : Store.newUser("");
            u.email = email;
            u.regType = "2";
            bound = true;
        }
        String password = pendingPasswords.remove(email);
        if (password != null && !password.isEmpty()) {
            u.password = password;
        }
        return Reply.ok(login(req, u, bound));
    }

    /** Binds the mail address to the signed-in account, with the password chosen before the code was sent. */
    static Object bindMail(Req req) throws Exception {
        String email = req.str("email", "").trim();
        return signedIn(req, u -> {
            Store.User owner = userByMail(email);
            if (owner != null && owner != u) {
                return Reply.fail(CODE_IN_USE, "mail already bound to another account");
            }
            if (!useCode(email, req.str("pcode"))) {
                return Reply.fail(CODE_WRONG, "wrong or expired code");
            }
            u.email = email;
            String password = pendingPasswords.remove(email);
            if (password != null && !password.isEmpty()) {
                u.password = password;
            }
            return "ok";
        });
    }

    static Object bindList(Req req) throws Exception {
        return signedIn(req, u -> obj("phone", u.phone, "email", u.email, "bind_list", list()));
    }

    /** Moves the guest's coins, vouchers, purchases and shelf to the account signed in over it. */
    static Object mergeAssets(Req req) {
        Store.User from = Store.users.get(req.str("visitorUser", ""));
        Store.User to = Store.users.get(req.str("securityUser", ""));
        if (from == null || to == null || from == to) {
            return Reply.fail(CODE_WRONG, "no such accounts");
        }
        to.coins += from.coins;
        to.vouchers += from.vouchers;
        PayApi.voucherRecords.computeIfAbsent(to.name, k -> new ArrayList<>()).addAll(PayApi.voucherRecords.getOrDefault(from.name, new ArrayList<>()));
        PayApi.voucherRecords.remove(from.name);
        to.bought.addAll(from.bought);
        to.shelf.addAll(from.shelf);
        from.coins = 0;
        from.vouchers = 0;
        from.bought.clear();
        return "ok";
    }

    static final long CANCEL_DELAY = 7 * 86400000L;

    /** Records the request to delete the account; it takes effect after seven days unless withdrawn. */
    static Object cancelAccount(Req req) throws Exception {
        return signedIn(req, u -> {
            long asked = cancellations.computeIfAbsent(u.name, k -> System.currentTimeMillis());
            return obj("status", cancelStatus(u), "apply_time", Store.time(asked),
                    "cancelDate", Store.time(asked + CANCEL_DELAY).substring(0, 10), "cancelCountDown", cancelCountDown(u));
        });
    }

    /** The account's deletion state as user info gives it: 0 none, 1 asked and pending, 3 done. */
    static int cancelStatus(Store.User u) {
        Long asked = cancellations.get(u.name);
        return asked == null ? 0 : cancelCountDown(u) > 0 ? 1 : 3;
    }

    /** Seconds until a pending deletion takes effect (0 when none is pending). */
    static long cancelCountDown(Store.User u) {
        Long asked = cancellations.get(u.name);
        return asked == null ? 0 : Math.max(0, (asked + CANCEL_DELAY - System.currentTimeMillis()) / 1000);
    }

    // ---- profile ----

    static Object profile(Req req) throws Exception {
        return signedIn(req, u -> {
            Map<String, Object> p = profiles.getOrDefault(u.name, new HashMap<>());
            return obj("name", u.name, "nick", u.nick, "avatar", u.avatar, "phone", u.phone, "email", u.email, "third_bind_email", "",
                    "sex", p.getOrDefault("sex", "0"), "birth", p.getOrDefault("birth", ""));
        });
    }

    /** data = {nick, sex, birth}; an empty nick keeps the old one. */
    static Object updateProfile(Req req) throws Exception {
        return signedIn(req, u -> {
            JsonObject data = JsonParser.parseString(req.str("data", "{}")).getAsJsonObject();
            String nick = data.has("nick") ? data.get("nick").getAsString().trim() : "";
            if (!nick.isEmpty()) {
                u.nick = nick;
            }
            Map<String, Object> p = profiles.computeIfAbsent(u.name, k -> new HashMap<>());
            for (String key : new String[]{"sex", "birth"}) {
                if (data.has(key)) {
                    p.put(key, data.get(key).getAsString());
                }
            }
            return obj("successful", true);
        });
    }

    // ---- cloud shelf and notes ----

    static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }

    /** A request body, inflated when gzip-compressed, as JSON. */
    static JsonObject body(Req req) throws Exception {
        byte[] data = req.body;
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
                data = in.readAllBytes();
            }
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** The cloud answers {status, msg, res...} outside the envelope, gzip-compressed when the app inflates them. */
    static Reply cloudReply(boolean compressed, Object... kv) throws Exception {
        byte[] json = Reply.GSON.toJson(obj(kv)).getBytes(StandardCharsets.UTF_8);
        return compressed ? Reply.bytes("application/octet-stream", gzip(json)) : Reply.raw(new String(json, StandardCharsets.UTF_8));
    }

    /** The cloud's user: "usr" of the body, else the request's user. */
    static Store.User cloudUser(Req req, JsonObject body) {
        if (body.has("usr") && Store.users.containsKey(body.get("usr").getAsString())) {
            return Store.users.get(body.get("usr").getAsString());
        }
        return req.user();
    }

    static Map<String, JsonObject> records(Store.User u) {
        return cloud.computeIfAbsent(u.name, k -> new LinkedHashMap<>());
    }

    static long markTime(JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        return o.has("marktime") ? o.get("marktime").getAsLong() : 0;
    }

    static String unique(JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        return o.has("uniquecheck") ? o.get("uniquecheck").getAsString() : "";
    }

    /** Merges items by uniquecheck: the later marktime wins; uniquechecks in deleted are dropped. */
    static JsonArray merge(JsonArray kept, JsonArray sent, JsonArray deleted) {
        Map<String, JsonElement> items = new LinkedHashMap<>();
        for (JsonArray a : new JsonArray[]{kept, sent}) {
            if (a != null) {
                for (JsonElement e : a) {
                    JsonElement old = items.get(unique(e));
                    if (old == null || markTime(e) >= markTime(old)) {
                        items.put(unique(e), e);
                    }
                }
            }
        }
        if (deleted != null) {
            for (JsonElement d : deleted) {
                items.remove(d.isJsonObject() ? unique(d) : d.getAsString());
            }
        }
        JsonArray out = new JsonArray();
        items.values().forEach(out::add);
        return out;
    }

    /** {usr, rgt, books[{bookid, name, type, readpostion, readpercent, updatetime, deviceName, bookbase, bookmarks, booknotes, delList}]}. */
    static Object cloudUpload(Req req) throws Exception {
        JsonObject body = body(req);
        Store.User u = cloudUser(req, body);
        if (u == null) {
            return cloudReply(false, "status", "7", "msg", "login expired");
        }
        Map<String, JsonObject> records = records(u);
        for (JsonElement e : body.has("books") ? body.getAsJsonArray("books") : new JsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            // The book's own fields come in "bookbase" (kept for the app's download); read here beside it.
            if (sent.has("bookbase")) {
                sent.getAsJsonObject("bookbase").entrySet().forEach(f -> sent.add(f.getKey(), f.getValue()));
            }
            String id = sent.get("bookid").getAsString();
            JsonObject old = records.get(id);
            JsonObject record = sent.deepCopy();
            JsonArray deleted = sent.has("delList") ? sent.getAsJsonArray("delList") : null;
            if (old != null) {
                // Reading state and book data come from the later upload; marks and notes are merged.
                if (sent.has("updatetime") && old.has("updatetime")
                        && sent.get("updatetime").getAsLong() < old.get("updatetime").getAsLong()) {
                    record = old.deepCopy();
                }
                record.add("bookmarks", merge(old.getAsJsonArray("bookmarks"), sent.getAsJsonArray("bookmarks"), deleted));
                record.add("booknotes", merge(old.getAsJsonArray("booknotes"), sent.getAsJsonArray("booknotes"), deleted));
            } else {
                record.add("bookmarks", merge(null, sent.getAsJsonArray("bookmarks"), deleted));
                record.add("booknotes", merge(null, sent.getAsJsonArray("booknotes"), deleted));
            }
            record.remove("delList");
            if (!record.has("updatetime")) {
                record.addProperty("updatetime", System.currentTimeMillis());
            }
            record.addProperty("marknum", record.getAsJsonArray("bookmarks").size());
            record.addProperty("notenum", record.getAsJsonArray("booknotes").size());
            records.put(id, record);
        }
        return cloudReply(false, "status", "0", "msg", "ok");
    }

    /** The kept records of the books named in versionlist (POST) or by bookid (GET). */
    static Object cloudDownload(Req req) throws Exception {
        JsonObject body = body(req);
        Store.User u = cloudUser(req, body);
        if (u == null) {
            return cloudReply(true, "status", "7", "msg", "login expired");
        }
        List<String> ids = new ArrayList<>();
        if (body.has("versionlist")) {
            body.getAsJsonArray("versionlist").forEach(e -> ids.add(e.getAsJsonObject().get("bookid").getAsString()));
        } else if (req.str("bookid") != null) {
            ids.add(req.str("bookid"));
        }
        List<Object> res = list();
        for (String id : ids) {
            JsonObject record = records(u).get(id);
            if (record != null) {
                res.add(record);
            }
        }
        return cloudReply(true, "status", "0", "msg", "ok", "res", res, "delList", list());
    }

    /** The uniquecheck and marktime of each kept note and bookmark of the books asked for. */
    static Object cloudVersions(Req req) throws Exception {
        Store.User u = req.user();
        if (u == null) {
            return cloudReply(true, "status", "7", "msg", "login expired");
        }
        List<Object> res = list();
        for (String id : req.str("bookids", "").split(",")) {
            JsonObject record = records(u).get(id.trim());
            if (record != null) {
                res.add(obj("bookid", id.trim(), "booknotesVerList", versions(record.getAsJsonArray("booknotes")),
                        "bookmarksVerList", versions(record.getAsJsonArray("bookmarks"))));
            }
        }
        return cloudReply(true, "status", "0", "msg", "ok", "res", res);
    }

    static List<Object> versions(JsonArray items) {
        List<Object> out = list();
        items.forEach(e -> out.add(obj("uniquecheck", unique(e), "marktime", markTime(e))));
        return out;
    }

    static String text(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    /**
     * The cloud shelf, newest first, 20 books a page (pageIndex from 1), or with updateTime (ms)
     * only the books changed since then.
     */
    static Object cloudBookList(Req req) throws Exception {
        Store.User u = req.user();
        if (u == null) {
            return cloudReply(true, "status", "7", "msg", "login expired");
        }
        List<JsonObject> all = new ArrayList<>(records(u).values());
        all.sort((a, b) -> Long.compare(b.get("updatetime").getAsLong(), a.get("updatetime").getAsLong()));
        long since = 0;
        try {
            since = Long.parseLong(req.str("updateTime", "0"));
        } catch (NumberFormatException ignored) {
        }
        List<Object> books = list();
        for (JsonObject r : all) {
            long updated = r.get("updatetime").getAsLong();
            if (updated < since) {
                continue;
            }
            books.add(cloudBook(req, r));
        }
        int page = req.num("pageIndex", 1);
        int size = 20;
        int pages = Math.max(1, (books.size() + size - 1) / size);
        List<Object> shown = req.str("updateTime") != null ? books : Reply.slice(books, page, size);
        return cloudReply(true, "status", "0", "msg", "ok", "res", obj("totalPages", pages, "total", books.size(), "bookList", shown));
    }

    /** A cloud shelf entry: the book of the record, named as its file (with the extension of its whole text), with that text's address. */
    static Map<String, Object> cloudBook(Req req, JsonObject r) {
        String id = r.get("bookid").getAsString();
        Store.Book b = Store.book(id);
        return obj("bookid", id, "name", text(r, "name", b == null ? id : b.name) + ".txt", "type", r.has("type") ? r.get("type").getAsInt() : 0,
                "downloadUrl", b == null ? "" : req.base() + "/book/" + b.id + ".txt",
                "updatetime", Store.time(r.get("updatetime").getAsLong()), "ctime", Store.time(r.get("updatetime").getAsLong()),
                "suffix", "txt", "Version", 1, "getDrmAuth", false, "noteCount", r.getAsJsonArray("booknotes").size(),
                "author", b == null ? "" : b.author, "chapterId", 1,
                "bookCatalog", obj("type", 0, "data", obj("genreName", b == null ? "" : b.category, "genreId", 0, "orderId", 0)));
    }

    /** One cloud shelf entry, as a JSON string in res.bookInfo (plain, not compressed). */
    static Object cloudBookInfo(Req req) throws Exception {
        Store.User u = req.user();
        JsonObject r = u == null ? null : records(u).get(req.str("bookId", ""));
        if (r == null) {
            return cloudReply(false, "status", "1", "msg", "no such book in the cloud");
        }
        return cloudReply(false, "status", "0", "msg", "ok", "res", obj("bookInfo", Reply.GSON.toJson(cloudBook(req, r))));
    }

    /** The books with notes: name, type, reading state and the counts of notes and bookmarks. */
    static Object notebooks(Req req) throws Exception {
        Store.User u = req.user();
        if (u == null) {
            return cloudReply(true, "status", "7", "msg", "login expired");
        }
        List<Object> res = list();
        for (JsonObject r : records(u).values()) {
            res.add(obj("bookid", text(r, "bookid", ""), "name", text(r, "name", ""), "type", r.has("type") ? r.get("type").getAsInt() : 0,
                    "readpostion", text(r, "readpostion", ""), "readpercent", text(r, "readpercent", "0"),
                    "updatetime", r.has("updatetime") ? r.get("updatetime").getAsLong() : 0,
                    "notenum", r.getAsJsonArray("booknotes").size(), "marknum", r.getAsJsonArray("bookmarks").size()));
        }
        return cloudReply(true, "status", "0", "msg", "ok", "res", res);
    }

    /** {usr, rgt, delItems[{type, bookid, uniquecheks[]}]}: removes those notes and bookmarks. */
    static Object deleteNotes(Req req) throws Exception {
        JsonObject body = body(req);
        Store.User u = cloudUser(req, body);
        if (u == null) {
            return cloudReply(false, "status", "7", "msg", "login expired");
        }
        for (JsonElement e : body.has("delItems") ? body.getAsJsonArray("delItems") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject record = records(u).get(item.get("bookid").getAsString());
            JsonArray gone = item.has("uniquecheks") ? item.getAsJsonArray("uniquecheks") : new JsonArray();
            if (record != null) {
                record.add("bookmarks", merge(record.getAsJsonArray("bookmarks"), null, gone));
                record.add("booknotes", merge(record.getAsJsonArray("booknotes"), null, gone));
            }
        }
        return cloudReply(false, "status", "0", "msg", "ok");
    }

    static Object deleteBooks(Req req) throws Exception {
        Store.User u = req.user();
        if (u == null) {
            return cloudReply(false, "status", "7", "msg", "login expired");
        }
        for (String id : req.str("bookIds", "").split(",")) {
            records(u).remove(id.trim());
        }
        return cloudReply(false, "status", "0", "msg", "ok");
    }

    // ---- history ----

    static List<Store.Order> orders(Store.User u, String kind) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : Store.orders.values()) {
            if (o.user.equals(u.name) && o.status == 1 && (kind == null ? !"chapter".equals(o.kind) : kind.equals(o.kind))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Paid coin top-ups, newest first. */
    static Object rechargeList(Req req) throws Exception {
        return signedIn(req, u -> {
            List<Object> data = list();
            for (Store.Order o : orders(u, "coins")) {
                // Grouped under the month (the list's date headers); type 36 is a coin top-up.
                data.add(obj("category", Store.time(o.time).substring(0, 7), "date", Store.time(o.time), "font_text", "+" + o.coins,
                        "type_name", 36, "gift_type", 0, "is_display", true));
            }
            return obj("data", data);
        });
    }

    /** Paid orders other than chapters and coins (VIP), newest first, paged. */
    static Object otherSpending(Req req) throws Exception {
        return signedIn(req, u -> {
            List<Object> all = list();
            for (Store.Order o : orders(u, null)) {
                if (!"coins".equals(o.kind)) {
                    all.add(obj("coin", o.coins, "create_time", Store.time(o.time)));
                }
            }
            int page = req.num("current_page", 1);
            int size = req.num("page_size", 20);
            return obj("page", Reply.page(page, size, all.size()), "data", Reply.slice(all, page, size));
        });
    }

    /** The chapter order that bought the chapter (feeId "book:first+count"), or null (waited for, not paid). */
    static Store.Order chapterOrder(Store.User u, int bookId, int chapterId) {
        for (Store.Order o : orders(u, "chapter")) {
            String[] f = o.feeId.split("[:+]");
            int first = Integer.parseInt(f[1]);
            if (Integer.parseInt(f[0]) == bookId && chapterId >= first && chapterId < first + Integer.parseInt(f[2])) {
                return o;
            }
        }
        return null;
    }

    /** The books with bought chapters, the coins paid for them and the time of the last purchase, paged. */
    static Object boughtBooks(Req req) throws Exception {
        return signedIn(req, u -> {
            Map<Integer, long[]> books = new LinkedHashMap<>(); // book id -> {coins, last time}
            for (int key : u.bought) {
                Store.Order o = chapterOrder(u, key / 10000, key % 10000);
                long[] v = books.computeIfAbsent(key / 10000, k -> new long[2]);
                if (o != null) {
                    v[1] = Math.max(v[1], o.time);
                }
            }
            for (Store.Order o : orders(u, "chapter")) {
                long[] v = books.get(Integer.parseInt(o.feeId.split(":")[0]));
                if (v != null) {
                    v[0] += o.coins;
                }
            }
            List<Object> all = list();
            for (Map.Entry<Integer, long[]> e : books.entrySet()) {
                Store.Book b = Store.books.get(e.getKey());
                if (b != null) {
                    all.add(obj("bookId", String.valueOf(b.id), "bookName", b.name, "bookAuthor", b.author,
                            // the coins paid, in the currency the row multiplies by 100 to show coins
                            "picUrl", FileApi.coverUrl(req, b), "price", String.valueOf(e.getValue()[0] / 100.0), "couPrice", "0",
                            "coin", e.getValue()[0], "coupon", 0,
                            "lastDownTime", e.getValue()[1] > 0 ? Store.time(e.getValue()[1]) : "", "bookType", "0",
                            "feeUnit", StoreApi.feeUnit(b), "completeState", b.complete ? "Y" : "N", "copyrightCode", "", "lang", 0));
                }
            }
            int page = req.num("current_page", 1);
            int size = req.num("page_size", 20);
            return obj("page", Reply.page(page, size, all.size()), "data", Reply.slice(all, page, size));
        });
    }

    /** The bought chapters of one book with the order that bought each, paged. */
    static Object boughtChapters(Req req) throws Exception {
        return signedIn(req, u -> {
            Store.Book b = Store.book(req.str("book_id", ""));
            List<Object> all = list();
            for (int key : u.bought) {
                Store.Chapter c = b == null || key / 10000 != b.id ? null : b.chapter(key % 10000);
                if (c != null) {
                    Store.Order o = chapterOrder(u, b.id, c.id);
                    all.add(obj("chapter_id", String.valueOf(c.id), "display_name", c.name, "coin", o == null ? 0 : c.price,
                            "coupon", 0, "row_key", String.valueOf(key), "charg_mode", o == null ? "free" : "chapter",
                            "order_id", o == null ? "" : o.id, "create_time", o == null ? "" : Store.time(o.time),
                            "donate_msg", "", "fav_price", "", "buy_way", "", "count", 1,
                            "pay_amount", String.valueOf(o == null ? 0 : c.price)));
                }
            }
            int page = req.num("current_page", 1);
            int size = req.num("page_size", 20);
            return obj("page", Reply.page(page, size, all.size()), "data", Reply.slice(all, page, size));
        });
    }
}
