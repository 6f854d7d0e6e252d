/*
 * Forwards four batch-chapter requests to the ApiService taken from BaseRepository, one method per
 * endpoint, with no logic of its own. Each method has the compiled shape of a Kotlin suspend
 * function: the caller's Continuation is passed straight through, and the returned Object is
 * either the Result or the coroutine suspension marker.
 */
package galdelix;

import kotlin.coroutines.Continuation;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItemList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiService;
import api.BaseRepository;

public final class GaldeLixRepository extends BaseRepository {
    /**
     * getService() is cast to ApiService, so a base service of any other type fails here with a
     * ClassCastException.
     */
    @Nullable
    public final Object getGaldeLixList(@NotNull String bookId, @Nullable String chapterId, @NotNull Continuation<? super Result<GaldeLixItemList>> continuation) {
        return ((ApiService) getService()).getBatchDownloadOptions(bookId, chapterId, continuation);
    }

    @Nullable
    public final Object getGaldeLixItems(@NotNull String bookId, @Nullable String chapterId, @NotNull Continuation<? super Result<GaldeLixItemList>> continuation) {
        return ((ApiService) getService()).getBatchDiscountPortrait(bookId, chapterId, continuation);
    }

    /**
     * A null chapterId and any count are forwarded unchanged; nothing here checks them.
     */
    @Nullable
    public final Object getFeeResult(@NotNull String bookId, @Nullable String chapterId, int count, @NotNull Continuation<? super Result<FeeResultBean>> continuation) {
        return ((ApiService) getService()).getChapterNewBatchFeeTemplate(bookId, chapterId, count, continuation);
    }

    /**
     * extra may be null and is passed on exactly as given.
     */
    @Nullable
    public final Object getDownloadBook(@NotNull String bookId, @Nullable String chapterId, int count, @Nullable String extra, @NotNull Continuation<? super Result<DownloadBookBean>> continuation) {
        return ((ApiService) getService()).downloadChapterBatch(bookId, chapterId, count, extra, continuation);
    }
}
