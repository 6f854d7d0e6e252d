package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

/**
 * Part of the backend stand-in (see BackendServer): the operations campaigns the app asks for.
 * Of these the server runs only the "catch the gift" draw (EngageApi.giftCampaign), offered as the
 * reader's lucky draw while the signed-in user has catches left today. No payment-retention,
 * reading-box or new-user recharge campaign and no rewarded video (ads have no ad) are run here,
 * so those answers carry no activity and no prize.
 */
final class ActivityApi {
    private ActivityApi() {
    }

    static void register() {
        BackendServer.route("/activity/client/getActivityAndPrize", req -> obj("onGoingActivity", null, "receivePrize", null));
        BackendServer.route("/activity/client/activityEntry", ActivityApi::entry);
        BackendServer.route("/activity/info", req -> "3".equals(req.str("actType"))
                ? obj("name", null, "itemList", list()) : obj("id", 0, "itemList", list()));
    }

    /** The gift draw while the user has catches left today (as EngageApi.giftCampaign counts them); never a rewarded video. */
    static Object entry(Req req) {
        Store.User u = req.user();
        String key = u == null ? "" : u.name + "/" + Store.today() + "/" + EngageApi.GIFT_CAMPAIGN;
        int left = u == null ? 0 : EngageApi.GIFT_CATCHES + EngageApi.catchesBought.getOrDefault(key, 0)
                - EngageApi.catchesUsed.getOrDefault(key, 0);
        Object draw = left <= 0 ? null : obj("id", EngageApi.GIFT_CAMPAIGN, "name", "Catch the gift", "content", left + " catches left today",
                "linkUrl", req.base() + "/api/app/app.php?ca=Activity_Christmas.Index&activeId=" + EngageApi.GIFT_CAMPAIGN);
        return obj("reward_video_activity", null, "luck_draw_activity", draw);
    }
}
