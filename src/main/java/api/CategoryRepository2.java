/*
 * Fetches the category list for a host and template as a suspending call to ApiService, passing
 * the continuation straight through.
 */
package api;

import kotlin.coroutines.Continuation;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.CategoryItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryRepository2 extends BaseRepository {

    /**
     * 获取分类列表数据
     *
     * @param hostId     宿主ID
     * @param templateId 模板ID
     * @return 分类列表数据
     */
    @Nullable
    public final Object getCategoryList(@Nullable String hostId, int templateId, @NotNull Continuation<? super Result<List<CategoryItemBean>>> continuation) {
        return getService().getAllCategories(hostId, templateId, continuation);
    }

    /**
     * Default-argument entry: when bit 2 of the mask is set, templateId becomes 0, and other bits
     * are ignored. Example: mask 2 with templateId 9 requests template 0.
     */
    public static Object getCategoryList$default(CategoryRepository2 categoryRepository2, String str, int i, Continuation continuation, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        return categoryRepository2.getCategoryList(str, i, continuation);
    }
}
