package app.feedback.view;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;

import java.util.List;

/**
 * What FeedbackPresenter reports to the feedback screens (the list of one's feedback and one
 * feedback's conversation).
 */
public interface FeedbackView {
    void onRecordsLoaded(FeedbackRecordsBean result);

    void onRecordsLoadFailed();

    void onReplyTypesLoaded(List<FeedbackReplyTypeBean> dataList);

    void onReplyTypesLoadFailed();

    void onPostSuccess();

    void onPostFailure();

    void onReplySuccess();

    void onReplyFailure();

    /** An image could not be uploaded: imgUrl is null. */
    void onSubmitFeedback(String content, String imgUrl);

    /** The image at content (its local path) is uploaded to imgUrl. */
    void onSubmitFeedbackWithPhoto(String content, String imgUrl);
}
