/*
 * Drives the feedback screen by sending asynchronous feedback requests through FeedbackApi and
 * reporting each outcome to a FeedbackView. Record pages and a conversation's chat items each go
 * through a callback proxy whose delegate can be cleared, so a late reply to a cancelled or reset
 * request is dropped. An AtomicBoolean flag per kind allows only one load of that kind at a time.
 * Chat replies are flattened into a list of time, text and photo items before the view gets them.
 * Every view call is guarded by a null check, so after release() pending replies no longer reach
 * the view.
 */
package app.feedback;

import android.text.TextUtils;

import app.feedback.view.FeedbackView;
import app.feedback2.FeedbackApi;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback view presenter.
 */
public class FeedbackPresenter {

    /**
     * Forwards Retrofit callbacks to the current delegate, or swallows them when the delegate is
     * null; cancelItemsRequest clears the delegate rather than cancelling the HTTP call, so the
     * request still completes but its result goes nowhere.
     */
    public class ItemsCallbackProxy implements Callback<Result<FeedbackItemBean>> {
        public Callback<Result<FeedbackItemBean>> delegate;

        public ItemsCallbackProxy() {
        }

        @Override
        public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
            if (delegate != null) {
                delegate.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
            if (delegate != null) {
                delegate.onResponse(call, response);
            }
        }

