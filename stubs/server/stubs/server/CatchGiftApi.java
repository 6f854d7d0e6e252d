package stubs.server;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): the image pack of the "catch the gift" campaign
 * (its draws are in EngageApi.giftCampaign), /activity/catch_gift/res?activeId=: a ZIP of the PNGs
 * the catch screen skins itself with, drawn here, one colour a picture.
 */
final class CatchGiftApi {
    static final String[] IMAGES = {"catch_bg", "catch_close", "catch_btn", "catch_circle", "catch_arrow", "catch_gift0",
            "catch_gift1", "catch_failure_buy_book", "catch_failure_buy_catch", "catch_success_share", "catch_success_again",
            "catch_dialog_bg", "catch_success_icon"};

    private CatchGiftApi() {
    }

    static void register() {
        BackendServer.route("/activity/catch_gift/res", CatchGiftApi::pack);
    }

    static Object pack(Req req) throws Exception {
        if (req.num("activeId", 0) != EngageApi.GIFT_CAMPAIGN) {
            return Reply.fail(50001, "no such campaign").status(404);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < IMAGES.length; i++) {
                zip.putNextEntry(new ZipEntry(IMAGES[i] + ".png"));
                zip.write(FileApi.png(i, 48, 48));
                zip.closeEntry();
            }
        }
        return Reply.bytes("application/zip", bytes.toByteArray());
    }
}
