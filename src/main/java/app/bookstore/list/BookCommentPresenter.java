/*
 * Drives the comment screens of a book store topic. It builds request URLs for the comment list,
 * the hot comments, a comment thread and extra replies, parses the JSON answers into flat lists of
 * CommentTypeBean rows and hands them to a CommentListCallback view. It also posts likes,
 * deletions, new comments and replies. The list and thread loaders share paging state (page,
 * hasMore, loading) with two scroll triggers, which start a request only when the end is reached,
 * more pages exist and nothing is in flight. Calling loadHotComments(true) fills
 * pendingTopComments and then runs loadCommentList, whose first page puts the hot block in front.
 * Input windows are shown through the fragment's WindowControl, and successful sends become local
 * beans passed back to the view.
 */
package app.bookstore.list;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bookstore.CommentListCallback;
import app.http.HttpTask;
import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for book comment operations: loading, sending, liking, replying.
 */
public class BookCommentPresenter extends BasePresenter {

    /**
     * Values for sortMode. In loadCommentList only SORT_HOT (adds order=hot) and SORT_BY_USER
     * (adds user_names when userNames is non-empty) change the request; any other value, including
     * the default SORT_DEFAULT, sends no sort parameter.
     */
    public static final int SORT_NONE = 0;
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_HOT = 2;
    public static final int SORT_BY_USER = 3;

    /**
     * FIRST_PAGE is what page is reset to and what the parsers compare against to decide whether a
     * result starts a list; REPLY_PREVIEW_LIMIT seeds replyPreviewCount and HOT_PREVIEW_LIMIT is
     * the size requested for hot comments.
     */
    public static final int FIRST_PAGE = 1;
    public static final int REPLY_PREVIEW_LIMIT = 5;
    public static final int HOT_PREVIEW_LIMIT = 5;

    public String topicId;
    public String channel;
    /**
     * Sent as user_names only when sortMode is SORT_BY_USER.
     */
    public String userNames;
    /**
     * Chooses between the all_comment_* and detail_comment_* labels of the like and reply Firebase
     * events.
     */
    public boolean isAllCommentsPage = true;
    public int sortMode = SORT_DEFAULT;
    /**
     * Filled by parseHotComments and consumed once by parseCommentList, which prepends it to the
     * first page and then clears it; loadHotComments(false) shows it directly instead.
     */
    public ArrayList<CommentTypeBean> pendingTopComments; // hot comments cached for merge
    /**
     * Set by checkNetworkAndBegin and cleared when a list or thread response is handled; both
     * scroll triggers refuse to start a request while it is true.
     */
    public boolean loading = false;
    /**
     * hasMore is recomputed from each response's page block and gates the scroll triggers.
     */
    public boolean hasMore = true;
    /**
     * The next page to request; it only advances after a non-empty result.
     */
    public int page = FIRST_PAGE;
    public int pageSize = 10;
    /**
     * Caps how many embedded replies parseCommentItems shows under each comment.
     */
    public int replyPreviewCount = REPLY_PREVIEW_LIMIT;
    /**
     * Set to null by detach; every network callback checks isViewAttached before reaching it.
     */
    public CommentListCallback view;
    /**
     * Root comment whose thread loadCommentDetail pages through.
     */
    public String commentId; // for detail page
    public int position = 0;

