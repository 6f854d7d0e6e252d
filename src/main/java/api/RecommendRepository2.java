/*
 * Builds the Retrofit call for a page of recommended books; the call is returned unexecuted for
 * the caller to run.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * @desc 推荐书籍的数据获取
 */
public final class RecommendRepository2 extends BaseRepository {
    /**
     * Label string; nothing in this class reads it.
     */
    @NotNull
    public final String repositoryName = "RecommendBook";

    /**
     * 获取推荐的书籍列表
     *
     * @param page 页码
     * @param count 请求数量
     */
    @NotNull
    public final Call<Result<RecommendBook>> getRecommendBooks(int page, int count) {
        return getService().getLaunchBookList(page, count);
    }

}