        public void setDelegate(Callback<Result<FeedbackItemBean>> delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * Same forwarding scheme for record-page requests; resetRecords clears its delegate, so a
     * stale page can neither advance requestCounter nor reach the view.
     */
    public class RecordsCallbackProxy implements Callback<Result<FeedbackRecordsBean>> {
        public Callback<Result<FeedbackRecordsBean>> delegate;

        public RecordsCallbackProxy() {
        }

        @Override
        public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
            if (delegate != null) {
                delegate.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackRecordsBean>> call,
                               Response<Result<FeedbackRecordsBean>> response) {
            if (delegate != null) {
                delegate.onResponse(call, response);
            }
        }

        public void setDelegate(Callback<Result<FeedbackRecordsBean>> delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * Records requested per page, sent together with requestCounter on every getFeedbackList call.
     */
    public final int pageSize = 10;
    /**
     * Next page number to request, starting at 1. It advances only after a successful page reaches
     * a non-null view, so after a failed page the next loadRecords asks for the same number again;
     * resetRecords sets it back to 1.
     */
    public int requestCounter = 1;
    public FeedbackView view;
    public FeedbackApi api;
    /**
     * Set while a request of that kind is in flight; compareAndSet in the load methods turns extra
     * calls into no-ops until a callback or a cancel/reset clears it.
     */
    public AtomicBoolean loadingRecords = new AtomicBoolean(false);
    public AtomicBoolean loadingItems = new AtomicBoolean(false);
    /**
     * Proxy of the latest records request; it is null until loadRecords has run, so resetRecords
     * requires an earlier loadRecords.
     */
    public RecordsCallbackProxy recordsCall;
    public ItemsCallbackProxy itemsCall;

    /**
     * Constructor.
     *
     * @param view FeedbackView
     */
    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        api = new FeedbackApi();
    }

    /**
     * Cancel current items request.
     */
    public void cancelItemsRequest() {
        // itemsCall is null until loadItems has run once, so this requires a prior loadItems.
        // Clearing the delegate drops the outstanding reply, and clearing the flag lets the next
        // loadItems start at once with a fresh proxy.
        itemsCall.setDelegate(null);
        loadingItems.set(false);
    }

    /**
     * Load records.
     */
    public void loadRecords() {
        // Only the caller that flips the flag from false to true starts a request; a call made
        // while one is in flight returns without doing anything.
        if (loadingRecords.compareAndSet(false, true)) {
            // A new proxy per request, so the proxy that resetRecords mutes is always the one for
            // the latest request.
            recordsCall = new RecordsCallbackProxy();
            recordsCall.setDelegate(new Callback<Result<FeedbackRecordsBean>>() {
                @Override
                public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
                    if (view != null)
                        view.onRecordsLoadFailed();
                    loadingRecords.set(false);
                }

                @Override
                public void onResponse(Call<Result<FeedbackRecordsBean>> call,
                                       Response<Result<FeedbackRecordsBean>> response) {
                    // Retrofit gives a null body for non-2xx responses, so both a null result and
                    // a result whose isOk() is false are reported as a failed load.
                    Result<FeedbackRecordsBean> result = response.body();
                    if (result == null || !result.isOk()) {
                        if (view != null) view.onRecordsLoadFailed();
                    } else {
                        if (view != null) {
                            // Example: the first load asks for page 1 with size 10; on success the
                            // counter becomes 2, so the next loadRecords asks for page 2.
                            requestCounter++;
                            view.onRecordsLoaded(result.body);
                        }
                    }
                    // Cleared after every outcome, so the next page can be requested.
                    loadingRecords.set(false);
                }
            });
            // A NullPointerException here, for example from api being null after release(), is
            // printed and swallowed.
            try {
                api.getFeedbackList(requestCounter, pageSize).enqueue(recordsCall);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reset pagination position to the first page.
     * Any current records request will cancel.
     */
    public void resetRecords() {
        // Muting the delegate stops an in-flight page from incrementing requestCounter after it
        // has been reset to 1.
        recordsCall.setDelegate(null);
        requestCounter = 1;
        loadingRecords.set(false);
    }

    /**
     * Load chat items of designated feedback.
     *
     * @param feedbackId Feedback id.
     */
    public void loadItems(int feedbackId) {
        if (loadingItems.compareAndSet(false, true)) {
            itemsCall = new ItemsCallbackProxy();
            itemsCall.setDelegate(new Callback<Result<FeedbackItemBean>>() {
                @Override
                public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
                    // Failures to load chat items are reported through the reply-type callbacks,
                    // both here and on a bad response.
                    if (view != null) view.onReplyTypesLoadFailed();
                    loadingItems.set(false);
                }

                @Override
                public void onResponse(Call<Result<FeedbackItemBean>> call,
                                       Response<Result<FeedbackItemBean>> response) {
                    Result<FeedbackItemBean> result = response.body();
                    if (result == null || !result.isOk()) {
                        if (view != null) view.onReplyTypesLoadFailed();
                    } else {
                        if (view != null) {
                            List<FeedbackReplyTypeBean> items = buildReplyItems(result.body);
                            view.onReplyTypesLoaded(items);
                        }
                    }
                    loadingItems.set(false);
                }
            });
            // Must not be called after release(): api is then null and the exception reaches the
            // caller.
            api.getFeedbackInfo(feedbackId).enqueue(itemsCall);
        }
    }

    /**
     * Upload picture.
     *
     * @param imagePath Local image path.
     */
    public void uploadImage(final String imagePath) {
        // Uploads are neither guarded nor cancellable, so each call sends its own upload. A failed
        // or rejected upload still calls onSubmitFeedback with a null URL, while success passes
        // the server's image_url to onSubmitFeedbackWithPhoto.
        api.uploadImage(imagePath).enqueue(new Callback<Result<FeedbackUploadResultBean>>() {
            @Override
            public void onFailure(Call<Result<FeedbackUploadResultBean>> call, Throwable t) {
                if (view != null) {
                    view.onSubmitFeedback(imagePath, null);
                }
            }

            @Override
            public void onResponse(Call<Result<FeedbackUploadResultBean>> call,
                                   Response<Result<FeedbackUploadResultBean>> response) {
                Result<FeedbackUploadResultBean> result = response.body();
                if (result == null || !result.isOk()) {
                    if (view != null) view.onSubmitFeedback(imagePath, null);
                } else {
                    if (view != null) view.onSubmitFeedbackWithPhoto(imagePath, result.body.image_url);
                }
            }
        });
    }

    /**
     * Submit a feedback.
     *
     * @param content    Feedback content.
     * @param imagePaths Image paths.
     */
    public void submitFeedback(String content, List<String> imagePaths) {
        // The outcome depends only on a non-null body whose isOk() is true; the ResultStatus
        // payload is never read.
        api.submitFeedback(content, imagePaths).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) view.onPostFailure();
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result result = response.body();
                if (result == null || !result.isOk()) {
                    if (view != null) view.onPostFailure();
                } else {
                    if (view != null) view.onPostSuccess();
                }
            }
        });
    }

