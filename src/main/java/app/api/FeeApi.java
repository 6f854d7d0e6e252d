/*
 * Builds fee-template requests for whole books, single chapters, runs of chapters and chosen
 * chapter ids. The signed methods put the raw arguments into a map for RequestSigner and send its
 * sign, client and timestamp with the same arguments to the Retrofit service. getFeeInfo and
 * getFeeByBook skip signing and call the service directly. In every method an empty or null track
 * is sent as null, and any other track is URL-encoded first.
 */
package app.api;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.request.RequestHeader;
import retrofit2.Call;

/**
 * @apiNote 计费相关的接口
 */
public class FeeApi extends RetrofitApi<FeeTemplateApi> {

    /**
     * 获取章节计费信息
     *
     * @param bookId    书本ID
     * @param chapterId 章节ID
     * @param buttonShow 是否返回按钮信息
     * @param track     track 参数，非空时进行 URL 编码
     */
    public Call<Result<FeeResultBean>> getFeeInfo(String bookId, String chapterId,  int buttonShow, String track) {
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            // The one-argument URLEncoder.encode uses the platform default charset; for example, a
            // space becomes "+".
            encodeTrack = URLEncoder.encode(track);
        }
        return getService().getChapterSubscriptionFee(bookId, chapterId, buttonShow,encodeTrack);
    }

    @Override
    public Class<FeeTemplateApi> getServiceClass() {
        return FeeTemplateApi.class;
    }


    /**
     * The signed map holds the raw track, but the service gets the encoded one, so the signature
     * covers the value before encoding.
     */
    public Call<Result<FeeResultBean>> getBookFee(String bookId, String track) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            params.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().getBookFeeTemplate(header.sign, header.client, header.timestamp, bookId, encodeTrack);

    }

    public Call<Result<FeeResultBean>> getFeeByBook(String bookId, String track) {
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            encodeTrack = URLEncoder.encode(track);
        }
        return getService().getBookSubscriptionFee(bookId, encodeTrack);
    }

    public Call<Result<FeeResultBean>> getChapterFeeWithButton(String bookId, String chapterId, int button, String track) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        // The int is joined with "" so it becomes text for the map, e.g. 1 becomes "1", matching
        // the int sent to the service.
        params.put("button_show", button + "");
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            params.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().getChapterFeeTemplate(header.sign, header.client, header.timestamp, bookId, chapterId, button, encodeTrack);

    }

    /**
     * 批量获取连续章节模板（从某一章开始）
     */

    public Call<Result<FeeResultBean>> getChaptersFee(String bookId, String chapterId, int chapterCount,
                                                      String track) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // A null start chapter is left out of the signed map but still passed as null to the
        // service, so signing and the query agree on its absence.
        if (chapterId != null) {
            params.put("start_chapter_id", chapterId);
        }
        // chapterCount is always signed, zero and negative values included; nothing here checks
        // its range.
        params.put("chapter_count", String.valueOf(chapterCount));
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            params.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().getChapterFeeTemplates(header.sign, header.client, header.timestamp, bookId, chapterId, chapterCount,
                encodeTrack);
    }

    /**
     * 批量获取不连续章节模板
     */
    public Call<Result<FeeResultBean>> getChapterIdsFee(String bookId, String chapterIds, String track) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // chapterIds is signed and sent as one string exactly as given; it is not split or checked
        // here.
        params.put("chapter_ids", chapterIds);
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            params.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        // A null chapterIds would still be put in the map, since HashMap accepts null values; what
        // the signer then does is decided in RequestSigner.
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().getDiscreteChaptersFee(header.sign, header.client, header.timestamp, bookId, chapterIds, encodeTrack);
    }

}
