package app.util2;

/**
 * 数据加载回调
 *
 * 用于 HomePageLoader 等数据加载工具类的异步回调。
 *
 * 典型用法：
 * <pre>
 * HomePageLoader.loadHomePage(navType, new DataCallback&lt;HomePageBean&gt;() {
 *     &#64;Override
 *     public void onStart() {
 *         // 显示加载动画
 *     }
 *
 *     &#64;Override
 *     public void onSuccess(HomePageBean data, boolean fromCache) {
 *         // 处理数据
 *     }
 *
 *     &#64;Override
 *     public void onError(String message) {
 *         // 处理错误
 *     }
 * });
 * </pre>
 *
 * @param <T> 回调数据类型
 *
 */
public class DataCallback<T> {

    /**
     * 请求开始回调
     *
     * 在发起网络请求前调用，可用于显示加载动画
     */
    public void onStart() {
    }

    /**
     * 请求成功回调
     *
     * @param data      响应数据
     * @param fromCache 数据是否来自缓存
     */
    public void onSuccess(T data, boolean fromCache) {
    }

    /**
     * 请求失败回调
     *
     * @param message 错误信息
     */
    public void onError(String message) {
    }
}