    /**
     * Reply a chat item.
     *
     * @param feedbackId Feedback ID.
     * @param content    Chat content.
     * @param imagePaths Image paths.
     */
    public void submitReply(int feedbackId, String content, List<String> imagePaths) {
        // Same outcome rule as submitFeedback, reported through the reply callbacks.
        api.replyFeedback(feedbackId, content, imagePaths).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) view.onReplyFailure();
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result result = response.body();
                if (result == null || !result.isOk()) {
                    if (view != null) view.onReplyFailure();
                } else {
                    if (view != null) view.onReplySuccess();
                }
            }
        });
    }

    /**
     * Build items list.
     *
     * @param feedback FeedbackItemBean
     * @return List of items.
     */
    private List<FeedbackReplyTypeBean> buildReplyItems(final FeedbackItemBean feedback) {
        // Output order follows reply_list: for each reply, an optional time header, then its text
        // item, then one photo item per pic_list entry in list order.
        List<FeedbackReplyTypeBean> items = new ArrayList<FeedbackReplyTypeBean>();
        // Created per call and used only here. Only the part of create_time before the first space
        // is parsed, so comparisons are by calendar day.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < feedback.reply_list.size(); i++) {
            FeedbackReplyItemBean reply = feedback.reply_list.get(i);
            String prevTime = null;
            // The first reply has no predecessor, so prevTime stays null and it always gets a time
            // header; a later reply whose predecessor has an empty create_time also gets one.
            if (i > 0) {
                prevTime = feedback.reply_list.get(i - 1).create_time;
            }
            if (TextUtils.isEmpty(prevTime)) {
                items.add(FeedbackReplyTypeBean.createTimeItem(reply.create_time));
            } else {
                try {
                    String[] strArray = prevTime.split(" ");
                    String[] strArray2 = reply.create_time.split(" ");
                    Date date = myFmt.parse(strArray[0]);
                    Date date2 = myFmt.parse(strArray2[0]);
                    long diff = date2.getTime() - date.getTime();
                    // Time of day is dropped before comparing. A predecessor on day D at 23:59 and
                    // this reply on day D+1 at 00:01 give a diff of 86,400,000 ms and a header,
                    // though they are minutes apart; two replies on the same day give 0 and no
                    // header.
                    if (diff >= 24 * 3600 * 1000L) {
                        items.add(FeedbackReplyTypeBean.createTimeItem(reply.create_time));
                    }
                } catch (Exception e) {
                    LOG.E("FeedbackPresenter", e.getMessage());
                }
            }
            // type 0 is rendered as a user entry and every other value as an app entry.
            if (reply.type == 0) {
                items.add(FeedbackReplyTypeBean.createUserTextItem(reply.content, reply.create_time));
                if (reply.pic_list != null) {
                    for (String image : reply.pic_list) {
                        items.add(FeedbackReplyTypeBean.createUserPhotoItem(image, reply.create_time));
                    }
                }
            } else {
                items.add(FeedbackReplyTypeBean.createAppTextItem(reply.content, reply.create_time));
                if (reply.pic_list != null) {
                    for (String image : reply.pic_list) {
                        items.add(FeedbackReplyTypeBean.createAppPhotoItem(image, reply.create_time));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Release resources.
     */
    public void release() {
        // Afterwards no callback reaches the view. Calls that reach api throw
        // NullPointerException, and only loadRecords catches it.
        this.view = null;
        this.api = null;
    }
}
