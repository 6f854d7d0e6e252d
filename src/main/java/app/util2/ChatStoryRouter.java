/*
 * Routes native chat-story URLs to either a detail screen or a list screen. handleNativeUrl picks
 * the route by URL prefix. A detail URL is parsed by parseStoryCover into a StoryCoverItemBean,
 * and openStoryDetail turns that bean into a launch Bundle through buildStoryBundle, starts plugin
 * 1 and sends GA and Umeng events. A list URL goes to openStoryList, which starts book-store
 * fragment 8 and sends a GA event. The class keeps no state besides the GA category constant, so
 * its static methods can be called in any order.
 */
package app.util2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.plugin.PluginFactory;

import app.stats2.UmengEvents;
import app.util3.StringUtils;

/**
 * 聊天小说路由处理器
 *
 * <p>处理 {native://chatstorydetail?...} 和 {native://chatstorylist} 两个 URL，
 * 解析商品字段后拉起聊天小说详情页或列表页。
 * 统一管理 Bundle 构建、GA 埋点、页面跳转。</p>
 *
 */
public class ChatStoryRouter {

    // GA 分类
    private static final String CATEGORY_STORY = "ChatStory";

    /**
     * 处理聊天小说相关的 native 路由
     *
     * <p>支持的 URL 格式：</p>
     * <ul>
     *   <li>{@code native://chatstorydetail?id=xxx&name=xxx&author=xxx&...}</li>
     *   <li>{@code native://chatstorylist}</li>
     * </ul>
     *
     * @param uri      目标 URL 字符串
     * @param fromPage 来源页面标识（用于埋点和转发）
     * @return 如果该 URL 是聊天小说路由返回 true
     */
    public static boolean handleNativeUrl(String uri, String fromPage) {
        // Only the prefix is compared, so anything after either path is accepted here. The query
        // is read later by parseStoryCover.
        if (uri.startsWith("native://chatstorydetail")) {
            StoryCoverItemBean bean = parseStoryCover(uri);
            // A URL route has no source view, so null is passed as fromView and the fly-in
            // animation is turned off.
            openStoryDetail(bean, null, fromPage);
            return true;
        } else if (uri.startsWith("native://chatstorylist")) {
            openStoryList(fromPage);
            return true;
        }
        // Any other URL, including other native routes, opens nothing and yields false.
        return false;
    }

    /**
     * 打开聊天小说列表页（TabInfo=8）
     *
     * @param fromPage 来源页面标识
     */
    public static void openStoryList(String fromPage) {

        Bundle bd = new Bundle();
        bd.putBoolean("TITLE", true);
        bd.putString("fromPage", fromPage);
        BookStoreFragmentManager.getInstance().startFragment(8, bd);


        // A null or empty fromPage is reported as "unknow", so the GA label is never empty.
        BEvent.gaEvent(CATEGORY_STORY, "openStoryList", TextUtils.isEmpty(fromPage) ? "unknow" : fromPage, null);
    }

