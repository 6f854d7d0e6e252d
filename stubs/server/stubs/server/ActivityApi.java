package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

/**
 * Part of the backend stand-in (see BackendServer): the operations campaigns the app asks for.
 * Of these the server runs only the "catch the gift" draw (EngageApi.giftCampaign), offered as the
 * reader's lucky draw while the signed-in user has catches left today. No payment-retention,
 * reading-box or new-user recharge campaign is run here, so those answers carry no activity and no
 * prize. The rewarded video is offered to a signed-in user (REWARD_VIDEOS a day); no ad ever plays
 * here, so none is watched and nothing is rewarded.
 */
final class ActivityApi {
    private ActivityApi() {
    }

    static void register() {
        BackendServer.route("/activity/client/getActivityAndPrize", req -> obj("onGoingActivity", null, "receivePrize", null));
        BackendServer.route("/activity/client/activityEntry", ActivityApi::entry);
        BackendServer.route("/activity/info", req -> "3".equals(req.str("actType"))
                ? obj("name", null, "itemList", list()) : obj("id", 0, "itemList", list()));
        BackendServer.route("/activity/reward_video_ad/getInfo", req -> rewardVideo(req.user()));
    }

    static final int REWARD_VIDEOS = 5;

    /** The rewarded-video offer of a signed-in user: videos a day and an hour, each worth 10 vouchers (none watched). */
    static Object rewardVideo(Store.User u) {
        return u == null ? null : obj("adId", 1, "adCountDay", REWARD_VIDEOS, "adCountHour", 2, "leftAdWatchCountDay", REWARD_VIDEOS,
                "rewardCount", 10, "rewardTotalCountDisplay", 10 * REWARD_VIDEOS, "adAuthority", true, "adCountLimitToday", false);
    }

    /** The gift draw while the user has catches left today (as EngageApi.giftCampaign counts them) and the rewarded video. */
    static Object entry(Req req) {
        Store.User u = req.user();
        String key = u == null ? "" : u.name + "/" + Store.today() + "/" + EngageApi.GIFT_CAMPAIGN;
        int left = u == null ? 0 : EngageApi.GIFT_CATCHES + EngageApi.catchesBought.getOrDefault(key, 0)
                - EngageApi.catchesUsed.getOrDefault(key, 0);
        Object draw = left <= 0 ? null : obj("id", EngageApi.GIFT_CAMPAIGN, "name", "Catch the gift", "content", left + " catches left today",
                "linkUrl", req.base() + "/api/app/app.php?ca=Activity_Christmas.Index&activeId=" + EngageApi.GIFT_CAMPAIGN);
        return obj("reward_video_activity", rewardVideo(u), "luck_draw_activity", draw);
    }
}
