package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): the gift campaign tip. Config task 18 (the tip the home
 * screen shows, app.gift.PopupTipManager) is among the config tasks (StartupApi.configTasks) for a signed-in user until the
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
        StartupApi.configTasks.put("18", TipApi::tipConfig);
    }

    /** Task 18's data for a signed-in user with the gift unclaimed (the key is issued on the first ask), else null. */
    static String tipConfig(Req req) {
        Store.User u = req.user();
        if (u == null) {
            return null;
        }
        String key = "GIFT" + u.name;
        synchronized (Store.class) {
            if (issued.add(u.name)) {
                PayApi.giftCoupons.put(key, GIFT_DISCOUNT);
            }
            if (!PayApi.giftCoupons.containsKey(key)) {
                return null;
            }
        }
        return Reply.GSON.toJson(tip(key));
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