    /**
     * The callback is cast to BookStoreFragmentBase for the base presenter, so it must be both
     * types; a callback of any other class fails here with ClassCastException.
     */
    public BookCommentPresenter(CommentListCallback fragment, String topicId) {
        super((BookStoreFragmentBase) fragment);
        this.view = fragment;
        this.topicId = topicId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public void setSortMode(int mode) {
        this.sortMode = mode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    public void setReplyPreviewCount(int count) {
        this.replyPreviewCount = count;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns the literal four-character string "null" when topicId is null or empty, not a Java
     * null.
     */
    public String getTopicIdOrNull() {
        return TextUtils.isEmpty(topicId) ? "null" : topicId;
    }

    public int getSortMode() {
        return sortMode;
    }

    // ==================== Loading ====================

    public void resetPaging() {
        // Puts paging back to its start: the next request asks for page 1 and the scroll triggers
        // are enabled again.
        page = FIRST_PAGE;
        hasMore = true;
    }

    /**
     * Marks a request as in flight before anything else, so a scroll event arriving meanwhile
     * cannot start a second one. When DeviceInfor.getNetType returns -1 the flag is cleared again,
     * onCommentDeleted is given the current page and false tells the caller to send nothing;
     * otherwise onCommentRefresh is signalled and the caller proceeds.
     */
    public boolean checkNetworkAndBegin() {
        loading = true;
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            view.onCommentDeleted(page);
            loading = false;
            return false;
        }
        view.onCommentRefresh();
        return true;
    }

    /** The page reloaded with comments in it: the comment list is read again from its first page. */
    public void onCommentLoaded() {
        // Resetting first makes the following request ask for page 1 even after later pages were
        // loaded.
        resetPaging();
        loadCommentList();
    }

    public void loadCommentList() {
        // The request uses page and pageSize as they are now; page is only advanced in
        // parseCommentList after a non-empty result.
        if (!checkNetworkAndBegin()) return;

        // Example: topicId 42, page 2, pageSize 10 and sortMode SORT_HOT give
        // ...&topic_id=42&page=2&size=10&order=hot, with &channel= appended when a channel is set.
        String url = "https://api.storefront.example/store/comment/list?need_reply=1&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        if (sortMode == SORT_HOT) {
            url += "&order=hot";
        } else if (sortMode == SORT_BY_USER && !TextUtils.isEmpty(userNames)) {
            url += "&user_names=" + userNames;
        }
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventType, Object msg) {
                // Event type 5 carries the response text, which is parsed; type 0 clears loading
                // and hands the page to onCommentDeleted; other types are ignored. Both branches
                // stop early if the view was detached, leaving loading as it was.
                switch (eventType) {
                    case 0:
                        if (!isViewAttached()) return;
                        loading = false;
                        view.onCommentDeleted(page);
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        if (msg == null) return;
                        parseCommentList((String) msg);
                        break;
                }
            }
        });
    }

    /**
     * Fetches up to HOT_PREVIEW_LIMIT hot comments, always from page 1. With
     * continueToLoadCommentList true, both handled event types go on to loadCommentList, so the
     * first list page arrives with any hot block in front; with false the hot list alone is shown,
     * or null on the type-0 branch.
     */
    public void loadHotComments(final boolean continueToLoadCommentList) {
        if (!checkNetworkAndBegin()) return;

        String url = "https://api.storefront.example/store/comment/list?need_reply=1&type=hot&topic_id=" + topicId + "&page=1&size=" + HOT_PREVIEW_LIMIT;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventType, Object msg) {
                switch (eventType) {
                    case 0:
                        if (!isViewAttached()) return;
                        if (continueToLoadCommentList) {
                            loadCommentList();
                        } else {
                            view.showCommentTypeList(false, false, null);
                        }
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        String msgStr = (String) msg;
                        // Parsing runs before loadCommentList so pendingTopComments is already set
                        // when the first list page is merged.
                        parseHotComments(continueToLoadCommentList, msgStr);
                        if (continueToLoadCommentList) {
                            loadCommentList();
                        } else {
                            view.showCommentTypeList(false, false, pendingTopComments);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Loads one page of the thread of commentId using the presenter's page and pageSize;
     * onListScrolledToEnd repeats it for later pages.
     */
    public void loadCommentDetail() {
        if (!checkNetworkAndBegin()) return;

        String url = "https://api.storefront.example/store/comment/detail?comment_id=" + commentId + "&need_reply=1&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventType, Object msg) {
                switch (eventType) {
                    case 0:
                        // On the type-0 branch loading is cleared and onCommentLiked is called
                        // with 0.
                        if (!isViewAttached()) return;
                        loading = false;
                        view.onCommentLiked(0);
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        parseDetailComments(commentId, (String) msg);
                        // loading is cleared only after the parse, which has already handed the
                        // list to the view.
                        loading = false;
                        break;
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so this request for further replies of
     * one comment leaves the presenter's page, pageSize, commentId, loading and hasMore untouched.
     * It also skips checkNetworkAndBegin, so it can run alongside list loading. position is only
     * passed back to the view with the result.
     */
    public void loadCommentInfo(final String commentId, final int page, final int pageSize, final int position) {
        String url = "https://api.storefront.example/store/comment/info?need_reply=1&comment_id=" + commentId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int eventType, Object msg) {
                switch (eventType) {
                    case 0:
                        if (!isViewAttached()) return;
                        view.onCommentLiked(position);
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        handleMoreRepliesStatic(commentId, position, (String) msg);
                        break;
                }
            }
        });

        // Stats
        if (!TextUtils.isEmpty(channel)) {
            // The label depends on whether a channel is set; the event is sent when the request is
            // issued, not when it completes.
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_more_comment_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_more_comment", "bookdetail_more_comment_" + topicId, null);
        }
    }

    /**
     * Turns a page of extra replies into rows tagged with parentCommentId. A non-zero code gives
     * showMoreReplies two nulls. On success the bean points at the next page: current_page 2 and
     * page_count 4 give page 3 and pageCount 4. If parsing throws part way, the view is still
     * called, with whatever rows were built and a null bean.
     */
    private void handleMoreRepliesStatic(String parentCommentId, int position, String json) {
        List<CommentTypeBean> showList = null;
        CommentMoreReplyBean moreReplyBean = null;
        try {
            JSONObject root = new JSONObject(json);
            int code = root.optInt("code");
            if (code != 0) {
                view.showMoreReplies(position, null, null);
                return;
            }
            JSONObject body = root.optJSONObject("body");
            // A missing body or reply_list throws here and ends in the catch.
            JSONArray msgList = body.optJSONArray("reply_list");
            showList = new ArrayList<>();
            for (int i = 0; i < msgList.length(); i++) {
                CommentReplyBean reply = CommentReplyBean.parse(msgList.getJSONObject(i));
                reply.parentCommentId = parentCommentId;
                showList.add(CommentTypeBean.create(reply));
            }
            JSONObject page_json = body.optJSONObject("page");
            int current_page = page_json.optInt("current_page");
            int page_count = page_json.optInt("page_count");
            moreReplyBean = new CommentMoreReplyBean();
            moreReplyBean.page = current_page + 1;
            moreReplyBean.pageCount = page_count;
            moreReplyBean.isLoadingMore = false;
        } catch (Exception e) {
        }
        view.showMoreReplies(position, moreReplyBean, showList);
    }

    /**
     * Handles one list page. Any failure, including a missing body, clears loading and reports the
     * page through onCommentDeleted.
     */
    private void parseCommentList(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject body = root.optJSONObject("body");
            if (body == null) throw new Exception("missing body");

            ArrayList<CommentTypeBean> showList = parseCommentItems(body);

            JSONObject pageObj = body.optJSONObject("page");
            if (pageObj != null) {
                // Example: page_count 3 while page is still 3 gives hasMore false; with page 2 it
                // stays true. Without a page block hasMore keeps its previous value.
                hasMore = pageObj.optInt("page_count") > page;
            }

            // Merge pending hot comments on first page
            if (page == FIRST_PAGE && pendingTopComments != null) {
                // Hot comments go in front only on the first page and are cleared, so they are
                // never merged twice.
                showList.addAll(0, pendingTopComments);
                pendingTopComments = null;
            }

            // An empty page, with no hot block either, ends paging regardless of page_count.
            if (showList.size() == 0) hasMore = false;

            // The second argument is computed before page advances, so it is false exactly for a
            // response to page 1.
            view.showCommentTypeList(hasMore, page != FIRST_PAGE, showList);
            // Only a non-empty result moves page forward.
            if (showList.size() > 0) page++;
            loading = false;
        } catch (Exception e) {
            loading = false;
            view.onCommentDeleted(page);
        }
    }

    /**
     * Builds pendingTopComments from a hot response. A response without body returns early and
     * leaves the cache as it was. A parse failure is swallowed, so the caller carries on to
     * loadCommentList or to showing the cache in every case.
     */
    private void parseHotComments(boolean needComment, String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject body = root.optJSONObject("body");
            if (body == null) return;

            pendingTopComments = parseCommentItems(body);

            if (needComment && pendingTopComments.size() != 0) {
                // Only when the list follows and the hot block is non-empty, entries made by
                // CommentTypeBean.create(3) and create(4) are placed at its start and end; three
                // hot comments thus become five items.
                pendingTopComments.add(0, CommentTypeBean.create(3));
                pendingTopComments.add(CommentTypeBean.create(4));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one page of a comment thread: page 1 starts with the root comment and then the page's
     * replies, while later pages hold replies only. Any path that does not reach the list
     * (non-zero code, missing body or comments, an exception) leaves showList null, which ends
     * paging and still calls the view with null.
     */
    private void parseDetailComments(String commentId, String json) {
        List<CommentTypeBean> showList = null;
        try {
            JSONObject root = new JSONObject(json);
            int code = root.optInt("code");
            if (code == 0) {
                JSONObject body = root.optJSONObject("body");
                if (body != null) {
                    JSONObject commentsObject = body.optJSONObject("comments");
                    if (commentsObject != null) {
                        showList = new ArrayList<>();
                        if (page == FIRST_PAGE) {
                            // First page: the root comment, wrapped in its topic when present
                            CommentBean commentBean = CommentBean.parse(commentsObject.optJSONObject("info"));
                            // When the topic block parses to null, the bare comment is shown
                            // without a topic wrapper.
                            CommentTopicBean commentTopicBean = CommentTopicBean.parse(body.optJSONObject("topic"));
                            if (commentTopicBean != null) {
                                commentTopicBean.mCommentBean = commentBean;
                                // topicType is 0 only for the exact channel string "book"; any
                                // other channel, or none, gives 1.
                                if ("book".equals(channel)) {
                                    commentTopicBean.topicType = 0;
                                } else {
                                    commentTopicBean.topicType = 1;
                                }
                                showList.add(CommentTypeBean.create(commentTopicBean));
                            } else {
                                showList.add(CommentTypeBean.create(commentBean));
                            }
                        }

                        // Replies of this page
                        JSONArray msgList = commentsObject.optJSONArray("reply_list");
                        if (msgList != null) {
                            for (int i = 0; i < msgList.length(); i++) {
                                CommentReplyBean commentPatentReplyBean = CommentReplyBean.parse(msgList.getJSONObject(i));
                                // Replies that parse to null are skipped rather than added.
                                if (commentPatentReplyBean != null) {
                                    commentPatentReplyBean.parentCommentId = commentId;
                                    showList.add(CommentTypeBean.createTopicReply(commentPatentReplyBean));
                                }
                            }
                        }

                        JSONObject pageJson = commentsObject.optJSONObject("page");
                        if (pageJson != null) {
                            int current_page = pageJson.optInt("current_page");
                            int page_count = pageJson.optInt("page_count");
                            // Example: current_page 1 of 3 leaves hasMore true; current_page 3 of
                            // 3 ends paging. Here the server's current page is compared, whereas
                            // parseCommentList compares the local page.
                            hasMore = (current_page < page_count);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showList == null) hasMore = false;
        view.showCommentTypeList(hasMore, page != FIRST_PAGE, showList);
        if (showList != null && showList.size() > 0) {
            // page only advances after a non-empty page; on page 1 the root comment alone counts.
            page++;
        }
    }

    /**
     * Flattens the data array. Each comment is followed by at most replyPreviewCount of its
     * embedded replies and, when more exist, a more-replies entry. A missing data array throws,
     * and each caller's catch decides what the view sees.
     */
    private ArrayList<CommentTypeBean> parseCommentItems(JSONObject body) throws Exception {
        ArrayList<CommentTypeBean> list = new ArrayList<>();
        JSONArray msgList = body.optJSONArray("data");
        for (int i = 0; i < msgList.length(); i++) {
            JSONObject info = msgList.optJSONObject(i);
            CommentBean commentBean = new CommentBean();
            commentBean.mContent = info.optString("content");
            commentBean.mId = info.optString("id");
            commentBean.mAgree = info.optInt("agree");
            commentBean.mReplyAll = info.optInt("reply_all");
            commentBean.mVote = info.optInt("vote");
            commentBean.mReply = info.optInt("reply");
            commentBean.mCreateTime = info.optString("create_time");
            commentBean.mStatus = info.optString("status");
            JSONObject userObj = info.optJSONObject("user");
            if (userObj != null) {
                commentBean.mUserNick = userObj.optString("nick");
                commentBean.mUserAvatar = userObj.optString("avatar");
                commentBean.mUserName = userObj.optString("name");
                // is_vip defaults to false when absent; the other fields fall back to the JSON
                // library's empty string or 0.
                commentBean.mIsVip = userObj.optBoolean("is_vip", false);
            }
            list.add(CommentTypeBean.create(commentBean));

            JSONArray replyList = info.optJSONArray("reply_list");
            if (replyList != null) {
                // The smaller of the replies sent and replyPreviewCount.
                int maxLimit = replyList.length() > replyPreviewCount ? replyPreviewCount : replyList.length();
                for (int j = 0; j < maxLimit; j++) {
                    CommentReplyBean commentReplyBean = CommentReplyBean.parse(replyList.getJSONObject(j));
                    commentReplyBean.parentCommentId = commentBean.mId;
                    list.add(CommentTypeBean.create(commentReplyBean));
                }
                // A more-replies row is added only when at least one reply is shown and reply_all
                // exceeds that count. Example: 8 embedded replies, reply_all 12 and
                // replyPreviewCount 5 show 5 replies, then a row with page 2, pageSize 5 and this
                // comment's id. With no embedded replies no row is added, even if reply_all is
                // positive.
                if (maxLimit > 0 && maxLimit < commentBean.mReplyAll) {
                    CommentMoreReplyBean moreReplyBean = new CommentMoreReplyBean();
                    moreReplyBean.page = 2;
                    moreReplyBean.pageSize = maxLimit;
                    moreReplyBean.parentId = commentBean.mId;
                    list.add(CommentTypeBean.create(moreReplyBean));
                }
            }
        }
        return list;
    }

    // ==================== Comment operations ====================

    public void likeComment(String commentId) {
        // root_comment_id is sent with the same id as comment_id. The response is ignored and the
        // view is not updated here; the Firebase event fires as soon as the request is issued.
        Map<String, String> postData = new HashMap<>();
        postData.put("comment_id", commentId);
        postData.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            postData.put("channel", channel);
        }
        postData.put("root_comment_id", commentId);

        RequestUtil.onPostData("https://api.storefront.example/store/comment/like", postData, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
            }
        });
        BEvent.firebaseEvent("comment_click", isAllCommentsPage ? "all_comment_like" : "detail_comment_like", commentId);
    }

    /**
     * Reached through confirmDeleteComment. On both handled event types the progress dialog is
     * hidden before the attach check, so it is dismissed even when the view has gone.
     */
    private void deleteComment(final String id, final int position) {
        Map<String, String> postData = new HashMap<>();
        postData.put("comment_id", id);
        postData.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            postData.put("channel", channel);
        }

        APP.showProgressDialog(APP.getString(R.string.comment_deleting_progress));
        RequestUtil.onPostData("https://api.storefront.example/store/comment/delete", postData, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    case 5:
                        APP.hideProgressDialog();
                        if (!isViewAttached()) return;
                        String msgStr = (String) msg;
                        try {
                            JSONObject root = new JSONObject(msgStr);
                            int code = root.optInt("code");
                            // A zero code calls showReplyTo with the id and position; a non-zero
                            // code, an unparsable response or the type-0 event call
                            // onCommentReported with the same pair.
                            if (code == 0) {
                                view.showReplyTo(id, position);
                            } else {
                                view.onCommentReported(id, position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onCommentReported(id, position);
                        }
                        break;
                    case 0:
                        APP.hideProgressDialog();
                        if (!isViewAttached()) return;
                        view.onCommentReported(id, position);
                        break;
                }
            }
        });

        // Stats
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_delete_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_del_comment", "bookdetail_del_comment_" + topicId, null);
        }
    }

    /**
     * Posts a new top-level comment with its vote. The type-0 branch hides the dialog and shows
     * the error toast while the view is attached; the type-5 response goes to handleSendResult.
     */
    private void sendComment(String commentContent, int postVote) {
        Map<String, String> postData = new HashMap<>();
        postData.put("topic_id", topicId);
        postData.put("content", commentContent);
        postData.put("vote", String.valueOf(postVote));
        if (!TextUtils.isEmpty(channel)) {
            postData.put("channel", channel);
        }

        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.storefront.example/store/comment/add", postData, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    case 0:
                        if (!isViewAttached()) return;
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        handleSendResult(msg, postVote);
                        break;
                }
            }
        });

        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_publishmaincomm_" + topicId, null);
        }
    }

    /**
     * On a zero code the response body becomes a local CommentBean with zeroed counters, the vote
     * that was sent, mIsCanAgree set and the current account's avatar. Every other outcome,
     * including a non-zero code or an exception while reading, ends in the error toast.
     */
    private void handleSendResult(Object msg, int postVote) {
        APP.hideProgressDialog();
        try {
            String value = (String) msg;
            JSONObject jb = new JSONObject(value);
            int code = jb.optInt("code");
            if (code == 0) {
                JSONObject body = jb.optJSONObject("body");
                CommentBean commentBean = new CommentBean();
                commentBean.mId = body.optString("id");
                commentBean.mCreateTime = body.optString("create_time");
                commentBean.mUserName = body.optString("user_name");
                commentBean.mUserNick = body.optString("user_nick");
                commentBean.mContent = body.optString("content");
                commentBean.mIsCanAgree = true;
                commentBean.mAgree = 0;
                commentBean.mReplyAll = 0;
                commentBean.mReply = 0;
                commentBean.mVote = postVote;
                commentBean.mUserAvatar = Account.getInstance().getUserAvatar();

                APP.showToast(APP.getString(R.string.book_comment_send_succ));

                // Close the comment window and add the new comment
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() == null || getFragment().isActivityGone()) return;
                        if (getFragment().windowControl == null) {
                            getFragment().windowControl = new WindowControl(getActivity());
                        }
                        // 900000012 is the id showSendCommentWindow shows its window under.
                        if (getFragment().windowControl.isShowing(900000012)) {
                            getFragment().windowControl.dissmiss(900000012);
                        }
                        view.showComment(commentBean);
                    }
                });

                BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment_suc", "bookdetail_comment_suc_" + topicId, null);
                // Returning here skips the error toast that every other path reaches.
                return;
            }
        } catch (Exception e) {
        }
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    /**
     * Posts a reply: parentId goes as comment_id and root_comment_id names the thread, and the
     * response is passed to handleReplySendResult.
     */
    private void replyToComment(String commentContent, String root_comment_id, String parentId, CommentReplyBean commentReplybean, int position) {
        Map<String, String> postData = new HashMap<>();
        postData.put("topic_id", topicId);
        postData.put("content", commentContent);
        postData.put("comment_id", parentId);
        postData.put("root_comment_id", root_comment_id);
        if (!TextUtils.isEmpty(channel)) {
            postData.put("channel", channel);
        }

        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.storefront.example/store/comment/add", postData, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    case 0:
                        if (!isViewAttached()) return;
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                    case 5:
                        if (!isViewAttached()) return;
                        handleReplySendResult(parentId, commentReplybean, msg, position);
                        break;
                }
            }
        });

        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_replyadditionalcomm_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_reply_" + topicId, null);
        }
    }

    /**
     * Builds the new reply locally from the response. When replying to another reply
     * (commentReplybean non-null), parentCommentId becomes that reply's parentId and its nick and
     * user name are recorded as the replied-to person; otherwise parentId itself becomes
     * parentCommentId.
     */
    private void handleReplySendResult(String parentId, CommentReplyBean commentReplybean, Object msg, int position) {
        APP.hideProgressDialog();
        try {
            String value = (String) msg;
            JSONObject jb = new JSONObject(value);
            int code = jb.optInt("code");
            if (code == 0) {
                JSONObject body = jb.optJSONObject("body");
                CommentReplyBean commentReplyBean = new CommentReplyBean();
                commentReplyBean.id = body.optString("id");
                commentReplyBean.createTime = body.optString("create_time");
                commentReplyBean.userName = body.optString("user_name");
                commentReplyBean.nickName = body.optString("user_nick");
                commentReplyBean.content = body.optString("content");
                commentReplyBean.parentId = parentId;
                if (commentReplybean != null) {
                    commentReplyBean.parentCommentId = commentReplybean.parentId;
                    commentReplyBean.repliedNickName = commentReplybean.nickName;
                    commentReplyBean.repliedUserName = commentReplybean.userName;
                } else {
                    commentReplyBean.parentCommentId = parentId;
                }

                APP.showToast(APP.getString(R.string.book_comment_send_succ));

                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() == null || getFragment().isActivityGone()) return;
                        if (getFragment().windowControl == null) {
                            getFragment().windowControl = new WindowControl(getActivity());
                        }
                        // 900000014 is the id showReplyWindow shows its window under.
                        if (getFragment().windowControl.isShowing(900000014)) {
                            getFragment().windowControl.dissmiss(900000014);
                        }
                        view.showReply(commentReplyBean, position);
                    }
                });
                return;
            }
        } catch (Exception e) {
        }
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    // ==================== Window helpers ====================

    public void openSendCommentWindow() {
        showSendCommentWindow("");
    }

    /**
     * getFragment() is used without a null check, so a fragment must be present. A new window is
     * built on each call, but when one is already showing under 900000012 the call returns before
     * showing it and before any analytics. An eventName that passes isNotNullText labels a
     * Firebase event both on open and on each send.
     */
    public void showSendCommentWindow(final String eventName) {
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        BookDetailCommentOnWindow bookDetailCommentOnWindow = new BookDetailCommentOnWindow(getContext());
        if (!TextUtils.isEmpty(channel)) {
            // setCommentType(3) is applied only when a channel is set; otherwise the window keeps
            // its own default.
            bookDetailCommentOnWindow.setCommentType(3);
        }
        bookDetailCommentOnWindow.setSendCommentListener(new BookDetailCommentOnWindow.OnSendCommentListener() {
            @Override
            public void dismiss() {
                if (getFragment() == null) return;
                if (getFragment().windowControl != null && getFragment().windowControl.isShowing(900000012)) {
                    getFragment().windowControl.dissmiss(900000012);
                }
            }

            @Override
            public void sendComment(String commentContent, int postVote) {
                // Delegates to the presenter's own sendComment; the window's dismiss callback
                // closes it only when it is showing under 900000012.
                BookCommentPresenter.this.sendComment(commentContent, postVote);
                if (StringUtils.isNotNullText(eventName)) {
                    BEvent.firebaseEvent(eventName, "all_comment_send");
                }
            }
        });
        if (getFragment().windowControl.isShowing(900000012)) {
            return;
        }
        getFragment().windowControl.show(900000012, bookDetailCommentOnWindow);

        // Stats
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_comment_" + topicId, null);
        }
        if (StringUtils.isNotNullText(eventName)) {
            BEvent.firebaseEvent(eventName, "all_send_comment");
        }
    }

    /**
     * Follows showSendCommentWindow's pattern but uses id 900000014, type 2 and a title. The root
     * id, parent id, replied-to bean and position are captured here and only used when the user
     * sends, by replyToComment and then handleReplySendResult.
     */
    public void showReplyWindow(String commentTitle, final String root_comment_id, final String parentId, final CommentReplyBean commentReplybean, final int position) {
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        BookDetailCommentOnWindow bookDetailCommentOnWindow = new BookDetailCommentOnWindow(getContext());
        bookDetailCommentOnWindow.setCommentType(2);
        bookDetailCommentOnWindow.setCommentTitle(commentTitle);
        bookDetailCommentOnWindow.setSendCommentListener(new BookDetailCommentOnWindow.OnSendCommentListener() {
            @Override
            public void dismiss() {
                if (getFragment() == null) return;
                WindowControl windowControl = getFragment().windowControl;
                if (windowControl != null && windowControl.isShowing(900000014)) {
                    windowControl.dissmiss(900000014);
                }
            }

            @Override
            public void sendComment(String commentContent, int postVote) {
                replyToComment(commentContent, root_comment_id, parentId, commentReplybean, position);
            }
        });
        if (getFragment().windowControl.isShowing(900000014)) {
            return;
        }
        getFragment().windowControl.show(900000014, bookDetailCommentOnWindow);
        BEvent.firebaseEvent("comment_click", isAllCommentsPage ? "all_comment_reply" : "detail_comment_reply", parentId);
    }

    /**
     * Deletes only when the dialog's listener receives a Boolean true as param; any other value,
     * including null, leaves the comment in place.
     */
    public void confirmDeleteComment(final String id, final int position) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.local_item_delete),
                APP.getString(R.string.comment_confirm_delete_tip),
                R.array.alert_btn_d,
                new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View v,
                                                         CharSequence s, int which, Object param) {
                        if (param instanceof Boolean && (Boolean) param) {
                            BookCommentPresenter.this.deleteComment(id, position);
                        }
                    }
                });
    }

    // ==================== Scroll listener ====================

    public void onScrollLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next list page once the last visible row reaches the end. Example: first 10,
        // visible 5, total 15 gives 15 >= 15 and a request, provided hasMore is true and nothing
        // is loading.
        if ((firstVisibleItem + visibleItemCount >= totalItemCount) && hasMore && !loading) {
            loadCommentList();
        }
    }

    public void onListScrolledToEnd(int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        // Same end-of-list test, but pages the comment thread through loadCommentDetail.
        if ((firstVisiblePosition + visibleItemCount >= totalItemCount) && hasMore && !loading) {
            loadCommentDetail();
        }
    }

    @Override
    public void detach() {
        super.detach();
        // The callback reference is dropped after the base presenter's own detach.
        view = null;
    }
}
