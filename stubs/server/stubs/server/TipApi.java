package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): the gift campaign tip. Config task 18 (the tip the home
 * screen shows, app.gift.PopupTipManager) is added to /common/task/configure for a signed-in user until the
 * campaign's gift is claimed: a daily tip (popType 2) running this week, whose button links to the coupons
 * and claims one coupon gift with the user's own key. The key is put in PayApi.giftCoupons once per user,
 * so /activity/gift/obtain grants the coupon once.
 */
final class TipApi {
    /** The campaign's coupon: share of the price paid. */
    static final float GIFT_DISCOUNT = 0.8f;
    /** Users whose gift key was issued. */
    static final Set<String> issued = new HashSet<>();

    private TipApi() {
    }

    static void register() {
        BackendServer.Handler configure = BackendServer.find("/common/task/configure");
        BackendServer.route("/common/task/configure", req -> {
            Object out = configure.handle(req);
            addTask(req, ((Map<String, List<Object>>) out).get("data"));
            return out;
        });
    }

    /** Task 18 when asked for, for a user with the gift unclaimed, only when the app's version (a hash of the data) differs. */
    static void addTask(Req req, List<Object> data) {
        Store.User u = req.user();
        String[] ids = req.str("tasks", "").split(",");
        String[] versions = req.str("versions", "").split(",");
        for (int i = 0; i < ids.length && u != null; i++) {
            if ("18".equals(ids[i].trim())) {
                String key = "GIFT" + u.name;
                synchronized (Store.class) {
                    if (issued.add(u.name)) {
                        PayApi.giftCoupons.put(key, GIFT_DISCOUNT);
                    }
                    if (!PayApi.giftCoupons.containsKey(key)) {
                        return;
                    }
                }
                String config = Reply.GSON.toJson(tip(key));
                String version = Integer.toHexString(config.hashCode());
                if (!(i < versions.length && version.equals(versions[i].trim()))) {
                    data.add(obj("task", 18, "interval", 86400, "version", version, "flag", "Y",
                            "preTime", 0, "data", config, "route", 0)); // run long ago: the app hands it on at once
                }
            }
        }
    }

    /** The tip: texts, button colours, the coupons link and the gift (type and amount as the app posts them back; the key decides). */
    static Map<String, Object> tip(String key) {
        return obj("popType", 2, "content", "A coupon is waiting for you: 20% off your next chapters.", "btContent", "Claim",
                "btColor", "#FF6A3D", "btTxtColor", "#FFFFFF", "picAdds", "", "nativeUrl", "native://mycoupon",
                "startTime", Store.today() + " 00:00:00",
                "endTime", Store.time(System.currentTimeMillis() + 6 * 86400000L).substring(0, 10) + " 23:59:59",
                "giftInfo", obj("gift_list", list(obj("gift_type", "3", "gift_amount", "1", "gift_key", key))));
    }
}