    /**
     * 从 URL 中解析聊天小说封面信息
     *
     * <p>URL 格式：{@code native://chatstorydetail?id=xxx&name=xxx&author=xxx&des=xxx&small_image=xxx&normal_image=xxx&read_uv=xxx&chapter_count=xxx}</p>
     *
     * @param uri 包含商品字段的 URL
     * @return 解析后的封面信息 Bean
     */
    public static StoryCoverItemBean parseStoryCover(String uri) {
        // If the URL has no '?', indexOf returns -1 and the substring starts at 0, so the whole
        // URL is split as parameters.
        String urlParam = uri.substring(uri.indexOf("?") + 1);
        String[] paramArray = urlParam.split("&");
        if (paramArray != null) {
            StoryCoverItemBean story = new StoryCoverItemBean();
            for (int i = 0; i < paramArray.length; i++) {
                // A separator greater than 0 skips pieces with no '=' (index -1) and pieces that
                // begin with '=' (empty key, index 0).
                int separator = paramArray[i].indexOf("=");
                if (separator > 0) {
                    String key = paramArray[i].substring(0, separator);
                    String value = paramArray[i].substring(separator + 1);
                    // The try wraps one parameter at a time, so a bad value drops only that field.
                    // For example, with "id=7&read_uv=x", id becomes "7", parseInt("x") throws and
                    // is caught, and the remaining keys are still read.
                    try {
                        switch (key) {
                            case "id":
                                story.setId(value);
                                break;
                            case "name":
                                // name, author and des are URL-decoded, while id and the image
                                // URLs are stored exactly as given.
                                story.setName(StringUtils.urlDecode(value));
                                break;
                            case "author":
                                story.setAuthor(StringUtils.urlDecode(value));
                                break;
                            case "des":
                                story.setDes(StringUtils.urlDecode(value));
                                break;
                            case "small_image":
                                story.setSmallImageUrl(value);
                                break;
                            case "normal_image":
                                story.setNormalImageUrl(value);
                                break;
                            case "read_uv":
                                story.setReadUV(Integer.parseInt(value));
                                break;
                            case "chapter_count":
                                story.setChapterCount(Integer.parseInt(value));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Repeated keys overwrite earlier values, so the last occurrence wins; unknown keys
            // are ignored.
            return story;
        }
        return null;
    }

    /**
     * 打开聊天小说详情页（PluginID=1）
     *
     * @param story    封面信息
     * @param fromView 动画源 View（用于飞入动画效果），传 null 不显示动画
     * @param fromPage 来源页面标识
     */
    public static void openStoryDetail(StoryCoverItemBean story, View fromView, String fromPage) {
        // 构建 Bundle
        Bundle bundle = buildStoryBundle(story);
        // 设置飞入动画（fromView 为 null 时关闭动画）
        if (fromView == null) {
            // hasFlyAnimation is written only in the null case; with a non-null fromView the key
            // is left unset.
            bundle.putBoolean("hasFlyAnimation", false);
        }
        // 设置来源页面
        bundle.putString("fromPage", fromPage);
        // 透传 PrePageInfo
        if (!TextUtils.isEmpty(story.getPrePageInfo())) {
            // buildStoryBundle already hands this value to PageTracker.putPageInfo; this line also
            // stores it under the literal "PrePageInfo" key, but only when it is non-empty.
            bundle.putString("PrePageInfo", story.getPrePageInfo());
        }

        // 拉起详情页（PluginID=1 为聊天小说详情）
        PluginFactory.startPluginActivityInView(APP.getCurrActivity(), 1, bundle, fromView);
        // GA 埋点：打开聊天小说详情
        BEvent.gaEvent(CATEGORY_STORY, "dialognovel_" + (TextUtils.isEmpty(fromPage) ? "unknow" : fromPage), "clicknovel_" + story.getId(), null);
        // Umeng page_show：聊天小说详情页
        BEvent.umEvent("page_show", UmengEvents.buildParams(
                "page_name", "store_chatnovel_page",
                "chatnovel_id", story.getId()));

    }

    /**
     * 根据 StoryCoverItemBean 构建详情页 Bundle
     *
     * @param story 封面信息
     * @return 详情页启动参数
     */
    public static Bundle buildStoryBundle(StoryCoverItemBean story) {
        // parseStoryCover never sets likes, comments or vote state, so for URL-routed stories
        // those keys carry whatever the bean holds by default.
        Bundle bundle = new Bundle();
        bundle.putString("book_name", story.getName());
        bundle.putString("author_name", story.getAuthor());
        bundle.putInt("chapter_count", story.getChapterCount());
        bundle.putString("des", story.getDes());
        bundle.putString("id", story.getId());
        // Read UV is stored as a String while chapter_count and the like and comment counts are
        // ints, so the receiver must read each key with the matching type.
        bundle.putString("uv", String.valueOf(story.getReadUV()));
        bundle.putString("cover_small", story.getSmallImageUrl());
        bundle.putString("cover_normal", story.getNormalImageUrl());
        bundle.putInt("num_like", story.getLikeNum());
        bundle.putInt("num_comment", story.getCommentNum());
        bundle.putBoolean("is_vote", story.isVote());
        // 透传 PrePageInfo
        PageTracker.putPageInfo(bundle, story.getPrePageInfo());
        // PrePageInfo handling is left to PageTracker before the bundle is returned;
        // openStoryDetail then adds the flags that depend on the caller.
        return bundle;
    }

    /**
     * 空实现，不做任何处理
     *
     * @param category    事件分类
     * @param action      事件动作
     */
    public static void reportStoryEvent(String category, String action) {
    }
}
