package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Part of the backend stand-in (see BackendServer): what the app asks at start-up - auto login, config
 * tasks, version check, ad strategy and open-screen config (no ads), red dots, A/B experiments, user
 * info, push registration and the analytics events the app posts to its log host.
 */
public final class StartupApi {
    /** The analytics events received, each as posted: {"event":...,"distinct_id":...,"properties":{...}}. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private StartupApi() {
    }

    static void register() {
        BackendServer.route("/user/login/auto", StartupApi::autoLogin);
        BackendServer.route("/common/task/configure", StartupApi::taskConfigure);
        // No newer build to offer: the app reads the bare "ok" as "up to date".
        // An empty adShowConfig has no position, so no ad is shown anywhere.
        BackendServer.route("/store/ad/strategy/get", req -> obj("media", req.str("media", ""), "adShowConfig", list(),
                "adRequestConfig", obj("refreshAdStrategyTime", 0, "hotStartOpenAdTimeOut", 0, "coldStartOpenAdTimeOut", 0,
                        "hotStartShowAdTimeInterval", 0, "startShowBreakTime", 0, "appOpenDisplayTime", 0)));
        BackendServer.route("/activity/ad/conf", req -> obj());
        BackendServer.route("/common/open_screen/config", req -> obj("displayCount", 0));
        BackendServer.route("/activity/ad/openScreenV2", req -> null);
        BackendServer.route("/activity/ad/openScreen", req -> null);
        BackendServer.route("/activity/red_dot/conf", StartupApi::redDots);
        BackendServer.route("/common/config", req -> obj("red_dot", redDots(req)));
        BackendServer.route("/common/ab_test/conf", req -> obj());
        BackendServer.route("/common/ab_test/exp_info", StartupApi::experiments);
        BackendServer.route("/common/ab_test/exp_info_without_log", StartupApi::experiments);
        BackendServer.route("/common/ab_test/exp_info/report", req -> "ok");
        BackendServer.route("/user/info", StartupApi::userInfo);
        BackendServer.route("/user/info/v2", StartupApi::userInfoV2);
        BackendServer.route("/common/push/register", StartupApi::pushRegister);
        BackendServer.route("/common/push_switch/report", req -> null);
        BackendServer.route("/sa", req -> events.add(req.text()));
    }

    /** The device's guest account (made on first call) and a new session token. */
    static Object autoLogin(Req req) {
        String device = req.str("device_id", req.client.getOrDefault("p7", ""));
        Store.User u = req.user();
        if (u == null) {
            u = Store.userByDevice(device);
        }
        if (u == null) {
            u = Store.newUser(device);
        }
        return obj("name", u.name, "reg_type", u.regType, "token", Store.newSession(u), "nick", u.nick, "zyeid", "");
    }

    /**
     * The config tasks this server has, by task id: each gives its data for the request, or null when it has none
     * for this user. Areas add theirs in register(). Task 5 = reminder popup (none to show).
     */
    static final Map<String, Function<Req, String>> configTasks = new ConcurrentHashMap<>(
            Map.of("5", req -> "{\"show\":false,\"detail\":[]}"));

    /**
     * The config tasks asked for ("tasks" = ids, "versions" = the app's cached versions, same order) that this
     * server has, each only when the app's version (a hash of the data) differs.
     */
    static Object taskConfigure(Req req) {
        String[] ids = req.str("tasks", "").split(",");
        String[] versions = req.str("versions", "").split(",");
        List<Object> data = list();
        for (int i = 0; i < ids.length; i++) {
            Function<Req, String> task = configTasks.get(ids[i].trim());
            String config = task == null ? null : task.apply(req);
            String version = config == null ? "" : Integer.toHexString(config.hashCode());
            if (config != null && !(i < versions.length && version.equals(versions[i].trim()))) {
                data.add(obj("task", Integer.parseInt(ids[i].trim()), "interval", 86400, "version", version, "flag", "Y",
                        "preTime", 0, "data", config, "route", 0)); // run long ago: the app hands it on at once
            }
        }
        return obj("data", data);
    }

    /** Dots: the shelf's sign-in icon until the user signs in today, the user centre while messages are unread. */
    static Object redDots(Req req) {
        Store.User u = req.user();
        boolean unsigned = u == null || !u.signIns.contains(Store.today());
        boolean unread = u != null && u.messages.stream().anyMatch(m -> !m.read);
        return obj("book_shelf", obj("show_dot", unsigned ? 1 : 0), "delay_chapter_list", obj("show_dot", 0),
                "ucenter_page", obj("show_dot", unread ? 1 : 0));
    }

    /** The running experiments among the function keys asked for (all of them when none is named). */
    static Object experiments(Req req) {
        List<Object> items = list();
        String keys = "," + req.str("functionKeys", "") + ",";
        for (Map.Entry<String, Map<String, Object>> e : Store.experiments.entrySet()) {
            if (keys.equals(",,") || keys.contains("," + e.getKey() + ",")) {
                Map<String, Object> item = obj("functionKey", e.getKey());
                item.putAll(e.getValue());
                items.add(item);
            }
        }
        return items;
    }

    /** The user's account, coins, vouchers and VIP state; code 7 (login expired) for an unknown user. */
    static Object userInfo(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        int read = u.readSeconds.values().stream().mapToInt(Integer::intValue).sum();
        long left = u.vipExpire - System.currentTimeMillis();
        Map<String, Object> info = obj("name", u.name, "nick", u.nick, "avatar", u.avatar, "reg_type", u.regType, "status", "1",
                "version_id", req.client.getOrDefault("version", ""), "coin_amount", u.coins,
                "voucher_amount", u.vouchers, "level", 1 + read / 36000, "has_bindings", !u.phone.isEmpty() || !u.email.isEmpty(),
                "cancelStatus", AccountApi.cancelStatus(u), "cancelCountDown", AccountApi.cancelCountDown(u),
                "vip", obj("level", u.vip() ? u.vipLevel : -1, "expire_at", u.vipExpire > 0 ? Store.time(u.vipExpire) : "",
                        "remaining_days", u.vip() ? (int) ((left + 86399999L) / 86400000L) : 0,
                        "renew_time", "", "is_renew_enabled", false, "product_id", ""));
        info.putAll(PayApi.vipCards(u)); // the Mine tab's VIP subscription cards
        return info;
    }

    /** What the app reports about the user to its analytics: how they signed in, read, paid. */
    static Object userInfoV2(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return Reply.fail(7, "login expired");
        }
        String name = u.name;
        long recharges = Store.orders.values().stream().filter(o -> o.user.equals(name) && o.status == 1
                && "coins".equals(o.kind)).count();
        String loginType = !u.phone.isEmpty() ? "phone" : !u.email.isEmpty() ? "email" : "0".equals(u.regType) ? "unlogin" : "third";
        return obj("login_type", loginType, "recharge_count", recharges, "is_login", !"unlogin".equals(loginType),
                "is_read", !u.readSeconds.isEmpty(), "is_voucher", u.vouchers > 0, "is_recharge", recharges > 0,
                "is_purchase", !u.bought.isEmpty(), "create_time", Store.time(u.created),
                "consumeVoucherOnly", !u.bought.isEmpty() && recharges == 0);
    }

    static Object pushRegister(Req req) {
        Store.User u = req.user();
        if (u != null) {
            u.pushToken = req.str("token", "");
        }
        return null;
    }
}
